/*
 * Serializes time-zone rule objects as a one-byte type tag followed by the object's own external
 * form, with static helpers that encode epoch seconds and zone offsets compactly. As an
 * Externalizable proxy it writes its held object, and after reading, readResolve hands back the
 * decoded object in place of the proxy. Tags 1, 2 and 3 select StandardZoneRules,
 * ZoneOffsetTransition and ZoneOffsetTransitionRule; other tags fail on read and on write.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

final class SerialProxy implements Externalizable {

   private static final long serialVersionUID = -8885321777449118786L;
   
   private byte type;
   private Object object;
   
   /**
    * Public no-argument constructor that Externalizable needs to create the instance before
    * readExternal fills it.
    */
   public SerialProxy() {
   }

   static Object readObject(DataInput input) throws IOException, ClassNotFoundException {
      byte serType = input.readByte();
      return readValue(serType, input);
   }

   static long readEpochSecond(DataInput input) throws IOException {
      int high = input.readByte() & 255;
      // A leading 255 marks the full eight-byte form; the compact form's first byte never reaches
      // 255.
      if(high == 255) {
         return input.readLong();
      } else {
         int low = ((input.readByte() & 255) << 8) + (input.readByte() & 255);
         return (long)((high << 16) + low) * 900L - 4575744000L;
      }
   }

   private static Object readValue(byte serType, DataInput input) throws IOException, ClassNotFoundException {
      switch(serType) {
      case 1:
         return StandardZoneRules.readExternal(input);
      case 2:
         return ZoneOffsetTransition.readExternal(input);
      case 3:
         return ZoneOffsetTransitionRule.readExternal(input);
      default:
         throw new StreamCorruptedException("Unknown serialized type");
      }
   }

   static ZoneOffset readZoneOffset(DataInput input) throws IOException {
      byte offsetByte = input.readByte();
      return offsetByte == 127?ZoneOffset.ofTotalSeconds(input.readInt()):ZoneOffset.ofTotalSeconds(offsetByte * 900);
   }

   static void writeEpochSecond(long epochSecond, DataOutput output) throws IOException {
      // Only multiples of 900 inside the range use three bytes; e.g. 0 gives store 5084160,
      // written as 77, 148, 0, and reading gives 5084160 * 900 - 4575744000 = 0. The upper bound
      // keeps store below 255 << 16, so the marker stays unambiguous.
      if(epochSecond >= -4575744000L && epochSecond < 10413792000L && epochSecond % 900L == 0L) {
         int store = (int)((epochSecond + 4575744000L) / 900L);
         output.writeByte(store >>> 16 & 255);
         output.writeByte(store >>> 8 & 255);
         output.writeByte(store & 255);
      } else {
         output.writeByte(255);
         output.writeLong(epochSecond);
      }

   }

   private static void writeValue(byte serType, Object value, DataOutput output) throws IOException {
      output.writeByte(serType);
      switch(serType) {
      case 1:
         ((StandardZoneRules)value).writeExternal(output);
         break;
      case 2:
         ((ZoneOffsetTransition)value).writeExternal(output);
         break;
      case 3:
         ((ZoneOffsetTransitionRule)value).writeExternal(output);
         break;
      default:
         throw new InvalidClassException("Unknown serialized type");
      }

   }

   static void writeZoneOffset(ZoneOffset offset, DataOutput output) throws IOException {
      int totalSeconds = offset.getTotalSeconds();
      // Offsets that are whole multiples of 900 seconds fit one byte, e.g. 19800 becomes 22;
      // others write 127 and then the full int.
      int offsetByte = totalSeconds % 900 == 0?totalSeconds / 900:127;
      output.writeByte(offsetByte);
      if(offsetByte == 127) {
         output.writeInt(totalSeconds);
      }

   }

   @Override
   public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
      byte ser = in.readByte();
      this.type = ser;
      this.object = readValue(ser, in);
   }

   SerialProxy(byte type, Object object) {
       this.type = type;
       this.object = object;
   }

   private Object readResolve() {
       return this.object;
   }

   @Override
   public void writeExternal(ObjectOutput out) throws IOException {
       writeValue(this.type, this.object, out);
   }

}
