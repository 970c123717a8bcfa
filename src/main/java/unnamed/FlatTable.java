/*
 * Reads scalar fields and an int vector from a table at a position in a ByteBuffer. Each getter
 * looks up its field offset and returns 0 or false when that offset is 0, meaning the field is
 * absent. wrap or initialize must bind the buffer and position first.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class FlatTable extends Table {
  public FlatTable wrap(int position, ByteBuffer buffer) {
    this.initialize(position, buffer);
    return this;
  }

  /**
   * Initializes this table at the given position of the buffer.
   *
   * @param bb The byte buffer to read this table from
   */
public void initialize(int position, ByteBuffer bb) {
        init(position, bb);
    }

  public int getVectorInt(int ix) {
    int _o = this.fieldOffset(16);
    // Each element is 4 bytes, so index 3 reads at the vector start plus 12; ix is not checked
    // against getVectorLength.
    return _o != 0 ? this.bb.getInt(this.vectorStart(_o) + ix * 4) : 0;
  }

  public int getVectorLength() {
    int _o = this.fieldOffset(16);
    return _o != 0 ? this.vectorLength(_o) : 0;
  }

    public boolean getBoolean6() { int o = fieldOffset(6); return o != 0 && 0!=bb.get(o + position); }
    public short getShort14() { int o = fieldOffset(14); return o != 0 ? bb.getShort(o + position) : 0; }
    public int getInt4() { int o = fieldOffset(4); return o != 0 ? bb.getInt(o + position) : 0; }
    public short getShort8() { int o = fieldOffset(8); return o != 0 ? bb.getShort(o + position) : 0; }
    public short getShort12() { int o = fieldOffset(12); return o != 0 ? bb.getShort(o + position) : 0; }

}
