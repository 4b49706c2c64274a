/*
 * Lite protobuf message for an identity card: two CardPage sub-messages and five strings, all
 * empty by default. The static block registers a single default instance, and dynamicMethod
 * answers the runtime by MethodToInvoke ordinal.
 */
package ekyc.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtoMessageBuilder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class IdCardInfo extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final IdCardInfo DEFAULT_INSTANCE;
    private int bitField0;
    /**
     * Unset page fields stay null; their getters substitute CardPage's default instance.
     */
    private CardPage beckPage_;
    private CardPage frontPage_;
    private String id_ = "";
    private String fullName_ = "";
    private String birthDate_ = "";
    private String address_ = "";
    private String issueDate_ = "";

    static {
        IdCardInfo idCardInfo = new IdCardInfo();
        DEFAULT_INSTANCE = idCardInfo;
        GeneratedMessageLite.registerDefaultInstance(IdCardInfo.class, idCardInfo);
    }

    public static IdCardInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static IdCardInfo getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object message, Object unused) {
        int method = methodToInvoke.ordinal() + 1;
        switch (method - 1) {
            case 0: {
                // Initialization is always reported as 1, and there is no memoized field to
                // update.
                return (byte) 1;
            }
            case 2: {
                return newMessageInfo(IdCardInfo.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            }
            case 3: {
                return new IdCardInfo();
            }
            case 4: {
                return new ProtoMessageBuilder(13);
            }
            case 5: {
                return IdCardInfo.DEFAULT_INSTANCE;
            }
            // Ordinals 1 and 6 both return null here with no side effect.
            default: {
                return null;
            }
        }
    }

    public final CardPage getBeckPage() {
        return (this.beckPage_ == null) ? CardPage.getDefaultInstance() : this.beckPage_;
    }

    public final CardPage getFrontPage() {
        return (this.frontPage_ == null) ? CardPage.getDefaultInstance() : this.frontPage_;
    }

    public final String getFullName() {
        return this.fullName_;
    }

    public final String getBirthDate() {
        return this.birthDate_;
    }

    public final String getAddress() {
        return this.address_;
    }

    public final String getIssueDate() {
        return this.issueDate_;
    }

    public final String getId() {
        return this.id_;
    }
}
