/*
 * Only the no-argument onConfirm must be implemented.
 */
package callbacks;

/** The user confirmed and the flow goes on. */
public interface ConfirmListener {
    void onConfirm();

    /** The face screen's continue button confirms with a value. */
    default void onConfirm(String value) {
        // The default drops value.
        onConfirm();
    }

}
