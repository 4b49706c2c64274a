/*
 * Shows the oval-capture guide and lets the user leave it or continue. onCreateView records the
 * step in SdkConfig and picks the far or default Lottie guide. It shows the video container for
 * HELP_V1 or the animated one otherwise, and shows or hides skip and understand together. It also
 * sizes the logos and picks back or force-exit from the header-bar setting; for HELP_V1 it loads
 * and starts a guide video chosen by language. Skip and understand hand off to callback, while
 * back and force-exit pause the video and forward a back press. onPause, onResume and
 * onDestroyView suspend, resume and stop playback.
 */
package app.ekyc.camera;

import app.camera.BaseFragment;
import app.camera.CompletionListener;

import ekyc.ui.BaseEkycActivity;

import app.anim.ValueUpdateListener;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;

import app.collect.AppUtils;

/**
 * Trang hướng dẫn Oval — hỗ trợ 2 luồng:
 * <ul>
 *   <li>modelHelpOvalEnum == HELP_V1: video + {@code firstOvalContainer}</li>
 *   <li>còn lại: animation/ mô tả + {@code defaultOvalContainer}</li>
 * </ul>
 */
public class HelpOvalFragment extends BaseFragment {

    public static final int STATE_INITIAL = 0;
    public ImageView backButton;
    public ImageView forceExitButton;
    public ConstraintLayout defaultOvalContainer;
    public RelativeLayout firstOvalContainer;
    public LinearLayout understandLayout;
    public LinearLayout skipVideoLayout;
    public LottieAnimationView guideAnimation;
    public TextView helpContent;
    public TextView noVideoWarning;
    public VideoView helpVideo;
    public LinearLayout trademarkStop;
    public LinearLayout trademarkDefault;
    /**
     * Read by SkipVideoClickListener and UnderstandClickListener, which cast it to
     * OnGuideCompleteListener; a host object that does not implement that interface throws
     * ClassCastException on click.
     */
    public BaseEkycActivity callback;

    @Override
    public final void onPause() {
        super.onPause();
        if (helpVideo != null) {
            // suspend frees the player's resources, and the resume call in onResume reopens the
            // video.
            helpVideo.suspend();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (helpVideo != null) {
            helpVideo.resume();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_help_video_oval, container, false);
        // Recorded before any view lookups, so the SDK state marks this step whenever the view is
        // created.
        SdkConfig.currentStepId = SDKEnum.StepIdEnum.HELP_OVAL.getValue();
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Help_Oval.getValue();

        defaultOvalContainer = v.findViewById(R.id.viewContainerOvalDefault);
        firstOvalContainer = v.findViewById(R.id.viewContainerOvalFirst);
        understandLayout = v.findViewById(R.id.btnUnderstand);
        guideAnimation = v.findViewById(R.id.lottieGuideOvalDefault);
        forceExitButton = v.findViewById(R.id.btnForceExit);
        backButton = v.findViewById(R.id.btnBack);
        helpVideo = v.findViewById(R.id.videoView);
        skipVideoLayout = v.findViewById(R.id.llSkipVideo);
        trademarkStop = v.findViewById(R.id.llTradeMarkStop);
        trademarkDefault = v.findViewById(R.id.llTradeMarkDefault);
        helpContent = v.findViewById(R.id.tvContentHelpOvalDefault);
        noVideoWarning = v.findViewById(R.id.tvWarningNoVideo);
        // FACE_FAR has its own guide animation; every other mode uses the default one.
        if (SdkConfig.modeVersionFaceOval == SDKEnum.ModeVersionFaceOval.FACE_FAR.getValue()) {
            guideAnimation.setAnimation(R.raw.ekyc_guide_oval_far_default);
        } else {
            guideAnimation.setAnimation(R.raw.ekyc_guide_oval_default);
        }
        // Raised above its siblings so the skip control draws and receives touches in front of the
        // video area.
        skipVideoLayout.bringToFront();
        // HELP_V1 shows only the video container; any other value shows only the default
        // container.
        if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue()) {
            defaultOvalContainer.setVisibility(View.GONE);
            firstOvalContainer.setVisibility(View.VISIBLE);
        } else {
            defaultOvalContainer.setVisibility(View.VISIBLE);
            firstOvalContainer.setVisibility(View.GONE);
        }
        // Both controls share the flag, so with enableSkipHelp false neither control that calls
        // onComplete is shown.
        if (SdkConfig.enableSkipHelp) {
            skipVideoLayout.setVisibility(View.VISIBLE);
            understandLayout.setVisibility(View.VISIBLE);
        } else {
            skipVideoLayout.setVisibility(View.GONE);
            understandLayout.setVisibility(View.GONE);
        }
        guideAnimation.addAnimatorUpdateListener(new ValueUpdateListener(3, this));
        skipVideoLayout.setOnClickListener(new SkipVideoClickListener(this));
        understandLayout.setOnClickListener(new UnderstandClickListener(this));
        forceExitButton.setOnClickListener(new ForceExitClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        // When the usedLogoEKYC flag is false, both trademark bars keep their space but are
        // invisible. Otherwise each gets a size from integer dp resources converted by dpToPx and
        // shows SdkConfig.logo when it is not blank.
        if (!getResources().getBoolean(R.bool.usedLogoEKYC)) {
            trademarkStop.setVisibility(View.INVISIBLE);
            trademarkDefault.setVisibility(View.INVISIBLE);
        } else {
            trademarkStop.setVisibility(View.VISIBLE);
            trademarkStop.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            trademarkStop.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            if (!AppUtils.isBlank(SdkConfig.logo)) {
                AppUtils.showOnUiThread(trademarkStop, getHostActivity(), SdkConfig.logo);
            }
            trademarkDefault.setVisibility(View.VISIBLE);
            trademarkDefault.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            trademarkDefault.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            if (!AppUtils.isBlank(SdkConfig.logo)) {
                AppUtils.showOnUiThread(trademarkDefault, getHostActivity(), SdkConfig.logo);
            }
        }
        // Set ô solutionEKYCHeaderBar
        if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.FIRST.getValue()) {
            backButton.setVisibility(View.GONE);
            forceExitButton.setVisibility(View.VISIBLE);
        } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.SECOND.getValue()) {
            backButton.setVisibility(View.VISIBLE);
            forceExitButton.setVisibility(View.GONE);
        }
        // Only HELP_V1 loads a video; in other modes helpVideo is left as inflated, though
        // onPause, onResume and onDestroyView still act on it.
        if (SdkConfig.modelHelpOvalEnum == SDKEnum.ModelHelpOvalEnum.HELP_V1.getValue()) {
            boolean languageBlank = AppUtils.isBlank(SdkConfig.languageSdk);
            String videoName = "guide_video_help_oval";
            // Vietnamese, a blank language and any unlisted language all use
            // guide_video_help_oval; only English switches to the _en name.
            if (languageBlank || !SdkConfig.languageSdk.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
                if (!AppUtils.isBlank(SdkConfig.languageSdk) && SdkConfig.languageSdk.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                    videoName = "guide_video_help_oval_en";
                }
            }
            // getIdentifier returns 0 when no raw resource of that name is packaged; then the
            // warning is shown and the video view is hidden instead of playing.
            int videoResourceId = getHostActivity().getResources().getIdentifier(videoName, "raw", getHostActivity().getPackageName());
            if (videoResourceId != 0) {
                noVideoWarning.setVisibility(View.GONE);
                try {
                    // The Uri addresses the raw resource by name under the host's package,
                    // matching the lookup above.
                    Uri uri = Uri.parse("android.resource://" + getHostActivity().getPackageName() + "/raw/" + videoName);
                    helpVideo.setVideoURI(uri);
                    helpVideo.setDrawingCacheEnabled(true);
                    helpVideo.requestFocus();
                    helpVideo.setOnCompletionListener(new CompletionListener(this, 1));
                    helpVideo.start();
                } catch (Exception ex) {
                    // A failure while setting up playback is only logged, and the rest of
                    // onCreateView continues.
                    ex.printStackTrace();
                }
            } else {
                noVideoWarning.setVisibility(View.VISIBLE);
                helpVideo.setVisibility(View.GONE);
            }
        }
        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        backButton = null;
        forceExitButton = null;
        if (helpVideo != null) {
            // stopPlayback ends playback and releases the player for the destroyed view.
            helpVideo.stopPlayback();
        }
    }
}
