/*
 * Freezes the request event types passed as varargs into an unmodifiable list that keeps their
 * order; callers can read it but cannot add, remove or replace entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The request event types, in the order given.
 */
public final class NetworkEventGroup {
    public final List<RequestEventType> types;

    public NetworkEventGroup(RequestEventType... types) {
        this.types = Collections.unmodifiableList(Arrays.asList(types));
    }
}
