/*
 * Runs one fetch through the sink's fetcher and blocks until the resulting InputStream arrives,
 * waiting at most the configured fetchTimeoutSeconds.
 */
package unnamed;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class InputStreamFetchTask implements Callable {
    public final Sink source;
    public final FetchRequest request;

    @Override
    public final Object call() throws InterruptedException, ExecutionException, TimeoutException {
        Future future = this.source.fetcher.fetch(this.request);
        // A timeout, an interruption or a failed fetch reaches the caller as one of the exceptions
        // declared on call.
        return (InputStream) future.get(AppConfig.instance.flags.get(ConfigKeys.fetchTimeoutSeconds), TimeUnit.SECONDS);
    }

    public InputStreamFetchTask(Sink source, FetchRequest request) {
        this.source = source;
        this.request = request;
    }
}
