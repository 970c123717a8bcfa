/*
 * Fixed-capacity LIFO pool backed by an array. release pushes onto the top while there is room,
 * and acquire pops the most recently released instance or returns null when the pool is empty.
 */
package unnamed;

class ObjectPool<T> implements Pool<T> {
    private final Object[] pool;
    private int size;

    ObjectPool(int maxPoolSize) {
        // A capacity of zero or less is rejected, so the backing array always has at least one
        // slot.
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxPoolSize];
    }

    @Override
    public boolean release(T instance) {
        int i = this.size;
        Object[] objArr = this.pool;
        if (i < objArr.length) {
            // Instances are not checked for duplicates, so releasing one twice stores it twice.
            objArr[i] = instance;
            this.size = i + 1;
            return true;
        }
        return false;
    }

    @Override
    public T acquire() {
        int i = this.size;
        if (i > 0) {
            int lastPooledIndex = i - 1;
            Object item = this.pool[lastPooledIndex];
            Object[] objArr = this.pool;
            // The vacated slot is nulled so the pool doesn't keep handed-out objects reachable.
            objArr[lastPooledIndex] = null;
            this.size = i - 1;
            return (T) item;
        }
        return null;
    }

    @Override
    public void releaseAll(T[] instances, int size) {
        // Only the first size entries are offered; once the pool is full the rest are dropped.
        // With capacity 4 and 3 pooled, releasing 3 keeps only the first.
        if (size > instances.length) {
            size = instances.length;
        }
        for (int i = 0; i < size; i++) {
            T released = instances[i];
            int i2 = this.size;
            Object[] objArr = this.pool;
            if (i2 < objArr.length) {
                objArr[i2] = released;
                this.size = i2 + 1;
            }
        }
    }
}
