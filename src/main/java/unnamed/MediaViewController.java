/*
 * Holds one event handler, fixed at construction, that receives a media view's events as plain
 * string keys; nothing here filters or routes them.
 */
package unnamed;

/**
 * Controls a media view; its event handler receives the view's events by key.
 */
public final class MediaViewController {
    public final EventHandler eventHandler;

    public MediaViewController(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public interface EventHandler {
        void handle(String event);
    }
}
