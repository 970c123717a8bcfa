package unnamed;

/**
 * Looks up the Item for a position; callers pick the position.
 */
public interface ItemProvider {

    /**
     * @return The {@link Item} for the given position.
     */
    Item getItem(int position);

}
