/*
 * Tells an array pool how to create, measure and tag int arrays.
 */
package unnamed;

/**
 * Describes int arrays to an array pool.
 */
public final class IntegerArrayPool implements ArrayAdapterInterface<int[]> {

    @Override
    public int getElementSizeInBytes() {
        // Each int element takes 4 bytes, so an array of 256 ints counts as 1024 bytes.
        return 4;
    }

    @Override
    public int getArrayLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
