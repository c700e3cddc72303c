package persistence;

/** Stand-in for the event store's mapping function. */
public interface ResultMapper {
    Object apply(Object arg);
}
