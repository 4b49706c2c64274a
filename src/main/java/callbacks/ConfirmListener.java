package callbacks;

/** The user confirmed and the flow goes on. */
public interface ConfirmListener {
    void onConfirm();
}
