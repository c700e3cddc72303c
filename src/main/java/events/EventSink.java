package events;

/** Where a ReceiverRegistration's events go; the caller hands one in. */
public interface EventSink {
}
