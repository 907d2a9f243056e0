/*
 * Factory that builds a Set with the module's provideExecutorSet, feeding it the values from its
 * component and executor providers, and passes the result through checkNotNull.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ExecutorSetProvider implements ValueFactory {

    public final ValueProvider<SetComponent> componentProvider;

    public final ValueProvider<Executor> executorProvider;

    public ExecutorSetProvider(ExecutorSetModule module, ValueProvider<SetComponent> componentProvider, ValueProvider<Executor> executorProvider) {
        this.componentProvider = componentProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        // Both providers are read again on every get call.
        Set set = ExecutorSetModule.provideExecutorSet(this.componentProvider.get(), this.executorProvider.get());
        DrawableGroupUtils.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
