/*
 * Shows the SDK's alert dialogs through one package-private method, show, which runs on the UI
 * thread, replaces any dialog already showing and stores the new one in the static field. The
 * public overloads only pick strings and map the two buttons to a listener or a callback.
 */
package com.telviren.idg.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.telviren.idg.sdk.R;

/**
 * The SDK's two-button dialogs: a permission or confirm dialog with a title and a message, the
 * exit confirmation, and the card-check errors. One dialog shows at a time (the static dialog).
 */
public class SdkDialogUtils {

    /**
     * Shared by all activities; it points at the last dialog shown, even after that dialog is
     * dismissed.
     */
    public static AlertDialog dialog;

    /**
     * What the two buttons of a dialog call. The screens name the pair differently (confirm or
     * accept or retry or positive or timeout; cancel or close or negative or cancelled), so each
     * name is here with an empty body and a screen overrides the two it uses.
     */
    public interface SdkDialogListener {
        default void onConfirm() {}
        default void onAccept() {}
        default void onRetry() {}
        default void onPositive() {}
        default void onTimeout() {}
        default void onCancel() {}
        default void onClose() {}
        default void onNegative() {}
        default void onCancelled() {}
    }

    /** The exit confirmation of the face screen. */
    public interface DialogCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Calls all five positive names in turn, so a listener that overrides two of them, say
     * onConfirm and onRetry, gets both calls on one tap.
     */
    static void positive(SdkDialogListener listener) {
        listener.onConfirm();
        listener.onAccept();
        listener.onRetry();
        listener.onPositive();
        listener.onTimeout();
    }

    /**
     * The same holds for the four negative names.
     */
    static void negative(SdkDialogListener listener) {
        listener.onCancel();
        listener.onClose();
        listener.onNegative();
        listener.onCancelled();
    }

    /**
     * Title and message are free; the buttons read the agree and cancel strings and go to positive
     * and negative.
     */
    public static void showDialog(Activity activity, String title, String message, SdkDialogListener listener) {
        show(activity, title, message, activity.getString(R.string.ekyc_str_agree), () -> positive(listener),
                activity.getString(R.string.ekyc_str_cancel), () -> negative(listener));
    }

    /** Asks whether to leave the SDK. */
    public static void showDialog(Activity activity, SdkDialogListener listener) {
        showDialog(activity, activity.getString(R.string.ekyc_tv_notification), activity.getString(R.string.ekyc_tv_confirm_exit), listener);
    }

    /**
     * Unlike the listener forms, each button calls exactly one callback method.
     */
    public static void showExitDialog(Activity activity, DialogCallback callback) {
        show(activity, activity.getString(R.string.ekyc_tv_notification), activity.getString(R.string.ekyc_tv_confirm_exit),
                activity.getString(R.string.ekyc_str_agree), callback::onConfirm,
                activity.getString(R.string.ekyc_str_cancel), callback::onCancel);
    }

    public static void showDialog(Activity activity, String title, String message, DialogCallback callback) {
        show(activity, title, message, activity.getString(R.string.ekyc_str_agree), callback::onConfirm,
                activity.getString(R.string.ekyc_str_cancel), callback::onCancel);
    }

    /** The front of the card failed the on-device check; the capture goes on. */
    public static void showErrorDialog(Activity activity) {
        // Passes no action and no negative label, so only a retry button appears and tapping it
        // just closes the dialog.
        show(activity, activity.getString(R.string.ekyc_tv_notification), activity.getString(R.string.ekyc_tv_invalid_front),
                activity.getString(R.string.ekyc_str_retry), null, null, null);
    }

    /** The back of the card failed the on-device check; the capture goes on. */
    public static void showInvalidCardDialog(Activity activity) {
        show(activity, activity.getString(R.string.ekyc_tv_notification), activity.getString(R.string.ekyc_tv_invalid_card),
                activity.getString(R.string.ekyc_str_retry), null, null, null);
    }

    static void show(Activity activity, String title, String message, String yes, Runnable onYes, String no, Runnable onNo) {
        activity.runOnUiThread(() -> {
            // A finishing activity's window can no longer show a dialog, so the request is
            // dropped.
            if (activity.isFinishing()) return;
            // A new request replaces an older dialog rather than stacking on it.
            if (dialog != null) dialog.dismiss();
            // setCancelable(false) keeps back presses and outside taps from closing the dialog, so
            // its buttons are the only way out.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(yes, (d, which) -> { if (onYes != null) onYes.run(); });
            // The negative button is added only when a label is given; its action may still be
            // null.
            if (no != null) builder.setNegativeButton(no, (d, which) -> { if (onNo != null) onNo.run(); });
            dialog = builder.create();
            dialog.show();
        });
    }
}
