package unnamed;

import androidx.annotation.Nullable;

/**
 * SparseArray mapping longs to Objects. Unlike a normal array of Objects,
 * there can be gaps in the indices.
 */
public class LongSparseArray<E> implements Cloneable {
    /**
     * Marks deleted values. The key stays in place so keys remain sorted, and gc removes the entry
     * later.
     */
    private static final Object TOMBSTONE = new Object();

    /**
     * Set whenever a TOMBSTONE may be present. Methods that expose indexes or size compact first.
     */
    private boolean garbage = false;
    /**
     * keys[0..size) are ascending, and values[i] belongs to keys[i].
     */
    private long[] keys;
    private Object[] values;
    private int size;

    /**
     * Creates a new SparseArray containing longs and Objects. The default
     * capacity of 10 will be used.
     */
    public LongSparseArray() {
        this(10);
    }

    /**
     * Compacts the arrays by removing the deleted entries.
     */
    private void gc() {
        // Live entries move left and their old slots are nulled. For example, keys [1,3,5] with
        // values [a,TOMBSTONE,c] become [1,5] with [a,c], size 2.
        int o = 0;
        int s = size;
        long[] k = keys;
        Object[] v = values;

        int i = 0;
        while (i < s) {
            Object val = v[i];

            if (val != TOMBSTONE) {
                if (i != o) {
                    k[o] = k[i];
                    v[o] = val;
                    v[i] = null;
                }

                o++;
            }

            i++;
        }

        garbage = false;
        size = o;
    }

    /**
     * Puts a key/value pair into the array, optimizing for the case where
     * the key is greater than all existing keys in the array.
     *
     * @param key   long indicating the key of the mapping
     * @param value object indicating the value of the mapping
     */
    public void put(long key, E value) {
        final int s = size;

        // A key not above the last key needs a sorted insert. A larger key is appended.
        if (s != 0 && key <= keys[s - 1]) {
            insert(key, value);
            return;
        }

        // Compacting first may free room and avoid growing the arrays.
        if (garbage && s >= keys.length) {
            gc();
        }

        if (size >= keys.length) {
            int n = ArrayHelpers.computeCapacity(size + 1);

            final long[] nkeys = new long[n];
            final Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[size] = key;
        values[size] = value;

        size += 1;
    }

    /**
     * Removes all key-value mappings from this SparseArray.
     */
    public void clear() {
        final int s = size;
        // Keys are left as they are, and values are nulled to release their references.
        final Object[] v = values;

        int i = 0;
        while (i < s) {
            v[i] = null;
            i++;
        }

        size = 0;
        garbage = false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public LongSparseArray<E> clone() {
        LongSparseArray<E> clone = null;

        try {
            clone = (LongSparseArray<E>) super.clone();

            // The arrays are copied, but the value objects are shared with this array.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }

        return clone;
    }

    /**
     * Gets the Object mapped from the specified key, or the specified Object if no such mapping has been made.
     *
     * @param key             the key
     * @param valueIfKeyNotFound the default value
     * @return {@code valueIfKeyNotFound} if no such mapping has been made
     */
    @Nullable
    public E getOrDefault(long key, E valueIfKeyNotFound) {
        // No gc is needed here. A TOMBSTONE keeps its key, so the search stays valid and a deleted
        // key returns the default.
        int index = ArrayHelpers.binarySearchLongs(keys, size, key);

        if (index >= 0) {
            if (values[index] != TOMBSTONE) {
                return (E) values[index];
            }
        }

        return valueIfKeyNotFound;
    }

    /**
     * Gets the Object mapped from the specified key, or {@code null} if no such mapping has been made.
     */
    @Nullable
    public E get(long key) {
        return getOrDefault(key, null);
    }

    /**
     * Returns the index for which {@link #keyAt} would return the specified key, or a negative number if the specified
     * key is
     * not mapped.
     */
    public int indexOfKey(long key) {
        if (garbage) {
            gc();
        }

        return ArrayHelpers.binarySearchLongs(keys, size, key);
    }

    /**
     * Returns the key from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     *
     * <p>The keys corresponding to indices in ascending order are guaranteed to
     * be in ascending order, e.g., <code>keyAt(0)</code> will return the
     * smallest key and <code>keyAt(size()-1)</code> will return the largest
     * key.</p>
     */
    public long keyAt(int index) {
        if (garbage) {
            gc();
        }

        return keys[index];
    }

    /**
     * Adds a mapping from the specified key to the specified value, replacing the previous mapping from the specified key
     * if there was one.
     */
    public void insert(long key, E value) {
        // Example: with keys [2,8], inserting 5 finds no match and returns ~1, so 8 shifts right
        // and 5 goes to index 1.
        final int i = ArrayHelpers.binarySearchLongs(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            int indx = ~i;

            // A deleted slot at the insertion point is reused without shifting, because its
            // position already sits between the neighbouring keys.
            if (indx < size && values[indx] == TOMBSTONE) {
                keys[indx] = key;
                values[indx] = value;
                return;
            }

            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                indx = ~ArrayHelpers.binarySearchLongs(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ArrayHelpers.computeCapacity(size + 1);

                final long[] nkeys = new long[n];
                final Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            if (size - indx != 0) {
                System.arraycopy(keys, indx, keys, indx + 1, size - indx);
                System.arraycopy(values, indx, values, indx + 1, size - indx);
            }

            keys[indx] = key;
            values[indx] = value;
            size += 1;
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void delete(long key) {
        int i = ArrayHelpers.binarySearchLongs(keys, size, key);

        // Deletion only marks the slot. A missing or already deleted key changes nothing.
        if (i >= 0) {
            if (values[i] != TOMBSTONE) {
                values[i] = TOMBSTONE;
                garbage = true;
            }
        }
    }

    /**
     * Removes the mapping at the specified index.
     */
    public void removeAt(int index) {
        if (values[index] != TOMBSTONE) {
            values[index] = TOMBSTONE;
            garbage = true;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray currently stores.
     */
    public int size() {
        if (garbage) {
            gc();
        }

        return size;
    }

    /**
     * Returns the value from the <code>index</code>th key-value mapping that this SparseArray stores.
     */
    public E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop sees no TOMBSTONE entries.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);

        buffer.append('{');

        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            buffer.append(keyAt(i));
            buffer.append('=');

            Object value = valueAt(i);

            // An array that holds itself prints a placeholder instead of recursing forever.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Creates a new SparseArray containing longs and Objects. The
     * capacity specifies the number of entries to initially allocate room for.
     *
     * @param capacity The number of key/value pairs to allocate room for
     */
    @SuppressWarnings("unchecked")
    public LongSparseArray(int capacity) {
        // Zero capacity uses the shared empty arrays, and the first put grows them.
        if (capacity == 0) {
            keys = ArrayHelpers.EMPTY_LONGS;
            values = ArrayHelpers.EMPTY_OBJECTS;
        } else {
            int n = ArrayHelpers.computeCapacity(capacity);

            keys = new long[n];
            values = new Object[n];
        }
    }
}
