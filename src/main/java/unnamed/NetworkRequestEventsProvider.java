/*
 * One shared instance whose get builds a new NetworkEventGroup of three request events (about to
 * make a network request, received a response, failed to make one) and passes it through
 * checkNotNull.
 */
package unnamed;

public final class NetworkRequestEventsProvider implements ValueFactory {
    public static final NetworkRequestEventsProvider INSTANCE = new NetworkRequestEventsProvider(); // Singleton

    @Override
    public final Object get() {
        NetworkEventGroup events = new NetworkEventGroup(RequestEventType.REQUEST_WILL_MAKE_NETWORK_REQUEST,
                RequestEventType.REQUEST_DID_RECEIVE_NETWORK_RESPONSE,
                RequestEventType.REQUEST_FAILED_TO_MAKE_NETWORK_REQUEST);
        DrawableGroupUtils.checkNotNull(events, "Cannot return null from a non-@Nullable @Provides method");
        return events;
    }
}
