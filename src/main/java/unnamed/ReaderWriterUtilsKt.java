/*
 * Character-stream helpers: copy a Reader to a Writer with a fixed-size buffer, or read a Reader
 * fully into a String.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public final class ReaderWriterUtilsKt {
   /**
    * Reads into the buffer until read() returns -1 and writes each chunk as it arrives. The total
    * counts characters, not bytes. Two reads of 8192 and 100 characters return 8292.
    */
   public static final long copyTo(Reader reader, Writer out, int bufferSize) throws IOException {
      char[] buffer = new char[bufferSize];
      int read = reader.read(buffer);

      long bytesCopied;
      for(bytesCopied = 0L; read >= 0; read = reader.read(buffer)) {
         out.write(buffer, 0, read);
         bytesCopied += (long)read;
      }

      return bytesCopied;
   }

   public static final String readText(Reader reader) throws IOException {
      StringWriter buffer = new StringWriter();
      // The mask value 2 selects the default buffer size, so the 0 passed here is replaced by
      // 8192.
      copyTo$default(reader, buffer, 0, 2, null);
      String text = buffer.toString();
      return text;
   }

   /**
    * Bit 2 of the mask means no buffer size was given, so 8192 is used. Otherwise the given size
    * is used. The marker is ignored.
    */
   public static long copyTo$default(Reader reader, Writer out, int bufferSize, int mask, Object marker) throws IOException {
      return copyTo(reader, out, (mask & 2) != 0 ? 8192 : bufferSize);
   }
}
