/*
 * Shared base for the SDK's fragments: it appends click records to the global action log in
 * SdkConfig, shows a one-button message dialog that ends the process, debounces clicks, raises and
 * later restores window brightness, and owns an optional background HandlerThread. raiseBrightness
 * must run before restoreBrightness, because restore reads the value that raise saved. Likewise
 * startBackgroundThread must run before backgroundHandler is used. Every method that needs the
 * host activity returns early, or returns null, when the fragment is detached.
 */
package app.camera;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import ekyc.ui.BaseEkycActivity;
import androidx.appcompat.app.AlertDialog;

public class BaseFragment extends Fragment {
    /**
     * Static, so one value is shared by all fragments and survives fragment instances.
     */
    public static int currentUiState = SDKEnum.UIFragmentEnum.INIT.getValue();

    public long lastClickTime = 0;
    public Toast toast;
    public int savedBrightness = 0;

    //    Background Thread var
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    // Save log action
    public final void recordClick(final View view) {
        if (getActivity() == null) {
            return;
        }
        // Each record is one line of the form stepId_epochMillis_onClickValue_viewEntryName. The
        // view must carry a resource id, since getResourceEntryName throws
        // Resources.NotFoundException for an id it cannot resolve.
        String log = SdkConfig.currentStepId +
                "_" +
                System.currentTimeMillis() +
                "_" +
                SDKEnum.ValueIdEnum.ON_CLICK.getValue() +
                "_" +
                getActivity().getResources().getResourceEntryName(view.getId()) +
                "\n";
        SdkConfig.actionLog.append(log);
    }

    public final void showMessageDialog(final String message) {
        if (getActivity() == null) return;
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final View dialogForceExit = getLayoutInflater().inflate(R.layout.custom_dialog_show_toast, null);
        dialogBuilder.setView(dialogForceExit);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);

        if(dialog.getWindow() != null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.show();

        TextView tvMessage = dialogForceExit.findViewById(R.id.text_message);
        Button yesButton = dialogForceExit.findViewById(R.id.btnYes);

        // The FROM_HTML_SEPARATOR_LINE_BREAK flags make block elements such as paragraphs, list
        // items, divs and headings end with a single newline instead of a blank line.
        tvMessage.setText(Html.fromHtml(message, Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH
                | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING));

        // The Yes button dismisses the dialog and then terminates the whole process.
        yesButton.setOnClickListener(new ExitDialogClickListener(dialog));
    }

    public final boolean isDoubleClick() {
        try {
            // Prevent two click together
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 1000) {
                Log.d("IDG_BaseActivity", "double click");
                return true;
            }
            lastClickTime = SystemClock.elapsedRealtime();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the fragment is detached, because instanceof is false for null, or when
     * the host is another activity type.
     */
    public final BaseEkycActivity getHostActivity() {
        if (getActivity() instanceof BaseEkycActivity) {
            return (BaseEkycActivity) getActivity();
        }
        return null;
    }

    public final void raiseBrightness() {
        if (getActivity() == null) {
            return;
        }
        int currentBrightness = 0;
        try {
            if (getActivity() != null) {
                currentBrightness = Settings.System.getInt(
                        getActivity().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // The system setting is on a 0–255 scale, and it stays 0 when the setting is missing.
        savedBrightness = currentBrightness;

        final WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        // Window brightness is a 0–1 fraction, so this overrides the screen at 80% for this window
        // only.
        attributes.screenBrightness = 0.8f;
        getActivity().getWindow().setAttributes(attributes);
    }

    public final void restoreBrightness() {
        if (getActivity() == null) {
            return;
        }
        final WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        // Converts the saved 0–255 value to the window's 0–1 scale. For example, 204 / 255f =
        // 0.8f.
        attributes.screenBrightness = savedBrightness / 255f;
        getActivity().getWindow().setAttributes(attributes);
    }

    public final void startBackgroundThread() {
        backgroundThread = new HandlerThread("OkHttpBackgroundFragment");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public final void stopBackgroundThread() {
        if (null != backgroundThread) {
            // quitSafely lets messages already due run, then join waits for the thread to end. If
            // join is interrupted, both fields keep their old values.
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
