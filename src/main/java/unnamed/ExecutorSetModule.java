/*
 * Pairs a component with its executor and wraps the pair in a one-entry set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class ExecutorSetModule {
    /**
     * A one-element set holding the component paired with the executor it runs on.
     */
    public static Set<Map.Entry<SetComponent, Executor>> provideExecutorSet(SetComponent component, Executor executor) {
        // Both the set and the entry are immutable, so adding to the set or calling setValue on
        // the entry throws.
        return Collections.singleton(new AbstractMap.SimpleImmutableEntry<>(component, executor));
    }
}
