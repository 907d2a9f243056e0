/*
 * Holds the fetcher that starts downloads; fetch hands back a Future at once, and its InputStream
 * is available only after the fetch completes.
 */
package unnamed;

import java.io.InputStream;
import java.util.concurrent.Future;

/**
 * Where downloads go; its fetcher starts them.
 */
public final class Sink {
    public final Fetcher fetcher;

    public Sink(Fetcher fetcher) {
        this.fetcher = fetcher;
    }

    public interface Fetcher {
        /**
         * Starts the fetch and returns the stream of its result once done.
         */
        Future<InputStream> fetch(FetchRequest request);
    }
}
