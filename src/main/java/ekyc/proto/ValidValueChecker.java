/*
 * Singleton enum verifier that accepts exactly 0, 1 and 2 and rejects every other int.
 */
package ekyc.proto;

import com.google.protobuf.Internal;

public final class ValidValueChecker implements Internal.EnumVerifier {
    public static final ValidValueChecker INSTANCE;

    @Override
    public final boolean isInRange(final int n) {
        return n == 0 || n == 1 || n == 2;
    }

    static {
        INSTANCE = new ValidValueChecker();
    }
}
