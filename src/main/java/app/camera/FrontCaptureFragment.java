/*
 * Runs the front-side document capture screen: onCreateView binds the views, sizes the scanner
 * frame, sets up the logo and header buttons, and enters the capture state through applyStep(1).
 * Detector messages reach updateCardHint and handleFlipMessage, which change the feedback text,
 * the flip hint and whether the capture button shows. A captured pair arrives through
 * onFrontImage, and processFrames copies it and may validate it with CardWrapper.
 * processCapturedCards then runs Core.process on those copies and passes decoded bitmaps to the
 * host. State is shared through the bitmap, result and flag fields and through static SdkConfig
 * values, and the UI methods need the views bound by onCreateView.
 */
package app.camera;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;
import ekyc.ui.BaseEkycActivity;
import app.collect.AppUtils;
import touch.TouchListener;
import viewtree.ViewLayoutListener;

import ai.icenter.face3d.native_lib.CardConfig;
import ai.icenter.face3d.native_lib.CardWrapper;
import ai.icenter.face3d.native_lib.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.telviren.idg.sdk.widget.BasicGuideText;
import com.telviren.innovation.ai.cv.Core;

public class FrontCaptureFragment extends BaseFragment {

    /**
     * applyStep has cases only for 1 and 2, so passing this value matches no case and leaves the
     * screen unchanged.
     */
    public static final int INITIAL_STEP = 0;
    /**
     * onCreateView attaches this one listener to the capture, force-exit, back, next and repeat
     * buttons, so it must tell them apart by the view it receives.
     */
    public final CaptureClickListener clickListener = new CaptureClickListener(this);
    /**
     * Immutable ARGB_8888 copy of the full frame, set by processFrames only after validation
     * passes. recycleBitmaps frees it and sets it to null.
     */
    public Bitmap sourceBitmap;
    /**
     * Immutable copy of the cropped frame. CardWrapper validates it, and Core.process later reads
     * it. It is released together with sourceBitmap.
     */
    public Bitmap validationBitmap;
    /**
     * Becomes true on the first message other than NO_CARD in updateCardHint. Nothing in this
     * class sets it back to false.
     */
    public boolean cardDetected = false;
    /**
     * Set by handleFlipMessage when flipping is done. applyStep(1) reads it to decide whether the
     * capture button shows in the Advance and MediumFlip modes.
     */
    public boolean cardFlipped = false;
    /**
     * Output of Core.process for sourceBitmap. processCapturedCards treats null as a failure and
     * stops there.
     */
    public Core.Result frontResult;
    /**
     * Output of Core.process for validationBitmap, checked for null in the same way as
     * frontResult.
     */
    public Core.Result validationResult;
    public LinearLayout resultContainer, tradeMarkLayout, tradeMarkStopLayout, previewLayout, listButtonLayout, cameraFocusView, guideLayout, btnRepeat, nextButton;
    public ConstraintLayout focusLayout, frameLayout;
    public View blendedLayout, scannerView;
    public BasicGuideText chooseNextText, chooseRepeatText;
    public TextView ovalUnderstandText, repeatText, guideImageText, topResultText, feedbackText, guideTopText, guideBottomText;
    public ImageView forceExitButton, backButton, capturedImage, overlayTopLeft, overlayTopRight, overlayBottomLeft, overlayBottomRight, scannerWrapperView, captureButton;
    public RelativeLayout cameraResultLayout;
    public LottieAnimationView documentResultAnimation, feedbackAnimation;
    public FrameLayout feedbackLayout;
    public BaseEkycActivity resultListener;

    /**
     * Runs both captured frames through Core.process and hands the results to the host. The front
     * result decodes into the first argument of onFrontImagesCaptured and the validation result into
     * the second. resultListener must also implement ImagesCallback, or the cast throws
     * ClassCastException.
     */
    public static void processCapturedCards(FrontCaptureFragment fragment) {
        // Both process calls read the copied bitmaps, so they must come before recycleBitmaps.
        // After that, only the pixel arrays held in the results carry the image.
        fragment.validationResult = Core.process(AppUtils.pixelsWithHeader(fragment.validationBitmap));
        fragment.frontResult = Core.process(AppUtils.pixelsWithHeader(fragment.sourceBitmap));
        fragment.recycleBitmaps();

        // The token is taken from the front result only while SdkConfig.token is empty, so later
        // captures keep the first token. This happens even when validationResult is null.
        if (AppUtils.isNullOrEmpty(SdkConfig.token) && fragment.frontResult != null) {
            SdkConfig.token = fragment.frontResult.getTk();
        }

        // If either result is null, the host gets no callback, and because the copies are already
        // freed, another attempt needs a new capture.
        if (fragment.validationResult == null || fragment.frontResult == null) return;

        // Rebuilds displayable bitmaps from the returned pixel arrays. The cropped image comes
        // from the validation result and the original from the front result.
        Bitmap cropped = AppUtils.createBitmapFromPixels(fragment.validationResult.getArray());
        Bitmap original = AppUtils.createBitmapFromPixels(fragment.frontResult.getArray());

        if (fragment.resultListener != null) {
            ((ImagesCallback) fragment.resultListener).onFrontImagesCaptured(original, cropped);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseEkycActivity host = getHostActivity();
        // Without a host or a rear camera fragment there is no preview size to match, so the
        // layout keeps the sizes set in onCreateView.
        if (host == null || host.rearFragment == null) return;

        // Only tablets resize the layouts to the camera preview width. Phones keep the sizing done
        // in onCreateView.
        boolean isTablet = host.getResources().getBoolean(R.bool.isTablet);

        if (isTablet) {
            Camera2Fragment camera = host.rearFragment;
            // If the camera is ready, the widths are applied now. Otherwise a listener is stored
            // on the camera to apply them later, and it replaces any readyListener already set.
            if (camera.cameraReady) {
                adjustLayoutWidths(camera);
            } else {
                camera.readyListener = new callbacks.CameraReadyListener(this, 1, camera);

            }
        }
    }

    /**
     * Switches the screen between the capture state (1) and the preview state (2), and any other
     * value changes nothing. Each case writes SdkConfig.stepId and lastStep so the global step
     * follows the visible screen. It touches many bound views, so it can only run after
     * onCreateView has found them.
     */
    public final void applyStep(int step) {
        switch (step) {
            // capture step
            case 1:
                SdkConfig.stepId = StepIdEnum.FRONT_SCREEN.getValue();
                SdkConfig.lastStep = LastStepEnum.Capture_Front.getValue();

                // Next is disabled while capturing and enabled in the preview step, so it can only
                // act on a captured image.
                nextButton.setEnabled(false);

                blendedLayout.setVisibility(View.VISIBLE);
                guideLayout.setVisibility(View.VISIBLE);

                // The header-bar integer resource decides whether the exit or the back button
                // shows. A value other than FIRST or SECOND leaves both as they were.
                if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.FIRST.getValue()) {
                    forceExitButton.setVisibility(View.VISIBLE);
                } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.SECOND.getValue()) {
                    backButton.setVisibility(View.VISIBLE);
                }

                // Each document type gets its own guide texts. A type matching none of the five
                // branches keeps whatever texts were already shown.
                if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                    guideImageText.setText(getString(R.string.ekyc_capture_front_card));
                    guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt), Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(R.string.ekyc_choose_capture_rear));
                    chooseRepeatText.setText(getString(R.string.ekyc_choose_repeat));
                } else if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()) {
                    guideImageText.setText(getString(R.string.ekyc_capture_front_card));
                    guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_ccgc), Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(R.string.ekyc_choose_capture_rear));
                    chooseRepeatText.setText(getString(R.string.ekyc_choose_repeat));
                } else if (SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    guideImageText.setText(getString(R.string.ekyc_capture_front_card));
                    guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_mat_truoc_cmt_quandoi), Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(R.string.ekyc_choose_capture_rear));
                    chooseRepeatText.setText(getString(R.string.ekyc_choose_repeat));
                } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()) {
                    // Passport and driver license use ekyc_choose_next_to_ocr for the Next prompt,
                    // where the three card types ask for the rear side.
                    guideImageText.setText(R.string.tv_title_take_passport);
                    guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_passport), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_ho_chieu), Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(R.string.ekyc_choose_next_to_ocr));
                    chooseRepeatText.setText(getString(R.string.ekyc_choose_repeat));
                } else if (SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                    guideImageText.setText(R.string.tv_title_take_driven);
                    guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card), Html.FROM_HTML_MODE_COMPACT));
                    guideTopText.setText(Html.fromHtml(getString(R.string.str_thong_tin_driver), Html.FROM_HTML_MODE_COMPACT));
                    chooseNextText.setText(getString(R.string.ekyc_choose_next_to_ocr));
                    chooseRepeatText.setText(getString(R.string.ekyc_choose_repeat));
                }

                // In Advance and MediumFlip modes the capture button stays hidden until a flip is
                // seen. If cardFlipped is already true when this step is applied again, the button
                // and the flipped hint show at once.
                if (SdkConfig.typeValidateDocument == TypeValidateDocument.Advance.getValue() || SdkConfig.typeValidateDocument == TypeValidateDocument.MediumFlip.getValue()) {
                    captureButton.setVisibility(View.GONE); // First check card flip on
                    if (cardFlipped) {
                        guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card_flipped), Html.FROM_HTML_MODE_COMPACT));
                        captureButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    captureButton.setVisibility(View.VISIBLE);
                }

                // The preview's button row and result layout are hidden so that only the live
                // capture UI remains.
                listButtonLayout.setVisibility(View.GONE);
                cameraResultLayout.setVisibility(View.GONE);
                break;
            // preview step
            case 2:
                // Preview step: shows the captured image and the Next and Repeat row instead of
                // the capture controls.
                SdkConfig.stepId = StepIdEnum.PREVIEW_FRONT_SCREEN.getValue();
                SdkConfig.lastStep = LastStepEnum.Preview_Front.getValue();

                nextButton.setEnabled(true);

                documentResultAnimation.playAnimation();
                // The guide texts are cleared so they do not stay over the captured image.
                guideTopText.setText("");
                guideBottomText.setText("");
                captureButton.setVisibility(View.GONE);
                listButtonLayout.setVisibility(View.VISIBLE);
                // Hides whichever header button the capture step showed, using the same resource
                // check, so the user leaves the preview only through Next or Repeat.
                if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.FIRST.getValue()) {
                    forceExitButton.setVisibility(View.GONE);
                } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.SECOND.getValue()) {
                    backButton.setVisibility(View.GONE);
                }
                topResultText.setVisibility(View.VISIBLE);

                // For the three card types, Next prompts for the rear card and topResultText keeps
                // its layout text. Passport and driver license set their own title and a plain
                // Next label.
                if (SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD.getValue() ||
                        SdkConfig.documentType == DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue() || SdkConfig.documentType == DocumentTypeEnum.MILITARY_CARD.getValue()) {
                    ovalUnderstandText.setText(getResources().getString(R.string.ekyc_capture_rear_card));
                } else if (SdkConfig.documentType == DocumentTypeEnum.PASSPORT.getValue()) {
                    topResultText.setText(R.string.tv_title_image_passport);
                    ovalUnderstandText.setText(getResources().getString(R.string.ekyc_next));
                } else if (SdkConfig.documentType == DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                    topResultText.setText(R.string.tv_title_image_driver);
                    ovalUnderstandText.setText(getResources().getString(R.string.ekyc_next));
                }

                repeatText.setText(Html.fromHtml(getString(R.string.ekyc_repeat), Html.FROM_HTML_MODE_COMPACT));
                capturedImage.setVisibility(View.VISIBLE);
                cameraResultLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Matches the preview, focus, scanner and result widths to the camera preview width. For
     * example, a preview 1080 px wide gives 1080 for the preview and focus layouts, 1096 for the
     * scanner wrapper and 1080 minus the 64 dp margin for the result container. With no preview
     * size, MATCH_PARENT is used as the base.
     */
    public final void adjustLayoutWidths(Camera2Fragment camera) {
        int margin = AppUtils.dpToPx(64);
        int screenWidth = camera.previewSize != null ? camera.previewSize.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;

        // Each view is null-checked, so a layout without one of these views skips it instead of
        // failing.
        if (previewLayout != null) {
            ViewGroup.LayoutParams params = previewLayout.getLayoutParams();
            params.width = screenWidth;
            previewLayout.setLayoutParams(params);
        }

        if (focusLayout != null) {
            ViewGroup.LayoutParams params = focusLayout.getLayoutParams();
            params.width = screenWidth;
            focusLayout.setLayoutParams(params);
        }

        if (scannerWrapperView != null) {
            ViewGroup.LayoutParams params = scannerWrapperView.getLayoutParams();
            // The scanner wrapper is 16 px wider than the preview so that it frames it.
            params.width = screenWidth + 16;
            scannerWrapperView.setLayoutParams(params);
        }

        if (resultContainer != null) {
            ViewGroup.LayoutParams params = resultContainer.getLayoutParams();
            // The result container is narrower than the preview by the 64 dp margin computed
            // above.
            params.width = screenWidth - margin;
            resultContainer.setLayoutParams(params);
        }
    }

    /**
     * Any message other than NO_CARD or CARD_FLIPPING_DONE shows the flipped-card hint.
     * CARD_FLIPPING_DONE records the flip and shows the capture button. Unlike setCaptureEnabled
     * it changes views directly, so it must be called on the UI thread.
     */
    public final void handleFlipMessage(Utils.MESSAGE msg) {
        if (msg != Utils.MESSAGE.NO_CARD && msg != Utils.MESSAGE.CARD_FLIPPING_DONE) {
            guideBottomText.setText(Html.fromHtml(getString(R.string.guide_for_capturing_id_card_flipped), Html.FROM_HTML_MODE_COMPACT));
        }

        if (msg == Utils.MESSAGE.CARD_FLIPPING_DONE) {
            cardFlipped = true;
            captureButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the feedback title and capture button from a detector message. Before the first
     * detection, NO_CARD is ignored, and the first other message marks the card as detected. When
     * flipping is false, the title is always the capture-front prompt with the button hidden,
     * whatever the message. When flipping is true, NO_CARD after detection shows the front title,
     * and other messages go to the quality checks below. For example, CARD_NEAR while flipping
     * shows the near title and hides the button.
     */
    public final void updateCardHint(Utils.MESSAGE msg, boolean flipping) {
        if (getHostActivity() == null) return;
        if (!cardDetected) {
            // NO_CARD before any detection leaves both the title and the button unchanged.
            if (msg == Utils.MESSAGE.NO_CARD) return;
            cardDetected = true;
            if (!flipping) {
                setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_capture_front_card));
                setCaptureEnabled(false);
                return;
            }
            // else fall through below
        } else {
            if (!flipping) {
                setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_capture_front_card));
                setCaptureEnabled(false);
                return;
            }
            // After detection, losing the card while flipping sets the title back to the plain
            // front prompt.
            if (msg == Utils.MESSAGE.NO_CARD) {
                setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_front));
                setCaptureEnabled(false);
                return;
            }
        }

        // Blur, near, far and tilt each have their own title, and all of them hide the capture
        // button.
        if (msg == Utils.MESSAGE.CARD_BLUR) {
            setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_card_blur));
            setCaptureEnabled(false);
        } else if (msg == Utils.MESSAGE.CARD_NEAR) {
            setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_card_near));
            setCaptureEnabled(false);
        } else if (msg == Utils.MESSAGE.CARD_FAR) {
            setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_card_far));
            setCaptureEnabled(false);
        } else if (msg == Utils.MESSAGE.CARD_TILT) {
            setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_card_tilt));
            setCaptureEnabled(false);
        } else {
            // The four edge messages share the wobbly title.
            if (msg == Utils.MESSAGE.CARD_LEFT || msg == Utils.MESSAGE.CARD_TOP || msg == Utils.MESSAGE.CARD_RIGHT || msg == Utils.MESSAGE.CARD_BOTTOM) {
                setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_wobbly));
                setCaptureEnabled(false);
            } else {
                // Any message not matched above, including CARD_FLIPPING_DONE, counts as ready and
                // is the only path that shows the capture button here.
                setTitleText(getHostActivity().getResources().getString(R.string.ekyc_title_ready));
                setCaptureEnabled(true);
            }
        }
    }

    /**
     * Copies both frames as immutable ARGB_8888 bitmaps because the originals are recycled at the
     * end, while the preview step posted to the UI thread shows them until Next processes them. Frames
     * that are already recycled are ignored.
     */
    /** The document camera's capture of the front (camera.callbacks.CaptureListener). */
    public final void onFrontImage(Bitmap frame, Bitmap cropped) {
        // Hands the captured pair to processFrames without changing it.
        processFrames(frame, cropped);
    }

    public final void processFrames(Bitmap frame, Bitmap cropped) {

        // If either input is already recycled, the call returns before any field changes, so the
        // earlier copies and state stay as they were.
        if (AppUtils.anyRecycled(frame, cropped)) {
            return;
        }

        Bitmap.Config cfg = Bitmap.Config.ARGB_8888;
        // The cropped copy is made first because validation below needs it before the frame copy
        // is taken.
        validationBitmap = cropped.copy(cfg, false);

        // Only the Basic and MediumFlip validation types check the cropped frame with CardWrapper.
        // The other types go straight to capture.
        if (SdkConfig.typeValidateDocument == TypeValidateDocument.Basic.getValue() || SdkConfig.typeValidateDocument == TypeValidateDocument.MediumFlip.getValue()) {
            // Built fresh for each validation call with fixed arguments.
            CardConfig config = new CardConfig(false, 0);

            if (!CardWrapper.validate(validationBitmap, config)) {
                // On failure, recycleBitmaps frees the new cropped copy and any sourceBitmap left
                // from before.
                recycleBitmaps();
                // With no host the rear fragment and the dialog cannot be reached, so the method
                // just returns.
                if (getHostActivity() == null) return;
                // When validation fails, the rear fragment is set back to detecting and an error
                // dialog is shown. The frame copy is never made in that case.
                getHostActivity().rearFragment.setDetecting(true);
                SdkDialogUtils.showErrorDialog(getHostActivity());
                return;
            }
        }

        // The frame copy is taken only after validation passes. If getActivity() is null, the
        // copies stay in the fields until recycleBitmaps runs.
        sourceBitmap = frame.copy(cfg, false);
        // Posts the next UI step with this fragment. Nothing is posted when the fragment is
        // detached.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new app.runtime.DispatchRunnable(15, this));
        }

        // The caller's bitmaps are recycled only after both copies exist, so the caller must not
        // use them once this call returns.
        frame.recycle();
        cropped.recycle();
    }

    /**
     * The change is posted to the host's UI thread, so this can be called from any thread. It does
     * nothing when the fragment has no host.
     */
    public final void setCaptureEnabled(boolean enabled) {
        if (getHostActivity() == null) return;

        getHostActivity().runOnUiThread(() -> {
            if (enabled) {
                captureButton.setVisibility(View.VISIBLE);
            } else {
                captureButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the feedback text change to the UI thread in the same way, and likewise does nothing
     * when there is no host.
     */
    public final void setTitleText(String text) {
        if (getHostActivity() == null) return;

        getHostActivity().runOnUiThread(() -> feedbackText.setText(text));
    }

    /**
     * Compares only the RGB parts of the two colors, because the mask drops alpha. For example,
     * 0x80FF0000 formats as "#FF0000". If the effect color's RGB equals the transparent color's
     * RGB, the corners use the content color and the feedback animation is made invisible.
     */
    public final void applyOverlayColor() {
        String activeColor = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.colorEffectDocumentValid)));
        String transparent = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.colorEkycTransparent)));

        if (!activeColor.equals(transparent)) {
            overlayBottomRight.setColorFilter(getResources().getColor(R.color.colorEffectDocumentValid));
            overlayTopRight.setColorFilter(getResources().getColor(R.color.colorEffectDocumentValid));
            overlayTopLeft.setColorFilter(getResources().getColor(R.color.colorEffectDocumentValid));
            overlayBottomLeft.setColorFilter(getResources().getColor(R.color.colorEffectDocumentValid));
        } else {
            overlayBottomRight.setColorFilter(getResources().getColor(R.color.colorContentDocumentValid));
            overlayTopRight.setColorFilter(getResources().getColor(R.color.colorContentDocumentValid));
            overlayTopLeft.setColorFilter(getResources().getColor(R.color.colorContentDocumentValid));
            overlayBottomLeft.setColorFilter(getResources().getColor(R.color.colorContentDocumentValid));
            feedbackAnimation.setAlpha(0f);
        }
    }

    /**
     * Each field is recycled and nulled only if it is neither null nor already recycled. A bitmap
     * recycled elsewhere stays in its field, and a second call on nulled fields does nothing.
     */
    public final void recycleBitmaps() {
        if (!AppUtils.isNullOrRecycled(sourceBitmap)) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (!AppUtils.isNullOrRecycled(validationBitmap)) {
            validationBitmap.recycle();
            validationBitmap = null;
        }
    }

    @Override
    public final void onDestroy() {
        // Stops the thread started in onCreateView before the base class tears the fragment down.
        stopBackgroundThread();
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is added to the container by the
        // fragment framework.
        View view = inflater.inflate(R.layout.fragment_ekyc_front, container, false);

        // The background thread started here is stopped in onDestroy(). The two calls must stay paired.
        startBackgroundThread();
        // Marks the front screen in the state field inherited from BaseFragment.
        currentUiState = UIFragmentEnum.FRONT.getValue();

        resultContainer = view.findViewById(R.id.result_container);
        focusLayout = view.findViewById(R.id.focus_layout);
        previewLayout = view.findViewById(R.id.preview_layout);
        blendedLayout = view.findViewById(R.id.blendedLayout);
        cameraFocusView = view.findViewById(R.id.viewCameraFocus);
        guideImageText = view.findViewById(R.id.tvGuildImage);
        guideLayout = view.findViewById(R.id.guideLayout);
        guideTopText = view.findViewById(R.id.tvGuideTop);
        forceExitButton = view.findViewById(R.id.btnForceExit);
        backButton = view.findViewById(R.id.btnBack);
        guideBottomText = view.findViewById(R.id.tvGuideBottom);
        captureButton = view.findViewById(R.id.btnCapture);
        tradeMarkLayout = view.findViewById(R.id.llTradeMark);
        listButtonLayout = view.findViewById(R.id.btnList);
        frameLayout = view.findViewById(R.id.frame_layout);
        documentResultAnimation = view.findViewById(R.id.animationDocumentResult);
        // The result animation is brought in front of other views, and its value callback applies
        // the color filter from AnimationColorFilter to every layer, because the "**" key path
        // matches all of them.
        documentResultAnimation.bringToFront();
        documentResultAnimation.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new AnimationColorFilter(this));
        cameraResultLayout = view.findViewById(R.id.viewCameraResult);
        topResultText = view.findViewById(R.id.tvTopResult);
        // The title is hidden until the preview step makes it visible.
        topResultText.setVisibility(View.GONE);
        btnRepeat = view.findViewById(R.id.btnRepeat);
        capturedImage = view.findViewById(R.id.imgCaptured);
        nextButton = view.findViewById(R.id.btnNext);
        ovalUnderstandText = view.findViewById(R.id.text_oval_understand);
        repeatText = view.findViewById(R.id.textRepeat);
        tradeMarkStopLayout = view.findViewById(R.id.llTradeMarkStop);
        chooseNextText = view.findViewById(R.id.txtChooseNext);
        chooseRepeatText = view.findViewById(R.id.txtChooseRepeat);
        overlayTopLeft = view.findViewById(R.id.overlay_top_left);
        overlayTopRight = view.findViewById(R.id.overlay_top_right);
        overlayBottomLeft = view.findViewById(R.id.overlay_bottom_left);
        overlayBottomRight = view.findViewById(R.id.overlay_bottom_right);
        feedbackLayout = view.findViewById(R.id.rlFeedback);
        feedbackText = view.findViewById(R.id.txtFeedback);
        feedbackAnimation = view.findViewById(R.id.animationFeedback);
        feedbackText.bringToFront();

        // Must run after the four overlay corners and the feedback animation are bound, since it
        // tints or hides them.
        applyOverlayColor();

        view.findViewById(R.id.root);
        Context ctx = requireContext();
        // Scanner size: width is the screen width minus the padding, and height is ratio / 1.78
        // times 0.67 of that width. For example, with a 1080 x 2340 screen and 40 px padding,
        // realWidth is 1040, ratio is about 2.167, and the height is about 1.217 x 696.8, which
        // gives 848 px.
        float hPadding = getResources().getDimensionPixelSize(R.dimen._13sdp);
        int realWidth = (int) (ctx.getResources().getDisplayMetrics().widthPixels - hPadding);
        DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
        float ratio = (float) metrics.heightPixels / metrics.widthPixels;
        float cameraHeight = ratio / 1.78f * (0.67f * realWidth);

        scannerWrapperView = view.findViewById(R.id.scanner_wrapper);
        if (scannerWrapperView != null) {
            ViewGroup.LayoutParams params = scannerWrapperView.getLayoutParams();
            params.width = realWidth;
            params.height = (int) cameraHeight;
            scannerWrapperView.setLayoutParams(params);
            scannerWrapperView.requestLayout();
        }

        // The usedLogoEKYC flag decides whether the trademark areas are hidden or shown. They are
        // made INVISIBLE so they still take up space.
        if (!requireContext().getResources().getBoolean(R.bool.usedLogoEKYC)) {
            tradeMarkLayout.setVisibility(View.INVISIBLE);
            tradeMarkStopLayout.setVisibility(View.INVISIBLE);
        } else {
            tradeMarkLayout.setVisibility(View.VISIBLE);
            tradeMarkStopLayout.setVisibility(View.VISIBLE);
            // Logo width and height come from integer resources in dp and are converted to pixels.
            tradeMarkLayout.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            tradeMarkLayout.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));

            tradeMarkStopLayout.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            tradeMarkStopLayout.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));

            // The configured logo is loaded into both trademark areas only when SdkConfig.logo is
            // not empty. Otherwise they show whatever the layout holds.
            if (!AppUtils.isNullOrEmpty(SdkConfig.logo)) {
                AppUtils.showOnUiThread(tradeMarkLayout, getActivity(), SdkConfig.logo);
                AppUtils.showOnUiThread(tradeMarkStopLayout, getActivity(), SdkConfig.logo);
            }
        }

        // The initial header button depends on the same resource that applyStep checks.
        if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.FIRST.getValue()) {
            backButton.setVisibility(View.GONE);
            forceExitButton.setVisibility(View.VISIBLE);
        } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.SECOND.getValue()) {
            backButton.setVisibility(View.VISIBLE);
            forceExitButton.setVisibility(View.GONE);
        }

        // Without the background textures, the frame layout gets the transparent color.
        if (!requireContext().getResources().getBoolean(R.bool.usedTexturesUnderBackground))
            frameLayout.setBackgroundResource(R.color.colorEkycTransparent);

        // Entering the capture step must come after all the views it touches are bound, or it
        // would dereference null fields.
        applyStep(1);

        // Touches on the camera focus view are handled by a TouchListener. The buttons all share
        // clickListener.
        cameraFocusView.setOnTouchListener(new TouchListener(2));
        captureButton.setOnClickListener(clickListener);
        forceExitButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        btnRepeat.setOnClickListener(clickListener);

        scannerView = view.findViewById(R.id.scanner);
        if (scannerView != null) {
            // The scanner's layout listener runs once the view has real sizes, and it receives
            // this fragment.
            scannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(6, this));
        }

        return view;
    }

    /**
     * Sets a subset of the view fields to null. Methods that touch them, such as applyStep,
     * handleFlipMessage or the posted setCaptureEnabled task, need a new onCreateView before they
     * run again. Fields such as feedbackText, guideTopText and scannerWrapperView keep their
     * references.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        tradeMarkLayout = null;
        tradeMarkStopLayout = null;
        documentResultAnimation = null;
        nextButton = null;
        frameLayout = null;
        feedbackAnimation = null;
        chooseNextText = null;
        chooseRepeatText = null;
        blendedLayout = null;
        btnRepeat = null;
        resultContainer = null;
        overlayBottomLeft = null;
        overlayTopLeft = null;
        overlayTopRight = null;
        overlayBottomRight = null;
        backButton = null;
        capturedImage = null;
        forceExitButton = null;
        captureButton = null;
        guideBottomText = null;
        cameraResultLayout = null;
        feedbackLayout = null;
    }

}
