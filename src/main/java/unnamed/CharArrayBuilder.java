/*
 * Growable char buffer that gathers strings, char ranges, other builders and single chars, and
 * turns the filled part into a String. Every append calls ensureCapacity first, then copies the
 * new chars in and advances length.
 */
package unnamed;

class CharArrayBuilder {
    protected char[] buffer;
    protected int length;
    protected String text;

    public CharArrayBuilder(int initialSize) {
        this.buffer = new char[initialSize];
    }

    public void append(String str) {
        ensureCapacity(this.length + str.length());
        str.getChars(0, str.length(), this.buffer, this.length);
        this.length += str.length();
    }

    public void append(char[] buf, int offset, int len) {
        ensureCapacity(this.length + len);
        System.arraycopy(buf, offset, this.buffer, this.length, len);
        this.length += len;
    }

    public void append(CharArrayBuilder builder) {
        // Copies only the other builder's filled part, not its spare capacity.
        append(builder.buffer, 0, builder.length);
    }

    public int size() {
        return this.length;
    }

    @Override
    public String toString() {
        return new String(this.buffer, 0, this.length);
    }

    /**
     * Keeps the buffer and its capacity; the old chars stay in it but lie past length, so nothing
     * reads them.
     */
    public void reset() {
        this.text = null;
        this.length = 0;
    }

    protected void ensureCapacity(int minSize) {
        char[] cArr = this.buffer;
        if (cArr.length < minSize) {
            // Grows to at least double: with capacity 16, length 10 and 20 chars to append, it
            // needs 30 and allocates max(30, 32) = 32.
            char[] newCap = new char[Math.max(minSize, cArr.length * 2)];
            char[] cArr2 = this.buffer;
            System.arraycopy(cArr2, 0, newCap, 0, this.length);
            this.buffer = newCap;
        }
    }

    public CharArrayBuilder() {
        this(16);
    }

    public void append(char c) {
        ensureCapacity(this.length + 1);
        char[] cArr = this.buffer;
        int i = this.length;
        this.length = i + 1;
        cArr[i] = c;
    }
}
