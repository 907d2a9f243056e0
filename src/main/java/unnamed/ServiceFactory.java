package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements InstanceFactory {
    public final InstanceProvider<Executor> uiThreadExecutorProvider;
    public final InstanceProvider<UserAgentConfig> userAgentProvider;

    public ServiceFactory(InstanceProvider<Executor> uiThreadExecutor, InstanceProvider<UserAgentConfig> userAgent) {
        this.uiThreadExecutorProvider = uiThreadExecutor;
        this.userAgentProvider = userAgent;
    }

    @Override
    public final Object get() {
        // Each call builds a new ScribeItem from fresh get() calls on both providers, so nothing
        // is kept between calls.
        return new ScribeItem(this.uiThreadExecutorProvider.get(), this.userAgentProvider.get());
    }
}
