/*
 * Keeps the activity and the text so the toast can be built later on whichever thread runs it.
 */
package imageproc;

import android.app.Activity;
import android.widget.Toast;

/** Shows a short message as a toast; posted to the UI thread. */
public final class ToastDialogTask implements Runnable {
    public final Activity activity;
    public final String message;

    public ToastDialogTask(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // The activity serves as the toast's context, and LENGTH_SHORT keeps it up briefly.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
