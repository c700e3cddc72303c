package mapping;

/** Stand-in for the event store's priorities, stored as their ordinal. */
public enum PriorityMapper {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityMapper fromValue(int value) {
        if (value < 0 || value >= values().length) {
            throw new IllegalArgumentException("Unknown priority value " + value);
        }
        return values()[value];
    }
}
