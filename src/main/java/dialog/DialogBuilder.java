package dialog;

import app.collect.ProtobufAnnotation;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * R8's merge of the @Protobuf builders (firebase-encoders-proto's AtProtobuf and its shaded
 * copies), picked by kind: kind 11 takes its field tag from {@link #tag}, kind 10 from
 * {@link #index}. The other DialogBuilder names extend this one under their callers' field name.
 */
public class DialogBuilder {
    public final int kind;
    public int tag;
    public int index;

    public DialogBuilder(int kind) {
        this.kind = kind;
    }

    /** The field tag that the caller set. */
    protected int tag() {
        return kind == 11 ? tag : index;
    }

    public Protobuf build() {
        return new ProtobufAnnotation(tag(), Protobuf.IntEncoding.DEFAULT);
    }
}
