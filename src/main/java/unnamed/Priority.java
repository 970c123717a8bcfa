package unnamed;

/**
 * HIGH comes first by ordinal, so natural enum order sorts HIGH before LOW.
 */
public enum Priority {
    /** High priority. */
    HIGH,
    /** Low priority. */
    LOW
}
