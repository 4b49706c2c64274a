package ekyc.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;

public final class IdCardInfo extends l0_2 implements I0_2 {
    private static final IdCardInfo DEFAULT_INSTANCE;
    private int bitField0;
    private DisplayListenerImpl beckPage_;
    private DisplayListenerImpl frontPage_;
    private String id_ = "";
    private String fullName_ = "";
    private String birthDate_ = "";
    private String address_ = "";
    private String issueDate_ = "";

    static {
        IdCardInfo idCardInfo = new IdCardInfo();
        DEFAULT_INSTANCE = idCardInfo;
        l0_2.h(IdCardInfo.class, idCardInfo);
    }

    public static IdCardInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IdCardInfo getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(l0_2 message, int method) {
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new P0_2(IdCardInfo.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            }
            case 3: {
                return new IdCardInfo();
            }
            case 4: {
                return new W1_2(13);
            }
            case 5: {
                return IdCardInfo.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public final DisplayListenerImpl getBeckPage() {
        return (this.beckPage_ == null) ? DisplayListenerImpl.getDefaultInstance() : this.beckPage_;
    }

    public final DisplayListenerImpl getFrontPage() {
        return (this.frontPage_ == null) ? DisplayListenerImpl.getDefaultInstance() : this.frontPage_;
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
