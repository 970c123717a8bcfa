/*
 * Reads ASCII lines from a stream through a fixed byte buffer, splitting on line feed. pos and end
 * mark the unread window in buf; fill reloads that window and throws EOFException at end of
 * stream. readLine and close both lock on the stream, and a null buf marks the reader as closed.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

class LineReader implements Closeable {
   private final Charset charset;
   private byte[] buf;
   private int pos;
   private final InputStream inputStream;
   private int end;

   public LineReader(InputStream inputStream, Charset charset) {
      this(inputStream, 8192, charset);
   }

   private void fill() throws IOException {
      int read = this.inputStream.read(this.buf, 0, this.buf.length);
      // readLine does not catch this, so at end of stream it throws instead of returning any bytes
      // gathered without a line feed.
      if (read == -1) {
         throw new EOFException();
      } else {
         this.pos = 0;
         this.end = read;
      }
   }

   @Override
   public void close() throws IOException {
      synchronized(this.inputStream) {
         // A second close sees a null buf and does nothing.
         if (this.buf != null) {
            this.buf = null;
            this.inputStream.close();
         }
      }
   }

   public String readLine() throws IOException {
      synchronized(this.inputStream) {
         if (this.buf == null) {
            throw new IOException("LineReader is closed");
         }

         // The buffer is refilled only when the window is empty, so bytes left over from the
         // previous call are scanned first.
         if (this.pos >= this.end) {
            this.fill();
         }

         for (int i = this.pos; i != this.end; ++i) {
            if (this.buf[i] == 10) {
               // Drop a trailing carriage return before the line feed
               int lineEnd = i != this.pos && this.buf[i - 1] == 13 ? i - 1 : i;
               // Example: bytes "ab\r\n" from pos 0 give i=3 and lineEnd=2, so the line is "ab"
               // and pos moves to 4.
               String line = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
               this.pos = i + 1;
               return line;
            }
         }

         // With no line feed left in the window, the rest is copied into a growable buffer with 80
         // bytes of slack, and input is read until a line feed appears.
         ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
            @Override
            public String toString() {
               // The carriage return check runs on the bytes gathered so far, so a CR at the end
               // of one fill followed by an LF at the start of the next is still dropped.
               int length = this.count > 0 && this.buf[this.count - 1] == 13 ? this.count - 1 : this.count;
               try {
                  return new String(this.buf, 0, length, LineReader.this.charset.name());
               } catch (UnsupportedEncodingException e) {
                  throw new AssertionError(e);
               }
            }
         };

         while(true) {
            out.write(this.buf, this.pos, this.end - this.pos);
            // end is set to -1 before fill; if fill throws EOFException, end keeps that value.
            this.end = -1;
            this.fill();

            for (int i = this.pos; i != this.end; ++i) {
               if (this.buf[i] == 10) {
                  // When the line feed is the first byte of the new fill, nothing more is written.
                  if (i != this.pos) {
                     out.write(this.buf, this.pos, i - this.pos);
                  }

                  this.pos = i + 1;
                  return out.toString();
               }
            }
         }
      }
   }

   public LineReader(InputStream inputStream, int capacity, Charset charset) {
      // A null stream or charset ends in a NullPointerException from throw null.
      if (inputStream != null && charset != null) {
         if (capacity >= 0) {
            // Only the charset equal to StandardCharsets.US_ASCII is accepted; any other throws.
            if (charset.equals(StandardCharsets.US_ASCII)) {
               this.inputStream = inputStream;
               this.charset = charset;
               // The capacity sets the buffer length, which caps how many bytes each fill reads.
               this.buf = new byte[capacity];
            } else {
               throw new IllegalArgumentException("Unsupported encoding");
            }
         } else {
            throw new IllegalArgumentException("capacity <= 0");
         }
      } else {
         throw null;
      }
   }

   // True once the stream ended without a final line feed
   public boolean endedWithoutNewline() {
      return this.end == -1;
   }
}
