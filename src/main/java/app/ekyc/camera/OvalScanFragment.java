/*
 * Shows the oval face-scan Lottie animation with its feedback text and header controls, and steps
 * through far, near and done phases as the capture flow calls setMode. onViewCreated binds the
 * views and registers color callbacks on named animation layers. It also attaches
 * FramePauseListener so playback halts at fixed frames, and sets the step values in SdkConfig.
 * setMode and showFeedback act only while the fragment registered under the tag UIFragment is of
 * this class. setMode jumps the animation to the frame after each pause window and resumes it.
 */
package app.ekyc.camera;

import app.runtime.DispatchRunnable;

import ai.icenter.face3d.native_lib.Utils;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum.LastStepEnum;
import com.telviren.idg.sdk.utils.SDKEnum.ModeCheckLiveNessFace;
import com.telviren.idg.sdk.utils.SDKEnum.SolutionHeaderBarEnum;
import com.telviren.idg.sdk.utils.SDKEnum.StepIdEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.LottieProperty;
import androidx.core.text.HtmlCompat;
import app.collect.AppUtils;
import app.camera.BaseFragment;
import ekyc.ui.BaseEkycActivity;
import app.util.DebugLog;

/**
 * A Fragment that shows the oval face-scan animation and feedback text.
 */
public class OvalScanFragment extends BaseFragment {

    public RelativeLayout rlTop;
    public RelativeLayout rlMiddle;
    public RelativeLayout rlBottom;
    public FrameLayout rlFeedback;
    public View viewCover;

    public TextView tvGuideTop;
    public TextView txtFeedback;
    public TextView tvShowDialogSupport;
    public ImageView imgLogo;
    public ImageView btnBack;
    public ImageView btnForceExit;
    public LottieAnimationView animationView;
    public ImageView imgTextureBottom;
    /** The same views under the names that the camera callbacks lay out. */
    public RelativeLayout topLayout, middleLayout, bottomLayout;
    public ImageView bottomTextureView, logoView;
    public View coverView;

    /**
     * Holds the phase last applied by setMode. It starts at 0, and setMode(2) checks it to refuse
     * going from far straight to done.
     */
    public int mode = 0;

    public BaseEkycActivity faceCaptureListener;

    public static OvalScanFragment newInstance() {
        // The Bundle is empty; nothing is passed in through arguments.
        Bundle args = new Bundle();
        OvalScanFragment fragment = new OvalScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager, not the inflater, adds the view to the
        // container.
        return inflater.inflate(
                R.layout.fragment_ekyc_portrait_oval, container, false);
    }

    @Override
    public final void onViewCreated(final View view, android.os.Bundle savedInstanceState) {
        // Entering the view marks the far-face step in the shared SdkConfig. setMode(1) later
        // switches it to the near step and setMode(2) to done, though mode 2 leaves lastStep at
        // the near value.
        SdkConfig.stepId = StepIdEnum.CHECK_OVAL_FAR.getValue();
        SdkConfig.lastStep = LastStepEnum.Authen_Far_Face.getValue();

        animationView = view.findViewById(R.id.animationScan);
        LottieAnimationView composition = view.findViewById(R.id.animationFeedback);
        // The feedback animation gets one color-filter callback for all its layers. The scan
        // animation gets one per named layer, each matching that layer and all its children.
        composition.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new FeedbackColorListener(OvalScanFragment.this));
        animationView.addValueCallback(new KeyPath("Roll oval 3", "**"), LottieProperty.COLOR_FILTER, new RollOval3Listener(this));
        animationView.addValueCallback(new KeyPath("Roll oval 2", "**"), LottieProperty.COLOR_FILTER, new RollOval2Listener(this));
        animationView.addValueCallback(new KeyPath("Roll oval 1", "**"), LottieProperty.COLOR_FILTER, new RollOval1Listener(this));
        animationView.addValueCallback(new KeyPath("White oval", "**"), LottieProperty.COLOR_FILTER, new WhiteOvalListener(this));
        animationView.addValueCallback(new KeyPath("Background", "**"), LottieProperty.COLOR_FILTER, new BackgroundListener(this));
        animationView.addValueCallback(new KeyPath("Final shape", "**"), LottieProperty.COLOR_FILTER, new FinalShapeListener(this));

        rlTop = view.findViewById(R.id.rlTop);
        rlMiddle = view.findViewById(R.id.rlMiddle);
        rlBottom = view.findViewById(R.id.rlBottom);
        rlFeedback = view.findViewById(R.id.rlFeedback);
        viewCover = view.findViewById(R.id.viewCover);
        txtFeedback = view.findViewById(R.id.txtFeedback);
        tvShowDialogSupport = view.findViewById(R.id.tvShowDialogSupport);
        imgTextureBottom = view.findViewById(R.id.imgTextureBottom);
        tvGuideTop = view.findViewById(R.id.tvGuideTop);
        btnForceExit = view.findViewById(R.id.btnForceExit);
        btnBack = view.findViewById(R.id.btnBack);
        imgLogo = view.findViewById(R.id.imgLogo);
        // The alias fields point at the same view objects bound just above. onDestroyView clears
        // only the originals, so the aliases keep their views.
        topLayout = rlTop;
        middleLayout = rlMiddle;
        bottomLayout = rlBottom;
        bottomTextureView = imgTextureBottom;
        logoView = imgLogo;
        coverView = viewCover;

        // Raising the buttons, then the cover, then the feedback row and support text sets their
        // drawing order, since each bringToFront puts that view above its siblings.
        btnForceExit.bringToFront();
        btnBack.bringToFront();
        ImageView imgBeta = view.findViewById(R.id.logoIBeta);
        // The iBeta badge is only ever made visible here; otherwise it keeps the visibility the
        // layout gives it.
        if (SdkConfig.checkLiveNessFaceMode == ModeCheckLiveNessFace.iBETA.getValue() && SdkConfig.isHiddenDiplomaIbeta == false) {
            imgBeta.setVisibility(View.VISIBLE);
        }

        viewCover.bringToFront();
        viewCover.setAlpha(1.0f);

        rlFeedback.bringToFront();
        txtFeedback.bringToFront();
        txtFeedback.setTextColor(getResources().getColor(R.color.colorEkycWhite));

        // Every animation update goes through FramePauseListener, which stops playback between
        // phases until setMode resumes it.
        animationView.addAnimatorUpdateListener(new FramePauseListener(OvalScanFragment.this));

        // Both strings are parsed as HTML, so markup in the resources shows as styled text.
        tvGuideTop.setText(HtmlCompat.fromHtml(getString(R.string.ekyc_face_authen), Html.FROM_HTML_MODE_COMPACT));
        tvShowDialogSupport.setText(Html.fromHtml(getString(R.string.ekyc_support), Html.FROM_HTML_MODE_COMPACT));

        // INVISIBLE rather than GONE keeps the logo's space in the layout when logos are off.
        if (!requireContext().getResources().getBoolean(R.bool.usedLogoEKYC)) {
            imgLogo.setVisibility(View.INVISIBLE);
        } else {
            imgLogo.setVisibility(View.VISIBLE);

            // With a blank logo, the logo keeps its layout size and no image is loaded.
            if (!AppUtils.isBlank(SdkConfig.logo)) {
                // Width and height come from integer resources in dp and are converted to pixels
                // before the image is loaded.
                imgLogo.getLayoutParams().width = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
                imgLogo.getLayoutParams().height = AppUtils.dpToPx(requireContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
                AppUtils.showOnUiThread(imgLogo, getActivity(), SdkConfig.logo);
            }
        }

        if (requireContext().getResources().getBoolean(R.bool.usedTexturesUnderBackground)) {
            imgTextureBottom.setVisibility(View.VISIBLE);
        } else {
            imgTextureBottom.setVisibility(View.INVISIBLE);
        }

        // Header bar FIRST shows only the force-exit button and SECOND only the back button; any
        // other value leaves both as the layout sets them.
        if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.FIRST.getValue()) {
            btnBack.setVisibility(View.GONE);
            btnForceExit.setVisibility(View.VISIBLE);
        } else if (requireContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SolutionHeaderBarEnum.SECOND.getValue()) {
            btnBack.setVisibility(View.VISIBLE);
            btnForceExit.setVisibility(View.GONE);
        }

        btnForceExit.setOnClickListener(new OvalScanForceExitClickListener(OvalScanFragment.this));

        btnBack.setOnClickListener(new OvalScanBackClickListener(OvalScanFragment.this));

        tvShowDialogSupport.bringToFront();
        tvShowDialogSupport.setOnClickListener(new ContinueClickListener(OvalScanFragment.this));

    }

    /**
     * Modes: 0 is far, 1 is near, 2 is done. An exception from the guard (no fragment under the
     * tag, as after the view is destroyed) is logged, and the method then returns.
     */
    public final void setMode(int mode) {
        try {
            if (getActivity() == null) {
                return;
            }
            if (!getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment").getClass().getName().equals(OvalScanFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        DebugLog.logDebug("mode: ", mode, "jdoe");
        // Mode 0 starts playback, which runs until FramePauseListener halts it in frames 19 to 24.
        if (mode == 0) {
            this.mode = mode;
            animationView.playAnimation();
        } else if (mode == 1) {
            SdkConfig.stepId = StepIdEnum.CHECK_OVAL_NEAR.getValue();
            SdkConfig.lastStep = LastStepEnum.Authen_Near_Face.getValue();

            this.mode = mode;
            // Hiding the feedback row by alpha keeps its layout space while the animation moves to
            // the near phase.
            rlFeedback.setAlpha(0);
            // Frame 26 is the first frame after the far pause window, so resuming here does not
            // stop again at once. The next stop is at 58 to 63 in FACE_FAR mode, or 112 to 117
            // otherwise.
            animationView.setFrame(26);
            animationView.resumeAnimation();

            // DispatchRunnable with code 21 runs on the feedback view's thread after two seconds,
            // holding a reference to this fragment.
            rlFeedback.postDelayed(new DispatchRunnable(21, OvalScanFragment.this), 2000);
        } else if (mode == 2) {
            // Done is refused while still in the far phase: after setMode(0), a call to setMode(2)
            // returns with mode, frame and step unchanged.
            if (this.mode == 0) {
                return;
            }

            SdkConfig.stepId = StepIdEnum.DONE_OVAL.getValue();
            this.mode = mode;
            rlFeedback.setAlpha(0);
            // Frame 119 follows the last pause window, 112 to 117, so FramePauseListener does not
            // stop the animation again.
            animationView.setFrame(119);
            animationView.resumeAnimation();
        }


    }

    public final void showFeedback(Utils.MESSAGE message) {
        try {
            if (getActivity() == null) {
                return;
            }
            if (!getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment").getClass().getName().equals(OvalScanFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Each case makes the feedback row visible before setting text. Any message other than
        // TOO_NEAR, TOO_FAR, MANY_FACES and FIT falls to the frame-your-face prompt.
        switch (message) {
            case TOO_NEAR:
                rlFeedback.setVisibility(View.VISIBLE);

                showFeedbackText(getResources().getString(R.string.ekyc_feedback_move_phone_away));
                break;
            case TOO_FAR:
                rlFeedback.setVisibility(View.VISIBLE);

                showFeedbackText(getResources().getString(R.string.ekyc_feedback_move_phone_closer));
                break;
            case MANY_FACES:
                rlFeedback.setVisibility(View.VISIBLE);

                // This text is a literal rather than a string resource, so it does not change with
                // the app's locale.
                showFeedbackText("Có nhiều hơn một khuôn mặt");
                break;
            case FIT:
                rlFeedback.setVisibility(View.VISIBLE);
                showFeedbackText(getResources().getString(R.string.ekyc_feedback_hold_steady));
                break;
            default:
                rlFeedback.setVisibility(View.VISIBLE);

                showFeedbackText(getResources().getString(R.string.ekyc_feedback_frame_your_face));
                break;
        }
    }

    public final void showFeedbackText(String text) {
        try {
            if (getActivity() == null) {
                return;
            }
            if (!getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment").getClass().getName().equals(OvalScanFragment.class.getName())) {
                return;
            }
        } catch (Exception e) {
            // Unlike the other guards, this catch does not return, so a failed lookup falls
            // through to the second check below.
            e.printStackTrace();
        }
        // The tag lookup is repeated here; if it throws again, the text is left unchanged and the
        // error is logged.
        try {
            if (getActivity().getSupportFragmentManager().findFragmentByTag("UIFragment").getClass().getName().equals(OvalScanFragment.class.getName())) {
                txtFeedback.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases view references after super.onDestroyView(). Later calls to setMode or
     * showFeedback reach the cleared fields unless their guards return first.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();


        // Only these nine fields are cleared; others such as txtFeedback, viewCover and the alias
        // fields still hold their views.
        imgLogo = null;
        animationView = null;
        rlTop = null;
        imgTextureBottom = null;
        rlMiddle = null;
        rlFeedback = null;
        rlBottom = null;
        btnForceExit = null;
        btnBack = null;
    }

}
