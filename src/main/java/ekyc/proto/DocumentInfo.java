/*
 * Lite protobuf message for a document: a header sub-message, name, number and type strings, and
 * four repeated fields. The constructor gives the lists an empty list, and the static block
 * creates and registers the default instance. dynamicMethod serves the lite runtime's requests by
 * MethodToInvoke ordinal.
 */
package ekyc.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.DocumentHeader;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtoMessageBuilder;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Internal;

public final class DocumentInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final DocumentInfo DEFAULT_INSTANCE;
    private int bitField0;
    private DocumentHeader header_;
    private byte memoizedIsInitialized = 2;
    private String name_ = "";
    private String number_ = "";
    private Internal.ProtobufList options_;
    private Internal.ProtobufList values_;
    private Internal.ProtobufList tags_;
    private Internal.ProtobufList extras_;
    private String type_ = "";

    static {
        DocumentInfo documentInfo = new DocumentInfo();
        DEFAULT_INSTANCE = documentInfo;
        GeneratedMessageLite.registerDefaultInstance(DocumentInfo.class, documentInfo);
    }

    public static DocumentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DocumentInfo getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * All four list fields point at one empty list object from the runtime, so the list getters
     * never return null on a new message.
     */
    public DocumentInfo() {
        final Internal.ProtobufList empty = emptyProtobufList();
        this.options_ = empty;
        this.values_ = empty;
        this.tags_ = empty;
        this.extras_ = empty;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object message, Object unused) {
        // The +1 and -1 cancel, so the switch sees the plain ordinal; ordinals 1 and 6 fall to the
        // default branch.
        int method = methodToInvoke.ordinal() + 1;
        switch (method - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                // Besides its string entries, the schema array references the L_2, LivenessResult
                // and I_2 classes.
                return newMessageInfo(DocumentInfo.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", L_2.class, "", LivenessResult.class, "", "", I_2.class, ""});
            }
            case 3: {
                return new DocumentInfo();
            }
            case 4: {
                return new ProtoMessageBuilder(14);
            }
            case 5: {
                return DocumentInfo.DEFAULT_INSTANCE;
            }
            default: {
                // Records 0 for a null message and 1 otherwise; a parser request also reaches this
                // branch and gets null.
                this.memoizedIsInitialized = (message == null) ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    /**
     * An unset header yields the shared default DocumentHeader, so this never returns null.
     */
    public final DocumentHeader getHeader() {
        return (this.header_ == null) ? DocumentHeader.getDefaultInstance() : this.header_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getNumber() {
        return this.number_;
    }

    /**
     * Each list getter returns the stored list object itself, which is the shared empty one until
     * a field is replaced.
     */
    public final Internal.ProtobufList getExtras() {
        return this.extras_;
    }

    public final Internal.ProtobufList getValues() {
        return this.values_;
    }

    public final Internal.ProtobufList getOptions() {
        return this.options_;
    }

    public final Internal.ProtobufList getTags() {
        return this.tags_;
    }
}
