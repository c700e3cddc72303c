package logging;

/** Stand-in for the event store's logger; the mappers log nothing themselves. */
public final class DbLog {
}
