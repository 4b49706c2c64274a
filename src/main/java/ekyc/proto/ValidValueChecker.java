package ekyc.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o0_2;

public final class ValidValueChecker implements o0_2 {
    public static final ValidValueChecker INSTANCE;

    @Override
    public final boolean c(final int n) {
        return n == 0 || n == 1 || n == 2;
    }

    static {
        INSTANCE = new ValidValueChecker();
    }
}
