package ekyc.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.I_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.J_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.L_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.O0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.P0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;

public final class DocumentInfo extends l0_2 implements I0_2 {
    private static final DocumentInfo DEFAULT_INSTANCE;
    private int bitField0;
    private J_2 header_;
    private byte memoizedIsInitialized = 2;
    private String name_ = "";
    private String number_ = "";
    private r0_2 options_;
    private r0_2 values_;
    private r0_2 tags_;
    private r0_2 extras_;
    private String type_ = "";

    static {
        DocumentInfo documentInfo = new DocumentInfo();
        DEFAULT_INSTANCE = documentInfo;
        l0_2.h(DocumentInfo.class, documentInfo);
    }

    public static DocumentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DocumentInfo getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    public DocumentInfo() {
        final r0_2 empty = O0_2.d;
        this.options_ = empty;
        this.values_ = empty;
        this.tags_ = empty;
        this.extras_ = empty;
    }

    @Override
    public final Object m(l0_2 message, int method) {
        switch (method - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                return new P0_2(DocumentInfo.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", L_2.class, "", LivenessResult.class, "", "", I_2.class, ""});
            }
            case 3: {
                return new DocumentInfo();
            }
            case 4: {
                return new W1_2(14);
            }
            case 5: {
                return DocumentInfo.DEFAULT_INSTANCE;
            }
            default: {
                this.memoizedIsInitialized = (message == null) ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    public final J_2 getHeader() {
        return (this.header_ == null) ? J_2.o() : this.header_;
    }

    public final String getName() {
        return this.name_;
    }

    public final String getNumber() {
        return this.number_;
    }

    public final r0_2 getExtras() {
        return this.extras_;
    }

    public final r0_2 getValues() {
        return this.values_;
    }

    public final r0_2 getOptions() {
        return this.options_;
    }

    public final r0_2 getTags() {
        return this.tags_;
    }
}
