/*
 * Reads a flat binary table from a ByteBuffer: a root offset locates the table, and accessors look
 * up fields by slot, returning 0 or null when a field is absent.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferTable extends Table {
    public static BufferTable getRootAsBufferTable(ByteBuffer bb) {
        return getRootAsBufferTable(bb, new BufferTable());
    }

    public static BufferTable getRootAsBufferTable(ByteBuffer bb, BufferTable obj) {
        bb.order(ByteOrder.LITTLE_ENDIAN);
        // Sets little-endian order on the caller's buffer itself, then reads the int at the
        // current position as a relative offset: position 8 holding 16 places the table at 24.
        return (obj.initAt(bb.getInt(bb.position()) + bb.position(), bb));
    }

    public BufferTable initAt(int i, ByteBuffer bb) {
        initFrom(i, bb);
        return this;
    }

    public void initFrom(int i, ByteBuffer bb) {
        init(i, bb);
    }

    public FlatTable getItemAt(FlatTable obj, int j) {
        int o = fieldOffset(6);
        return o != 0 ? obj.wrap(indirect(vectorStart(o) + j * 4), bb) : null;
    }

    public int getItemsLength() {
        int o = fieldOffset(6);
        return o != 0 ? vectorLength(o) : 0;
    }

    public int getSequence() {
        int o = fieldOffset(4);
        return o != 0 ? bb.getInt(o + position) : 0;
    }
}
