/*
 * Lite protobuf message holding a latitude and a longitude as doubles, both 0.0 when unset. The
 * static block creates and registers one default instance. dynamicMethod answers the lite
 * runtime's requests for the schema, new instances, builders and the default instance, and the
 * class only offers getters.
 */
package ekyc.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ProtoMessageBuilder;
import com.google.protobuf.MessageLiteOrBuilder;

public final class Coordinates extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final Coordinates DEFAULT_INSTANCE;
    private int bitField0;
    private double latitude_;
    private double longitude_;
    /**
     * Starts at 2, which differs from the 0 and 1 that the default branch stores.
     */
    private byte memoizedIsInitialized = 2;

    static {
        Coordinates coordinates = new Coordinates();
        DEFAULT_INSTANCE = coordinates;
        GeneratedMessageLite.registerDefaultInstance(Coordinates.class, coordinates);
    }

    public static Coordinates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Coordinates getSharedInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object message, Object unused) {
        // Adding 1 and then subtracting 1 leaves the plain ordinal, so the cases follow
        // MethodToInvoke order: 0 reads the memoized flag, 2 builds message info, 3 makes a new
        // instance, 4 makes a builder, and 5 returns the default.
        int method = methodToInvoke.ordinal() + 1;
        switch (method - 1) {
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 2: {
                return newMessageInfo(Coordinates.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new Coordinates();
            }
            case 4: {
                return new ProtoMessageBuilder(18);
            }
            case 5: {
                return Coordinates.DEFAULT_INSTANCE;
            }
            // Ordinal 1, which sets the memoized flag, and ordinal 6, the parser request, land
            // here. The branch stores 0 for a null message and 1 otherwise, then returns null.
            default: {
                this.memoizedIsInitialized = (message == null) ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    public final double getLatitude() {
        return this.latitude_;
    }

    public final double getLongitude() {
        return this.longitude_;
    }
}
