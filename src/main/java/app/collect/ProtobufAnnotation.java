/*
 * Gives a plain object the Protobuf annotation interface, so it can stand in wherever a Protobuf
 * value is read or compared: annotationType returns Protobuf.class, and equality and hashing use
 * only tag and intEncoding.
 */
package app.collect;

import com.google.firebase.encoders.proto.Protobuf;
import java.lang.annotation.Annotation;

/**
 * Runtime instance of the Protobuf annotation, holding a field tag and its integer encoding
 * mode.
 */
public final class ProtobufAnnotation implements Protobuf {
    public final int tag;
    public final Protobuf.IntEncoding intEncoding;

    public ProtobufAnnotation(int tag, Protobuf.IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Protobuf.IntEncoding intEncoding() {
        return intEncoding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof Protobuf)) {
            return false;
        }

        Protobuf that = (Protobuf) other;
        // Compares through the interface accessors, so an instance equals any Protobuf with the
        // same tag and encoding, not only another ProtobufAnnotation; intEncoding must be non-null
        // here and in hashCode.
        return this.tag == that.tag() && this.intEncoding.equals(that.intEncoding());
    }

    @Override
    public int hashCode() {
        // XORs each member with a fixed constant and adds the two results, so equal tag and
        // encoding always give equal hashes.
        return (0x79ad669e ^ intEncoding.hashCode()) + (0xde0d66 ^ tag);
    }

    @Override
    public String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + tag + "intEncoding=" + intEncoding + ")";
    }
}
