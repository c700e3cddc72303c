package transport;

import support.ConsentRequest;

/** Stand-in for the event store's transport contexts: hands out their builder. */
public final class TransportFactory {
    public static ConsentRequest builder() {
        return new ConsentRequest();
    }
}
