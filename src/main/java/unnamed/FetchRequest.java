package unnamed;

/**
 * A request handed to Sink.Fetcher; InputStreamFetchTask only passes it on.
 */
public final class FetchRequest {
}
