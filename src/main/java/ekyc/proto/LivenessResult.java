/*
 * Lite protobuf message carrying a liveness result: a request id, a label, a reason and an integer
 * status. Registration and dynamicMethod follow the same pattern as the other messages here, with
 * initialization always reported as 1. getStatus turns the stored number into a 1-based value.
 */
package ekyc.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtoMessageBuilder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class LivenessResult extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final LivenessResult DEFAULT_INSTANCE;
    private int bitField0;
    private String requestId_ = "";
    /**
     * The raw stored number; callers read it through getStatus.
     */
    private int status_;
    private String label_ = "";
    private String reason_ = "";

    static {
        LivenessResult livenessResult = new LivenessResult();
        DEFAULT_INSTANCE = livenessResult;
        GeneratedMessageLite.registerDefaultInstance(LivenessResult.class, livenessResult);
    }

    public static LivenessResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LivenessResult getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object message, Object unused) {
        int method = methodToInvoke.ordinal() + 1;
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // ValidValueChecker.INSTANCE in the schema accepts the stored values 0, 1 and 2,
                // the same values that getStatus maps.
                return newMessageInfo(LivenessResult.DEFAULT_INSTANCE, "", new Object[]{"", "", ValidValueChecker.INSTANCE, "", "", ""});
            }
            case 3: {
                return new LivenessResult();
            }
            case 4: {
                return new ProtoMessageBuilder(16);
            }
            case 5: {
                return LivenessResult.DEFAULT_INSTANCE;
            }
            default: {
                // Ordinals 1 and 6 return null with no side effect.
                return null;
            }
        }
    }

    public final String getRequestId() {
        return this.requestId_;
    }

    public final String getReason() {
        return this.reason_;
    }

    public final String getLabel() {
        return this.label_;
    }

    // Stored values 0, 1 and 2 map to 1, 2 and 3; any other value maps to 1.
    public final int getStatus() {
        final int status = this.status_;
        int result;
        if (status == 0) {
            result = 1;
        } else if (status == 1) {
            result = 2;
        } else if (status == 2) {
            result = 3;
        } else {
            result = 0;
        }
        // The fallback 0 is replaced here, so callers only ever get 1, 2 or 3. A stored 5 gives 0
        // and then 1, the same as a stored 0.
        if (result == 0) {
            return 1;
        }
        return result;
    }
}
