package unnamed;

/**
 * Store of entries that can be removed one by one or all at once.
 */
public interface EntryStore {

    /**
     * Removes the entry stored under the given key.
     *
     * @param key Entry's key.
     */
    void removeEntry(String key);

    /**
     * Deletes all entries.
     */
    void deleteAll();
}
