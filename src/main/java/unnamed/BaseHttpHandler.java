/*
 * Abstract parent whose constructor stores a TaskBase in a final field for subclasses.
 */
package unnamed;

/**
 * Base of the HTTP handlers; keeps the task they work for.
 */
public abstract class BaseHttpHandler {
    public final TaskBase taskBase;

    public BaseHttpHandler(TaskBase taskBase) {
        this.taskBase = taskBase;
    }
}
