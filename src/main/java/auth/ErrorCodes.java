/*
 * Tests whether an authenticator bit mask includes the device credential.
 */
package auth;

/** Checks on a biometric prompt's allowed authenticators. */
public final class ErrorCodes {
    /** The DEVICE_CREDENTIAL authenticator bit. */
    public static final int DEVICE_CREDENTIAL = 1 << 15;

    private ErrorCodes() {
    }

    public static boolean allowsDeviceCredential(int authenticators) {
        // Any mask with bit 15 set gives true, for example 32768 or 32768 | 255, while 255 alone
        // gives false.
        return (authenticators & DEVICE_CREDENTIAL) != 0;
    }
}
