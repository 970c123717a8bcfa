/*
 * Supplies byte arrays through the w6 interface, allocating them by requested length, sizing them
 * by their length and naming the pool ByteArrayPool.
 */
package unnamed;

public final class ByteArrayPoolAdapter implements w6<byte[]> {
    @Override
    public int a() {
        return 1;
    }

    @Override
    public byte[] newArray(int length) {
        return new byte[length];
    }

    @Override
    public String getTag() {
        return "ByteArrayPool";
    }

    @Override
    public int b(byte[] array) {
        return array.length;
    }
}
