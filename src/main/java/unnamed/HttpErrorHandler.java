/*
 * Keeps the objects an HTTP error path works with: a scheduler, a sink, a queue, an executor for
 * delayed work and a backoff policy. Each is fixed in the constructor, and the task base goes to
 * the superclass.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.regex.Pattern;

public final class HttpErrorHandler extends BaseHttpHandler {
    /**
     * Group 1 captures all text after the prefix, so a matching message with a suffix such as "503
     * Service Unavailable" yields that suffix.
     */
    public static final Pattern httpErrorPattern = Pattern.compile("Received error HTTP response code: (.*)");
    public final Scheduler sender;
    public final Sink listener;
    public final Queue requestQueue;
    public final ScheduledExecutorService scheduler;
    public final Backoff retryPolicy;

    public HttpErrorHandler(TaskBase taskBase, Scheduler sender, Sink listener, Queue requestQueue, ScheduledExecutorService scheduler, Backoff retryPolicy) {
        super(taskBase);
        this.sender = sender;
        this.listener = listener;
        this.requestQueue = requestQueue;
        this.scheduler = scheduler;
        this.retryPolicy = retryPolicy;
    }

}
