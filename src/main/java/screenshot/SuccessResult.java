/*
 * Both fields are final, so one result can reach every observer unchanged.
 */
package screenshot;

/** A biometric prompt's success: the crypto object it unlocked, if any, and the authentication type (-1 unknown, 1 device credential, 2 biometric). */
public final class SuccessResult {
    public final Object crypto;
    public final int type;

    public SuccessResult(Object crypto, int type) {
        this.crypto = crypto;
        this.type = type;
    }
}
