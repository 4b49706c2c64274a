/*
 * Builds a @Protobuf annotation instance for encoder field descriptors from the tag that a caller
 * sets first.
 */
package dialog;

import app.collect.ProtobufAnnotation;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * R8's merge of the @Protobuf builders (firebase-encoders-proto's AtProtobuf and its shaded
 * copies), picked by kind (10 or 11): builds the annotation with the field tag that the caller set.
 */
public class ProtobufTagBuilder {
    public final int kind;
    public int tag;

    public ProtobufTagBuilder(int kind) {
        this.kind = kind;
    }

    public Protobuf build() {
        // kind plays no part, an unset tag is 0, and the encoding is always DEFAULT.
        return new ProtobufAnnotation(tag, Protobuf.IntEncoding.DEFAULT);
    }
}
