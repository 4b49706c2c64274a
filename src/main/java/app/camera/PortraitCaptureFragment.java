/*
 * Builds the basic portrait capture screen and switches it between two steps. The capture step
 * shows the guide, capture and camera-switch controls and calls raiseBrightness. The preview step
 * hides those controls, enables Next, shows the captured image and calls restoreBrightness.
 * onCreateView finds the views, applies the logo, background and header-bar resources, and shows
 * the first step. It routes all seven click targets to one shared PortraitCaptureClickListener.
 * onPreviewBitmapReady keeps a copy of each frame and posts a DispatchRunnable to the UI thread;
 * releaseBitmaps recycles both stored bitmaps.
 */
package app.camera;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.runtime.DispatchRunnable;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.innovation.ai.cv.Core;
import ekyc.ui.BaseEkycActivity;
import app.collect.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class PortraitCaptureFragment extends BaseFragment {

    /**
     * showStep is called with INITIAL_STEP + 1, so the first screen is step 1, which reads entry 0
     * of the ordinal map.
     */
    public static final int INITIAL_STEP = 0;

    public LinearLayout tradeMarkLayout, guideLayout, portraitContainer, repeatButton, nextButton;
    public TextView supportText, guideTopText, guideBottomText, repeatText;
    public ImageView forceExitButton, backButton, bottomBackground, bottomBackgroundPreview;
    public RelativeLayout cameraResultView;
    public ImageButton captureButton, switchCameraButton;
    public CircleImageView capturedCircleImage;
    public LinearLayout tradeMarkStopLayout;
    public LinearLayout resultContainer;
    /**
     * Recycled and cleared by releaseBitmaps.
     */
    public Bitmap capturedBitmap;
    /**
     * Holds the copy made in onPreviewBitmapReady; this fragment owns it until releaseBitmaps
     * recycles it.
     */
    public Bitmap previewBitmap;
    public Core.Result portraitResult, previewResult;
    public BaseEkycActivity captureCallback, previewCallback;
    /**
     * One listener instance handles all seven clickable views wired at the end of onCreateView.
     */
    public final PortraitCaptureClickListener clickListener = new PortraitCaptureClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ekyc_portrait_basic, viewGroup, false);

        // Paired with stopBackgroundThread() in onDestroy().
        startBackgroundThread();
        // Stores the portrait screen as the current UI state in a static field shared through
        // BaseFragment.
        BaseFragment.currentUiState = SDKEnum.UIFragmentEnum.PORTRAIT.getValue();

        resultContainer = rootView.findViewById(R.id.result_container);
        portraitContainer = rootView.findViewById(R.id.blendedLayoutForPortrait);
        guideTopText = rootView.findViewById(R.id.tvGuideTop);
        forceExitButton = rootView.findViewById(R.id.btnForceExit);
        backButton = rootView.findViewById(R.id.btnBack);
        guideBottomText = rootView.findViewById(R.id.tvGuideBottom);

        captureButton = rootView.findViewById(R.id.btnCapture);
        // bringToFront moves the capture button to the end of its parent's drawing order, so it
        // draws above its siblings.
        captureButton.bringToFront();

        switchCameraButton = rootView.findViewById(R.id.btnSwitchCamera);
        tradeMarkLayout = rootView.findViewById(R.id.llTradeMark);
        guideLayout = rootView.findViewById(R.id.guideLayout);
        cameraResultView = rootView.findViewById(R.id.viewCameraResult);

        repeatButton = rootView.findViewById(R.id.btnRepeat);
        capturedCircleImage = rootView.findViewById(R.id.imgCapturedCircle);
        nextButton = rootView.findViewById(R.id.btnNext);
        repeatButton.bringToFront();
        nextButton.bringToFront();

        TextView guideRepeat = rootView.findViewById(R.id.text_oval_understand);
        repeatText = rootView.findViewById(R.id.textRepeat);
        tradeMarkStopLayout = rootView.findViewById(R.id.llTradeMarkStop);
        supportText = rootView.findViewById(R.id.tvShowDialogSupport);
        bottomBackground = rootView.findViewById(R.id.imgBottomBackground);
        bottomBackgroundPreview = rootView.findViewById(R.id.imgBottomBackgroundPreview);

        // When usedLogoEKYC is false, both logo areas become INVISIBLE and keep their space.
        // Otherwise their width and height come from dp integer resources converted to pixels.
        if (!this.getResources().getBoolean(R.bool.usedLogoEKYC)) {
            this.tradeMarkLayout.setVisibility(View.INVISIBLE);
            this.tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        } else {
            this.tradeMarkLayout.setVisibility(View.VISIBLE);
            this.tradeMarkStopLayout.setVisibility(View.VISIBLE);
            this.tradeMarkLayout.getLayoutParams().width = AppUtils.dpToPx(this.requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            this.tradeMarkLayout.getLayoutParams().height = AppUtils.dpToPx(this.requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            this.tradeMarkStopLayout.getLayoutParams().width = AppUtils.dpToPx(this.requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            this.tradeMarkStopLayout.getLayoutParams().height = AppUtils.dpToPx(this.requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            // The configured logo is loaded into both areas only when SdkConfig.logo is not blank;
            // otherwise they keep what the layout holds.
            if (!AppUtils.isBlank(SdkConfig.logo)) {
                AppUtils.showOnUiThread(this.tradeMarkLayout, this.getActivity(), SdkConfig.logo);
                AppUtils.showOnUiThread(this.tradeMarkStopLayout, this.getActivity(), SdkConfig.logo);
            }

        }

        // GONE, unlike INVISIBLE, lets the layout reclaim the space of both background images.
        if (!this.requireContext().getResources().getBoolean(R.bool.usedTexturesUnderBackground)) {
            this.bottomBackgroundPreview.setVisibility(View.GONE);
            this.bottomBackground.setVisibility(View.GONE);
        } else {
            this.bottomBackgroundPreview.setVisibility(View.VISIBLE);
            this.bottomBackground.setVisibility(View.VISIBLE);
        }

        // Header style FIRST shows only the force-exit button and SECOND only the back button. Any
        // other value leaves both as the layout declares them.
        if (this.requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.FIRST.getValue()) {
            this.backButton.setVisibility(View.GONE);
            this.forceExitButton.setVisibility(View.VISIBLE);
        } else if (this.requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.SECOND.getValue()) {
            this.backButton.setVisibility(View.VISIBLE);
            this.forceExitButton.setVisibility(View.GONE);
        }

        this.showStep(INITIAL_STEP + 1);
        this.captureButton.setOnClickListener(this.clickListener);
        this.supportText.setOnClickListener(this.clickListener);
        this.forceExitButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.switchCameraButton.setOnClickListener(this.clickListener);
        this.nextButton.setOnClickListener(this.clickListener);
        this.repeatButton.setOnClickListener(this.clickListener);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();

        BaseEkycActivity activity = this.getHostActivity();
        // On tablets only, the result container is narrowed to the front fragment's preview width
        // minus 64 dp of padding. For example, a 1200 px preview with 128 px of padding gives 1072
        // px. Without a preview size, the width starts from -1.
        if (activity != null && activity.frontFragment != null) {
            Resources rs = activity.getResources();
            if (rs.getBoolean(R.bool.isTablet)) {
                int padding = AppUtils.dpToPx(64);
                int width = activity.frontFragment.previewSize != null ? activity.frontFragment.previewSize.getWidth() : -1;
                View container = this.resultContainer;
                if (container != null) {
                    ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.width = width - padding;
                    container.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        this.stopBackgroundThread();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy so it can be garbage collected. Views
        // not listed here stay referenced until the next onCreateView.
        this.tradeMarkLayout = null;
        this.tradeMarkStopLayout = null;
        this.nextButton = null;
        this.switchCameraButton = null;
        this.portraitContainer = null;
        this.guideLayout = null;
        this.repeatButton = null;
        this.captureButton = null;
        this.bottomBackground = null;
        this.bottomBackgroundPreview = null;
    }

    public final void showStep(int step) {
        int[] mapping = OrdinalMap.ordinalMap;
        // A step of 0 throws a NullPointerException, and a step beyond the map's length throws
        // ArrayIndexOutOfBoundsException. Otherwise the map entry at step - 1 picks the screen,
        // and values other than 1 or 2 change nothing.
        if (step == 0) {
            throw null;
        }
        switch (mapping[step - 1]) {
            case 1:
                // Capture screen. The SdkConfig step id and last-step values are set first, then
                // Next is disabled; case 2 enables it again.
                SdkConfig.currentStepId = SDKEnum.StepIdEnum.PORTRAIT_BASIC_SCREEN.getValue();
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Capture_Face_Basic.getValue();
                this.nextButton.setEnabled(false);
                this.guideBottomText.setText(Html.fromHtml(this.getString(R.string.portrait_guide_bottom_manual), Html.FROM_HTML_MODE_COMPACT));
                this.guideTopText.setText(Html.fromHtml(this.getString(R.string.ekyc_face_authen), Html.FROM_HTML_MODE_COMPACT));
                this.supportText.setText(Html.fromHtml(this.getString(R.string.ekyc_support), Html.FROM_HTML_MODE_COMPACT));
                this.supportText.setVisibility(View.VISIBLE);

                // Only the header button picked by the resource is made visible again; the other
                // keeps its current visibility.
                if (this.requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.FIRST.getValue()) {
                    this.forceExitButton.setVisibility(View.VISIBLE);
                } else if (this.requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.SECOND.getValue()) {
                    this.backButton.setVisibility(View.VISIBLE);
                }

                this.portraitContainer.setVisibility(View.VISIBLE);
                this.guideLayout.setVisibility(View.VISIBLE);
                if (!SdkConfig.isShowSwitchCamera) {
                    this.switchCameraButton.setVisibility(View.GONE);
                } else {
                    this.switchCameraButton.setVisibility(View.VISIBLE);
                }

                this.captureButton.setVisibility(View.VISIBLE);
                this.cameraResultView.setVisibility(View.GONE);
                this.captureButton.setVisibility(View.VISIBLE);
                // Brightness is raised for the capture step and restored in the preview step
                // below.
                this.raiseBrightness();
                break;
            case 2:
                // Preview screen. The capture controls, the active header button, the guide
                // container and the support text are hidden and the bottom guide text is cleared.
                // The captured circle image and the result view are shown.
                SdkConfig.currentStepId = SDKEnum.StepIdEnum.PREVIEW_PORTRAIT_BASIC_SCREEN.getValue();
                SdkConfig.lastStep = SDKEnum.LastStepEnum.Preview_Face_Basic.getValue();
                this.nextButton.setEnabled(true);
                this.restoreBrightness();
                this.guideBottomText.setText("");
                this.switchCameraButton.setVisibility(View.GONE);
                this.captureButton.setVisibility(View.GONE);

                if (this.requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.FIRST.getValue()) {
                    this.forceExitButton.setVisibility(View.GONE);
                } else if (this.requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.SECOND.getValue()) {
                    this.backButton.setVisibility(View.GONE);
                }

                this.portraitContainer.setVisibility(View.GONE);
                this.supportText.setVisibility(View.GONE);
                this.repeatText.setText(Html.fromHtml(this.getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                this.capturedCircleImage.setVisibility(View.VISIBLE);
                this.cameraResultView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the frame into an immutable ARGB_8888 bitmap before recycling the input, so the
     * stored copy outlives the source. The input is recycled even when getActivity() is null. Callers must
     * not use it after this returns, unless it was already null or recycled.
     */
    public final void onPreviewBitmapReady(Bitmap frame) {
        // A null or recycled frame is ignored: no copy is made, nothing is posted to the UI thread
        // and nothing is recycled.
        if (AppUtils.isNullOrRecycled(frame)) {
            return;
        } else {
            this.previewBitmap = frame.copy(Bitmap.Config.ARGB_8888, false);
            // While the fragment is detached the UI dispatch is skipped, but the copy is still
            // kept in previewBitmap.
            if (this.getActivity() != null) {
                this.getActivity().runOnUiThread(new DispatchRunnable(16, this));
            }

            frame.recycle();
        }
    }

    /**
     * Each bitmap is recycled and set to null only while it is still live. A second call therefore
     * finds nothing to do, and later code sees null rather than a recycled bitmap.
     */
    public final void releaseBitmaps() {
        if (!AppUtils.isNullOrRecycled(this.capturedBitmap)) {
            this.capturedBitmap.recycle();
            this.capturedBitmap = null;
        }

        if (!AppUtils.isNullOrRecycled(this.previewBitmap)) {
            this.previewBitmap.recycle();
            this.previewBitmap = null;
        }

    }

}
