/*
 * Serializes one of eleven value types as a tag byte followed by that type's own encoded form. On
 * reading, it rebuilds the value and returns it from readResolve, so deserialization yields the
 * value rather than this proxy. Tags 1 to 8 and 11 to 13 each map to one class, and any other tag
 * is rejected. The read and write switches must keep the same tag-to-class mapping, or existing
 * streams will decode into the wrong type.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

final class SerializationProxy implements Externalizable {
    /**
     * The stream checks this fixed id, so changing it makes previously written proxies fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7857518227608961174L;
    private byte type;
    private Object value;
    
    /**
     * Externalizable needs a public no-argument constructor so the runtime can create the object
     * before calling readExternal.
     */
    public SerializationProxy() {
    }
    
    /**
     * The tag must match the value's class. Otherwise writing fails with a ClassCastException, or
     * an InvalidClassException for an unknown tag.
     */
    SerializationProxy(final byte type, final Object value) {
        this.type = type;
        this.value = value;
    }
    
    /**
     * Called after readExternal. Serialization hands back this value in place of the proxy object.
     */
    private Object readResolve() {
        return this.value;
    }
    
    private static Object readSerializedObject(final byte b, final ObjectInput objectInput) throws IOException, ClassNotFoundException {
        switch (b) {
            default: {
                // Any tag outside the listed cases, for example 9 or 10, means the stream cannot
                // be decoded.
                throw new StreamCorruptedException("Unknown serialized type");
            }
            case 13: {
                return mh.C(objectInput);
            }
            case 12: {
                return ih.G(objectInput);
            }
            case 11: {
                return nh.n(objectInput);
            }
            case 8: {
                return v92.l(objectInput);
            }
            case 7: {
                return u92.K(objectInput);
            }
            case 6: {
                return ry0.l(objectInput);
            }
            case 5: {
                return qy0.K(objectInput);
            }
            case 4: {
                return kg0.m(objectInput);
            }
            case 3: {
                return jg0.m0(objectInput);
            }
            case 2: {
                return nm0.o(objectInput);
            }
            case 1: {
                return mm0.K(objectInput);
            }
        }
    }
    
    private static void writeSerializedObject(final byte b, final Object o, final ObjectOutput objectOutput) throws IOException {
        // The tag is written before the switch, so an unknown tag still writes one byte before the
        // exception is thrown.
        objectOutput.writeByte(b);
        switch (b) {
            default: {
                throw new InvalidClassException("Unknown serialized type");
            }
            case 13: {
                ((mh)o).writeExternal(objectOutput);
                break;
            }
            case 12: {
                ((ih)o).writeExternal(objectOutput);
                break;
            }
            case 11: {
                ((nh)o).q(objectOutput);
                break;
            }
            case 8: {
                ((v92)o).m(objectOutput);
                break;
            }
            case 7: {
                ((u92)o).O(objectOutput);
                break;
            }
            case 6: {
                ((ry0)o).m(objectOutput);
                break;
            }
            case 5: {
                ((qy0)o).O(objectOutput);
                break;
            }
            case 4: {
                ((kg0)o).n(objectOutput);
                break;
            }
            case 3: {
                ((jg0)o).q0(objectOutput);
                break;
            }
            case 2: {
                ((nm0)o).r(objectOutput);
                break;
            }
            case 1: {
                ((mm0)o).Q(objectOutput);
                break;
            }
        }
    }
    
    @Override
    public void readExternal(final ObjectInput objectInput) throws IOException, ClassNotFoundException {
        // Stores the tag before dispatching, so type matches the value that was read.
        this.value = readSerializedObject(this.type = objectInput.readByte(), objectInput);
    }
    
    @Override
    public void writeExternal(final ObjectOutput objectOutput) throws IOException {
        writeSerializedObject(this.type, this.value, objectOutput);
    }
}
