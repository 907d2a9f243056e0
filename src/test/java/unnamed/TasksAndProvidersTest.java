/*
 * Plain JUnit tests for five pieces. They cover a cache that keeps one suppressed-throwable list
 * per throwable instance, a task that returns a fetched stream, and providers that build new
 * values on every get. They also cover a task that sets an event hub's ready signal and a listener
 * that forwards video-ready events. State is checked through fields the classes expose, such as
 * the cache's throwableMap and the hub's readySignal.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TasksAndProvidersTest {
    /** Equal by value, so only the cache's identity keys tell two apart. */
    static final class SameThrowable extends Throwable {
        @Override
        public boolean equals(Object o) {
            return o instanceof SameThrowable;
        }

        @Override
        public int hashCode() {
            return 1;
        }
    }

    @Test
    public void throwableCacheKeepsOneListPerThrowableAndDropsCollectedOnes() {
        ThrowableCache cache = new ThrowableCache();
        Throwable first = new SameThrowable();
        Throwable second = new SameThrowable();
        // Without the create flag, a missing list is not made.
        assertNull(cache.getSuppressedList(first, false));
        List<Throwable> list = cache.getSuppressedList(first, true);
        assertSame(list, cache.getSuppressedList(first, false));
        assertSame(list, cache.getSuppressedList(first, true));
        // second equals first but gets its own list, so keys go by identity.
        assertNotSame(list, cache.getSuppressedList(second, true));
        assertEquals(2, cache.throwableMap.size());
        // What the collector does once the throwables are gone.
        for (WeakThrowableKey key : cache.throwableMap.keySet()) {
            // Enqueued keys stand for collected throwables; the next lookup drops them, leaving
            // the map empty and first without a list.
            key.enqueue();
        }
        assertNull(cache.getSuppressedList(first, false));
        assertTrue(cache.throwableMap.isEmpty());
    }

    @Test
    public void inputStreamFetchTaskReturnsTheFetchedStream() throws Exception {
        InputStream stream = new ByteArrayInputStream(new byte[1]);
        FetchRequest request = new FetchRequest();
        List<FetchRequest> fetched = new ArrayList<>();
        Sink sink = new Sink(r -> {
            fetched.add(r);
            return CompletableFuture.completedFuture(stream);
        });
        // The request reaches the sink's function once, and call returns the stream its future
        // completed with.
        assertSame(stream, new InputStreamFetchTask(sink, request).call());
        assertEquals(Collections.singletonList(request), fetched);
    }

    @Test
    public void providersBuildTheirValuesAnewOnEachGet() {
        // Runs tasks on the calling thread.
        Executor executor = Runnable::run;
        SetComponent component = new SetComponent() {
        };
        int[] asked = {0};
        ExecutorSetProvider sets = new ExecutorSetProvider(new ExecutorSetModule(), () -> {
            asked[0]++;
            return component;
        }, () -> executor);
        // The set holds one entry pairing the component with the executor.
        assertEquals(Collections.singleton(new AbstractMap.SimpleImmutableEntry<>(component, executor)), sets.get());
        sets.get();
        // Each get asks the component provider again.
        assertEquals(2, asked[0]);

        NetworkEventGroup group = (NetworkEventGroup) NetworkRequestEventsProvider.INSTANCE.get();
        // The group lists the three request event types in this order, and each get makes a new
        // group.
        assertEquals(Arrays.asList(RequestEventType.REQUEST_WILL_MAKE_NETWORK_REQUEST,
                RequestEventType.REQUEST_DID_RECEIVE_NETWORK_RESPONSE,
                RequestEventType.REQUEST_FAILED_TO_MAKE_NETWORK_REQUEST), group.types);
        assertNotSame(group, NetworkRequestEventsProvider.INSTANCE.get());

        UserAgentConfig userAgent = new UserAgentConfig() {
        };
        ServiceFactory factory = new ServiceFactory(() -> executor, () -> userAgent);
        ScribeItem item = (ScribeItem) factory.get();
        // The item takes its executor and user agent from the two providers, and each get builds a
        // new item.
        assertSame(executor, item.uiThreadExecutor);
        assertSame(userAgent, item.userAgent);
        assertNotSame(item, factory.get());
    }

    @Test
    public void notifyTaskSetsTheReadySignal() {
        EventHub hub = new EventHub();
        // The task returns null and sets the hub's ready signal.
        assertNull(new NotifyTask(hub).call());
        assertTrue(hub.readySignal.get());
    }

    @Test
    public void videoReadyReachesTheControllersHandler() {
        List<String> events = new ArrayList<>();
        new VideoMediaViewListener(new MediaViewController(events::add)).onVideoReady();
        // onVideoReady hands "_videoMediaView" to the controller's handler.
        assertEquals(Collections.singletonList("_videoMediaView"), events);
    }
}
