/*
 * Closeable writer that stores a double, long, byte array, string or null at an integer index.
 */
package unnamed;

import java.io.Closeable;

public interface ValueWriter extends Closeable {
   void writeDouble(int index, double value);

   void writeLong(int index, long value);

   void writeBytes(int index, byte[] value);

   void writeNull(int index);

   void writeString(int index, String value);
}
