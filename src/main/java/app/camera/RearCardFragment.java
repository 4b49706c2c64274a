/*
 * Drives the rear-side ID card capture screen. onCreateView inflates and binds the views, sizes
 * the scanner frame from the screen's aspect ratio, applies logo and header-bar resource settings,
 * and shows step 1. Camera frames arrive through onBackImage or onFrameCaptured, which copy them,
 * may validate the card natively, and post a DispatchRunnable on the UI thread.
 * processCapturedImages then runs Core.process on both copies, frees them, and hands the resulting
 * bitmaps to the listener. updateGuideMessage turns detection messages into guide titles and an
 * active flag, posting every view change to the UI thread through setGuideTitle and
 * setGuideActive.
 */
package app.camera;

import app.runtime.DispatchRunnable;
import app.runtime.ViewPostRunnable;

import ai.icenter.face3d.native_lib.CardConfig;
import ai.icenter.face3d.native_lib.CardWrapper;
import ai.icenter.face3d.native_lib.Utils;

import android.graphics.Bitmap;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum.DocumentTypeEnum;
import com.telviren.idg.sdk.utils.SDKEnum.LastStepEnum;
import com.telviren.idg.sdk.utils.SDKEnum.SolutionHeaderBarEnum;
import com.telviren.idg.sdk.utils.SDKEnum.StepIdEnum;
import com.telviren.idg.sdk.utils.SDKEnum.TypeValidateDocument;
import com.telviren.idg.sdk.utils.SDKEnum.UIFragmentEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.utils.SdkDialogUtils;
import com.telviren.innovation.ai.cv.Core;

import app.collect.AppUtils;

import ekyc.ui.BaseEkycActivity;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;

import callbacks.CameraReadyListener;
import touch.TouchListener;
import viewtree.ViewLayoutListener;

public class RearCardFragment extends BaseFragment {
    public static final int DEFAULT_STEP = 0;

    @Nullable
    public ConstraintLayout frameLayout;
    /**
     * Receives the processed frame and preview bitmaps in processCapturedImages, where it is cast
     * to BitmapCallback.
     */
    @Nullable
    public BaseEkycActivity listener;
    @Nullable
    public View blendedLayout;
    /**
     * Output of Core.process on frameBitmap; null until processCapturedImages runs, and its token
     * may seed SdkConfig.token.
     */
    @Nullable
    public Core.Result frameResult;
    /**
     * Output of Core.process on previewBitmap; the listener is called only when both this and
     * frameResult are non-null.
     */
    @Nullable
    public Core.Result previewResult;
    @Nullable
    public LinearLayout guideLayout;
    /**
     * Immutable ARGB_8888 copy owned by this fragment, made in onFrameCaptured only after
     * validation passes, and freed and nulled by recycleBitmaps.
     */
    @Nullable
    public Bitmap frameBitmap;
    /**
     * Immutable ARGB_8888 copy of the cropped image, made before validation because
     * CardWrapper.validate reads it.
     */
    @Nullable
    public Bitmap previewBitmap;
    @Nullable
    public ImageView scannerWrapper;
    @Nullable
    public ImageView forceExitButton;
    @Nullable
    public ImageView backButton;
    @Nullable
    public LinearLayout listButton;
    @Nullable
    public LinearLayout tradeMarkLayout;
    @Nullable
    public LinearLayout cameraFocusView;
    @Nullable
    public LinearLayout previewLayout;
    @Nullable
    public ConstraintLayout focusLayout;
    @Nullable
    public LottieAnimationView documentResultAnimation;
    @Nullable
    public LottieAnimationView feedbackAnimation;
    @Nullable
    public LinearLayout resultContainer;
    @Nullable
    public LinearLayout nextButton;
    @Nullable
    public LinearLayout tradeMarkStopLayout;
    @Nullable
    public ImageView capturedImage;
    @Nullable
    public RelativeLayout resultLayout;
    @Nullable
    public LinearLayout repeatButton;
    @Nullable
    public TextView guideTopText;
    @Nullable
    public TextView guideBottomText;
    @Nullable
    public TextView guideImageText;
    @Nullable
    public TextView repeatText;
    @Nullable
    public ImageButton captureButton;
    @Nullable
    public TextView topResultText;

    @Nullable
    public ImageButton switchCameraButton;
    @Nullable
    public FrameLayout feedbackLayout;
    @Nullable
    public TextView feedbackText;
    @Nullable
    public ImageView overlayTopLeft;
    @Nullable
    public ImageView overlayTopRight;
    @Nullable
    public ImageView overlayBottomLeft;
    @Nullable
    public ImageView overlayBottomRight;
    @Nullable
    public View scannerView;


    /**
     * One instance serves the capture, force-exit, back, next and repeat buttons.
     */
    public final ButtonClickListener clickListener = new ButtonClickListener(this);
    /**
     * Set to true by the first detection message other than NO_CARD, which changes how NO_CARD and
     * non-card results are treated afterwards; nothing in this class sets it back to false.
     */
    public boolean rearCaptureStarted = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false, so the caller attaches the returned view to container.
        final View root = inflater.inflate(R.layout.fragment_ekyc_rear, container, false);
        // Paired with stopBackgroundThread in onPause.
        startBackgroundThread();
        currentUiState = UIFragmentEnum.REAR.getValue();
        resultContainer = root.findViewById(R.id.result_container);
        focusLayout = root.findViewById(R.id.focus_layout);
        previewLayout = root.findViewById(R.id.preview_layout);
        blendedLayout = root.findViewById(R.id.blendedLayout);
        cameraFocusView = root.findViewById(R.id.viewCameraFocus);
        guideImageText = root.findViewById(R.id.tvGuildImage);
        guideLayout = root.findViewById(R.id.guideLayout);
        guideTopText = root.findViewById(R.id.tvGuideTop);
        forceExitButton = root.findViewById(R.id.btnForceExit);
        backButton = root.findViewById(R.id.btnBack);
        guideBottomText = root.findViewById(R.id.tvGuideBottom);
        captureButton = root.findViewById(R.id.btnCapture);

        switchCameraButton = root.findViewById(R.id.btnSwitchCamera);

        tradeMarkLayout = root.findViewById(R.id.llTradeMark);
        listButton = root.findViewById(R.id.btnList);
        frameLayout = root.findViewById(R.id.frame_layout);
        //animationDocument
        documentResultAnimation = root.findViewById(R.id.animationDocumentResult);
        documentResultAnimation.bringToFront();
        // The "**" key path matches every layer, so ColorFilterProvider supplies the colour filter
        // for the whole animation.
        documentResultAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new ColorFilterProvider(this));
        resultLayout = root.findViewById(R.id.viewCameraResult);
        topResultText = root.findViewById(R.id.tvTopResult);
        // Stays hidden until step 2 makes it visible.
        topResultText.setVisibility(View.GONE);
        repeatButton = root.findViewById(R.id.btnRepeat);
        capturedImage = root.findViewById(R.id.imgCaptured);
        nextButton = root.findViewById(R.id.btnNext);
        repeatText = root.findViewById(R.id.textRepeat);
        TextView textUnderStand = root.findViewById(R.id.text_oval_understand);
        tradeMarkStopLayout = root.findViewById(R.id.llTradeMarkStop);
        overlayTopLeft = root.findViewById(R.id.overlay_top_left);
        overlayTopRight = root.findViewById(R.id.overlay_top_right);
        overlayBottomLeft = root.findViewById(R.id.overlay_bottom_left);
        overlayBottomRight = root.findViewById(R.id.overlay_bottom_right);
        feedbackLayout = root.findViewById(R.id.rlFeedback);
        feedbackText = root.findViewById(R.id.txtFeedback);
        feedbackAnimation = root.findViewById(R.id.animationFeedback);
        feedbackText.bringToFront();

        // Full screen width minus the _13sdp dimension gives the scanner frame width.
        final int viewWidth = requireContext().getResources().getDisplayMetrics().widthPixels
                - getResources().getDimensionPixelSize(R.dimen._13sdp);

        DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        float aspectRatio = (float) screenHeight / screenWidth;
        float correctionFactor = 0.67f; // Giảm chiều dài 33%
        float diff = 1.78f;
        // Height is 0.67 of the width, scaled by how much taller the screen is than 1.78; for
        // example, 1080x2340 gives an aspect of 2.1667 and a factor of 1.217, so a 1044 px width
        // yields (int)(1.217 × 699.48) = 851, while a screen of exactly 1.78 gets 0.67 × width.
        int viewHeight = (int) ((aspectRatio / diff) * (viewWidth * correctionFactor));
        scannerWrapper = root.findViewById(R.id.scanner_wrapper);
        // The layout may lack scanner_wrapper, in which case its size is left as inflated.
        if (scannerWrapper != null) {
            ViewGroup.LayoutParams params = scannerWrapper.getLayoutParams();
            params.width = viewWidth;
            params.height = viewHeight;
            scannerWrapper.setLayoutParams(params);
            scannerWrapper.requestLayout();
        }

        // When the logo flag is false, both trademark areas keep their space but are invisible;
        // otherwise they are sized in dp from integer resources.
        if (!getResources().getBoolean(R.bool.usedLogoEKYC)) {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        } else {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            tradeMarkLayout.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            tradeMarkLayout.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            tradeMarkStopLayout.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            tradeMarkStopLayout.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            // The logo is loaded into both areas only when SdkConfig.logo is not blank; otherwise
            // they stay empty at the configured size.
            if (!AppUtils.isBlank(SdkConfig.logo)) {
                AppUtils.showOnUiThread(tradeMarkLayout, getActivity(), SdkConfig.logo);
                AppUtils.showOnUiThread(tradeMarkStopLayout, getActivity(), SdkConfig.logo);
            }
        }

        // FIRST shows only force-exit, SECOND shows only back, and any other value leaves both
        // buttons as inflated.
        if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.FIRST.getValue()) {
            backButton.setVisibility(View.GONE);
            forceExitButton.setVisibility(View.VISIBLE);
        } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.SECOND.getValue()) {
            backButton.setVisibility(View.VISIBLE);
            forceExitButton.setVisibility(View.GONE);
        }

        // The transparent colour replaces the textured background only when textures are turned
        // off.
        if (!requireContext().getResources().getBoolean(R.bool.usedTexturesUnderBackground)) {
            frameLayout.setBackgroundResource(R.color.colorEkycTransparent);
        }

        // Step 1 reads ScanEnumMap.ORDINAL_MAP[0] to choose the capture branch in showStep.
        showStep(1);

        cameraFocusView.setOnTouchListener(new TouchListener(1));

        captureButton.setOnClickListener(clickListener);
        forceExitButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        repeatButton.setOnClickListener(clickListener);

        // The listener runs on layout passes of the scanner view, after real sizes are known.
        scannerView = root.findViewById(R.id.scanner);
        if (scannerView != null) {
            scannerView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewLayoutListener(4, this)
            );
        }

        return root;
    }

    /**
     * Matches the preview-related views to the camera preview width, which is MATCH_PARENT when
     * previewSize is null. For example, a preview width of 1200 at density 2 makes focusWidth 128,
     * so the scanner wrapper gets 1216 and the result container 1072. It is called from onResume
     * on tablets, either directly or later through CameraReadyListener.
     */
    public void adjustLayoutWidths(Camera2Fragment fragment) {
        int focusWidth = AppUtils.dpToPx(64);
        int previewWidth = fragment.previewSize != null ? fragment.previewSize.getWidth() : ConstraintLayout.LayoutParams.MATCH_PARENT;

        // Adjust preview layout width
        if (previewLayout != null) {
            ViewGroup.LayoutParams params = previewLayout.getLayoutParams();
            params.width = previewWidth;
            previewLayout.setLayoutParams(params);
        }

        // Adjust focus layout width
        if (focusLayout != null) {
            ViewGroup.LayoutParams params = focusLayout.getLayoutParams();
            params.width = previewWidth;
            focusLayout.setLayoutParams(params);
        }

        // Adjust scanner wrapper width
        View view = scannerWrapper;
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The 16 is added in raw pixels, not dp.
            params.width = (previewWidth + 16);
            view.setLayoutParams(params);
        }

        // Adjust result container width
        View resultContainer = this.resultContainer;
        if (resultContainer != null) {
            ViewGroup.LayoutParams params = resultContainer.getLayoutParams();
            // The result container is narrower than the preview by the 64 dp focus width.
            int containerWidth = previewWidth - focusWidth;
            params.width = containerWidth;
            resultContainer.setLayoutParams(params);
        }
    }

    public void showStep(int rearStep) {
        // rearStep is 1-based, so 0 would index -1 and throw; map values other than 1 and 2 change
        // nothing.
        switch (ScanEnumMap.ORDINAL_MAP[rearStep - 1]) {
            case 1: // capture the rear side
                // These globals record the current screen for the SDK, and step 2 overwrites them.
                SdkConfig.stepId = StepIdEnum.BACK_SCREEN.getValue();
                SdkConfig.lastStep = LastStepEnum.Capture_Back.getValue();
                // Next stays disabled until the preview step enables it.
                nextButton.setEnabled(false);
                guideImageText.setText(getString(R.string.ekyc_capture_rear_card));
                guideTopText.setText("");
                if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.FIRST.getValue()) {
                    forceExitButton.setVisibility(View.VISIBLE);
                } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.SECOND.getValue()) {
                    backButton.setVisibility(View.VISIBLE);
                }
                // The document type picks the top guide text; any other type keeps the empty top
                // text set above and the bottom text unchanged.
                if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt), Html.FROM_HTML_MODE_COMPACT));
                } else if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()) {
                    guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_ccgc), Html.FROM_HTML_MODE_COMPACT));
                } else if (SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_sau_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
                }

                captureButton.setVisibility(View.VISIBLE);
                listButton.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                break;

            case 2: // preview the captured rear side
                SdkConfig.stepId = StepIdEnum.PREVIEW_BACK_SCREEN.getValue();
                SdkConfig.lastStep = LastStepEnum.Preview_Back.getValue();
                nextButton.setEnabled(true);
                // Entering preview plays the result animation and hides capture and camera
                // switching, so no new capture starts while the result is shown.
                documentResultAnimation.playAnimation();
                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);
                switchCameraButton.setVisibility(View.GONE);

                guideTopText.setText("");
                guideBottomText.setText("");
                if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.FIRST.getValue()) {
                    forceExitButton.setVisibility(View.GONE);
                } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.SECOND.getValue()) {
                    backButton.setVisibility(View.GONE);
                }

                captureButton.setVisibility(View.GONE);
                listButton.setVisibility(View.VISIBLE);
                repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                topResultText.setVisibility(View.VISIBLE);
                capturedImage.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Posts ResultUpdater to the UI thread so detection threads can call this; it does nothing
     * once no host activity exists.
     */
    public void setGuideActive(boolean isActive) {
        if (getHostActivity() == null) {
            return;
        }
        getHostActivity().runOnUiThread(new ResultUpdater(this, isActive));
    }

    /** The document camera's capture of the back (camera.callbacks.CaptureListener). */
    public void onBackImage(Bitmap frame, Bitmap cropped) {
        // Passes both bitmaps straight through, so the recycling rules of onFrameCaptured apply to
        // the caller.
        onFrameCaptured(frame, cropped);
    }

    /**
     * Callers must not use either bitmap after a successful call, because both originals are
     * recycled at the end. If either one is already recycled, the method returns before doing
     * anything.
     */
    public void onFrameCaptured(Bitmap frameBitmap, Bitmap previewBitmap) {

        if (AppUtils.anyRecycled(frameBitmap, previewBitmap)) {
            return;
        }
        this.previewBitmap = previewBitmap.copy(Bitmap.Config.ARGB_8888, false);

        // Only Basic and MediumFlip validation run the native card check; other types go straight
        // to copying the frame.
        if (SdkConfig.typeValidateDocument == TypeValidateDocument.Basic.getValue()
                || SdkConfig.typeValidateDocument == TypeValidateDocument.MediumFlip.getValue()) {
            CardConfig config = new CardConfig(false, 1);
            boolean isValid = CardWrapper.validate(this.previewBitmap, config);
            // On a failed check the method returns before frameBitmap is copied or anything is
            // dispatched; it calls setDetecting(true) on the host's rearFragment and shows the
            // invalid-card dialog.
            if (!isValid) {
                if (getHostActivity() == null) {
                    return;
                }
                getHostActivity().rearFragment.setDetecting(true);
                SdkDialogUtils.showInvalidCardDialog(getHostActivity());
                return;
            }
        }

        this.frameBitmap = frameBitmap.copy(Bitmap.Config.ARGB_8888, false);

        // The UI-thread dispatch is skipped when the fragment is detached, but the copies are
        // still kept.
        if (this.getActivity() != null) {
            getActivity().runOnUiThread(new DispatchRunnable(10, this));
        }

        // Safe to free here because the fields already hold separate copies.
        frameBitmap.recycle();
        previewBitmap.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseEkycActivity sdkActivity = getHostActivity();
        if (sdkActivity != null) {
            Camera2Fragment cameraFragment = sdkActivity.rearFragment;
            // Width adjustment applies only on tablets. If the camera is not ready yet, a
            // CameraReadyListener is stored on the camera fragment, replacing any listener already
            // set.
            if (cameraFragment != null && sdkActivity.getResources().getBoolean(R.bool.isTablet)) {
                if (cameraFragment.cameraReady) {
                    adjustLayoutWidths(cameraFragment);
                } else {
                    cameraFragment.readyListener = new CameraReadyListener(this, 0, cameraFragment);

                }
            }
        }
    }

    public static void processCapturedImages(RearCardFragment fragment) {
        // Both Core.process calls must run before recycleBitmaps, because pixelsWithHeader reads
        // the bitmaps that recycleBitmaps frees and nulls.
        fragment.previewResult = Core.process(AppUtils.pixelsWithHeader(fragment.previewBitmap));
        fragment.frameResult = Core.process(AppUtils.pixelsWithHeader(fragment.frameBitmap));
        fragment.recycleBitmaps();

        // The token is taken from the frame result only when none is stored yet, so an existing
        // token is never replaced.
        if (AppUtils.isBlank(SdkConfig.token) && fragment.frameResult != null) {
            SdkConfig.token = fragment.frameResult.getTk();
        }

        // If either result is null, the listener gets nothing for this capture.
        if (fragment.previewResult != null && fragment.frameResult != null) {
            Bitmap previewBmp = AppUtils.createBitmapFromPixels(fragment.previewResult.getArray());
            Bitmap frameBmp = AppUtils.createBitmapFromPixels(fragment.frameResult.getArray());

            // The listener must also implement BitmapCallback, or the cast throws
            // ClassCastException.
            if (fragment.listener != null) {
                ((BitmapCallback) fragment.listener).onImagesCaptured(frameBmp, previewBmp);
            }
        }
    }

    public void updateGuideMessage(Utils.MESSAGE message, boolean isCard) {
        // Before the first message other than NO_CARD, NO_CARD is ignored entirely; after that, a
        // non-card result or NO_CARD shows a prompt title with the guide inactive. For example,
        // NO_CARD first does nothing, and then CARD_BLUR with isCard true sets the flag and shows
        // the blur title, inactive.
        if (getHostActivity() == null) return;

        if (!rearCaptureStarted) {
            if (message == Utils.MESSAGE.NO_CARD) return;
            rearCaptureStarted = true;
            // On the first accepted message, a non-card result shows the capture prompt and skips
            // the specific messages below.
            if (!isCard) {
                setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_capture_rear_card));
                setGuideActive(false);
                return;
            }
        } else {
            if (!isCard) {
                setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_capture_rear_card));
                setGuideActive(false);
                return;
            }
            if (message == Utils.MESSAGE.NO_CARD) {
                setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_card_rear));
                setGuideActive(false);
                return;
            }
        }

        // NO_CARD never reaches this chain, because both branches above return on it; any message
        // not listed here counts as ready and makes the guide active.
        if (message == Utils.MESSAGE.CARD_BLUR) {
            setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_card_blur));
            setGuideActive(false);
        } else if (message == Utils.MESSAGE.CARD_NEAR) {
            setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_card_near));
            setGuideActive(false);
        } else if (message == Utils.MESSAGE.CARD_FAR) {
            setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_card_far));
            setGuideActive(false);
        } else if (message == Utils.MESSAGE.CARD_TILT) {
            setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_card_tilt));
            setGuideActive(false);
        } else if (message == Utils.MESSAGE.CARD_LEFT || message == Utils.MESSAGE.CARD_TOP
                || message == Utils.MESSAGE.CARD_RIGHT || message == Utils.MESSAGE.CARD_BOTTOM) {
            setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_wobbly));
            setGuideActive(false);
        } else {
            setGuideTitle(getHostActivity().getResources().getString(R.string.ekyc_title_ready));
            setGuideActive(true);
        }
    }

    @Override
    public void onPause() {
        // The background thread is stopped before the superclass pause runs.
        stopBackgroundThread();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Drops references to the destroyed view hierarchy so the fragment does not keep those
        // views alive; the captured bitmaps and results are left as they are.
        super.onDestroyView();
        tradeMarkLayout = null;
        tradeMarkStopLayout = null;
        documentResultAnimation = null;
        nextButton = null;
        frameLayout = null;
        feedbackAnimation = null;
        blendedLayout = null;
        repeatButton = null;
        guideTopText = null;
        guideBottomText = null;
        guideImageText = null;
        resultLayout = null;
        capturedImage = null;
        captureButton = null;
        forceExitButton = null;
        overlayBottomLeft = null;
        overlayBottomRight = null;
        overlayTopLeft = null;
        overlayTopRight = null;
        backButton = null;
        listButton = null;
        feedbackLayout = null;
        guideLayout = null;
        switchCameraButton = null;
    }

    public void setGuideTitle(String title) {
        // Posts the title change to the UI thread through ViewPostRunnable, and does nothing once
        // no host activity exists.
        if (getHostActivity() == null) return;
        getHostActivity().runOnUiThread(new ViewPostRunnable(this, 25, title));
    }

    public void recycleBitmaps() {
        // Each field is skipped when null or already recycled and is nulled after recycling, so
        // repeated calls do nothing.
        if (!AppUtils.isNullOrRecycled(frameBitmap)) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        if (!AppUtils.isNullOrRecycled(previewBitmap)) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }
}
