/*
 * Base for reading a table from a ByteBuffer in the FlatBuffers layout. It records the table
 * position and a vtable found through a signed offset stored at that position, and its helpers
 * follow relative offsets to fields and vectors.
 */
package unnamed;

import java.nio.ByteBuffer;

public class Table {
   protected int position;
   protected ByteBuffer bb;
   private int vtable;
   private int objectSize;
   InstanceProvider utf8;

   public Table() {
      this.utf8 = InstanceProvider.getInstance();
   }

   protected void init(int offset, ByteBuffer buffer) {
      this.bb = buffer;
      if (buffer != null) {
         this.position = offset;
         // The int stored at the table position is subtracted to find the vtable; for example,
         // position 100 holding 12 puts the vtable at 88.
         offset -= buffer.getInt(offset);
         this.vtable = offset;
         // The first short of the vtable is read as its size in bytes, which bounds the fields
         // that fieldOffset may read.
         this.objectSize = this.bb.getShort(offset);
      } else {
         // A null buffer resets every offset to 0.
         this.position = 0;
         this.vtable = 0;
         this.objectSize = 0;
      }

   }

   protected int vectorStart(int field) {
      field += this.position;
      // The stored relative offset points at the vector's 4-byte length, and the data starts just
      // after it.
      return this.bb.getInt(field) + field + 4;
   }

   protected int vectorLength(int field) {
      field += this.position;
      return this.bb.getInt(this.bb.getInt(field) + field);
   }

   protected int indirect(int offset) {
      return offset + this.bb.getInt(offset);
   }

   protected int fieldOffset(int field) {
      // A field index at or past the vtable size gives 0, meaning the field is absent.
      return field < this.objectSize ? this.bb.getShort(this.vtable + field) : 0;
   }
}
