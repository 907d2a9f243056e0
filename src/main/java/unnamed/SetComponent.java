package unnamed;

/**
 * A component that ExecutorSetModule binds to an executor.
 */
public interface SetComponent {
}
