/*
 * Value factory that builds a new ScribeItem on every get call from an executor provider and a
 * user-agent config provider.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ValueFactory {
    public final ValueProvider<Executor> uiThreadExecutorProvider;
    public final ValueProvider<UserAgentConfig> userAgentProvider;

    public ServiceFactory(ValueProvider<Executor> uiThreadExecutor, ValueProvider<UserAgentConfig> userAgent) {
        this.uiThreadExecutorProvider = uiThreadExecutor;
        this.userAgentProvider = userAgent;
    }

    @Override
    public final Object get() {
        // Both providers are queried on each call, the executor first, and nothing is cached here.
        return new ScribeItem(this.uiThreadExecutorProvider.get(), this.userAgentProvider.get());
    }
}
