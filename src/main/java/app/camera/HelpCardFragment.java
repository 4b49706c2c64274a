/*
 * Shows the card-capture help screen: a guide video and a guide panel chosen by document type,
 * with Understand, Back, Force exit and Skip video buttons. onViewCreated records the step in
 * SdkConfig, wires the buttons, starts the video, inflates the guide into its ViewStub and applies
 * logo and header-bar settings from resources. The video is suspended in onPause, resumed in
 * onResume and stopped in onDestroyView, which also drops the view references. GuideClickListener
 * reads the step containers and the listener field from here.
 */
package app.camera;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.widget.BasicGuideDrawable;
import app.collect.AppUtils;
import ekyc.ui.BaseEkycActivity;

public class HelpCardFragment extends BaseFragment {

    public static final int GUIDE_FLAG = 0;

    /**
     * One instance serves Understand, Back and Force exit; Skip video gets its own
     * FragmentClickListener.
     */
    public final GuideClickListener clickListener = new GuideClickListener(this);
    public View guideView;
    public LinearLayout understandButton;
    public LinearLayout logoContainer;
    public ConstraintLayout stepOneContainer;
    public RelativeLayout stepTwoContainer;
    public VideoView videoView;
    public LinearLayout skipVideoButton;
    public ImageView forceExitButton;
    public ImageView backButton;
    /**
     * GuideClickListener calls this as a GuideCallback, so the activity stored here must implement
     * that interface; when it is null, Understand does nothing unless skipStepOne is set.
     */
    public BaseEkycActivity listener;

    @Override
    public final void onPause() {
        super.onPause();
        // videoView is null before the view is created and after onDestroyView, so both lifecycle
        // calls check it.
        if (this.videoView != null) {
            this.videoView.suspend();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.videoView != null) {
            this.videoView.resume();
        }
    }

    @Override
    public final void onViewCreated(final View view, android.os.Bundle savedInstanceState) {
        SdkConfig.stepId = SDKEnum.StepIdEnum.HELP_CARD.getValue();
        SdkConfig.lastStep = SDKEnum.LastStepEnum.Help_Document.getValue();
        this.understandButton = view.findViewById(R.id.btnUnderstand);
        final TextView text_oval_understand = view.findViewById(R.id.text_oval_understand);
        this.understandButton.setOnClickListener(this.clickListener);
        this.logoContainer = view.findViewById(R.id.llTradeMarkStop);
        this.stepOneContainer = view.findViewById(R.id.viewContainerStepOne);
        this.forceExitButton = view.findViewById(R.id.btnForceExit);
        this.backButton = view.findViewById(R.id.btnBack);
        this.forceExitButton.setOnClickListener(this.clickListener);
        this.backButton.setOnClickListener(this.clickListener);
        this.stepTwoContainer = view.findViewById(R.id.viewContainerStepTwo);
        this.videoView = view.findViewById(R.id.videoView);
        this.skipVideoButton = view.findViewById(R.id.llSkipVideo);
        // Raised above the other views so the video does not cover it.
        this.skipVideoButton.bringToFront();
        if (SdkConfig.skipVideoVisible) {
            this.skipVideoButton.setVisibility(View.VISIBLE);
        } else {
            this.skipVideoButton.setVisibility(View.GONE);
        }
        this.skipVideoButton.setOnClickListener(new FragmentClickListener(this));
        String s;
        // Only an exact match on the English value picks the _en video; blank, Vietnamese or any
        // other language gets the default. For example, languageSdk equal to the English value
        // fails the Vietnamese test, passes the English one and yields guide_video_help_card_en.
        if (AppUtils.isBlank(SdkConfig.languageSdk) || !SdkConfig.languageSdk.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
            if (!AppUtils.isBlank(SdkConfig.languageSdk) && SdkConfig.languageSdk.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
                s = "guide_video_help_card_en";
            } else {
                s = "guide_video_help_card";
            }
        } else {
            s = "guide_video_help_card";
        }
        try {
            // Builds an android.resource URI for a raw resource of this package; any failure,
            // including a detached activity, is only printed and the screen goes on without video.
            this.videoView.setVideoURI(Uri.parse("android.resource://" + this.getActivity().getPackageName() + "/raw/" + s));
            this.videoView.setDrawingCacheEnabled(true);
            this.videoView.requestFocus();
            this.videoView.setOnCompletionListener(new CompletionListener(this, 0));
            this.videoView.start();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        final ViewStub viewStub = view.findViewById(R.id.layout_guide);
        // put a fresh stub back in place of a previously inflated guide
        if (this.guideView != null) {
            final ViewParent parent = this.guideView.getParent();
            if (parent == null || !(parent instanceof ViewGroup)) {
                throw new IllegalStateException("ViewStub must have a non-null ViewGroup viewParent");
            }
            final ViewGroup viewGroup = (ViewGroup) parent;
            final int indexOfChild = viewGroup.indexOfChild(this.guideView);
            if (indexOfChild < 0) {
                throw new IllegalArgumentException("ViewStub must have a valid layoutResource");
            }
            final int id = this.guideView.getId();
            final ViewGroup.LayoutParams layoutParams = this.guideView.getLayoutParams();
            viewGroup.removeView(this.guideView);
            final ViewStub inflatedId = new ViewStub(viewGroup.getContext());
            inflatedId.setInflatedId(id);
            inflatedId.setLayoutParams(layoutParams);
            viewGroup.addView(inflatedId, indexOfChild);
        }
        // Identity and military cards share one layout, while chip cards, passports and driver
        // licences each get their own. Any other type sets no layout resource and ViewStub.inflate
        // then throws, so documentType must be one of these five.
        if (SdkConfig.documentType != SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue() && SdkConfig.documentType != SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
            if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue()) {
                viewStub.setLayoutResource(R.layout.ekyc_guide_cmt_chip);
                // Chip cards show the QR scan label when QR scanning is on, otherwise the
                // front-card capture label.
                if (SdkConfig.isEnableScanQRCode) {
                    text_oval_understand.setText(this.getString(R.string.ekyc_btn_qr_code_scan));
                } else {
                    text_oval_understand.setText(this.getString(R.string.ekyc_capture_front_card));
                }
            } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.PASSPORT.getValue()) {
                viewStub.setLayoutResource(R.layout.ekyc_guide_passport);
                text_oval_understand.setText(this.getString(R.string.ekyc_got_it));
            } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.DRIVER_LICENSE.getValue()) {
                viewStub.setLayoutResource(R.layout.ekyc_guide_car_card);
                text_oval_understand.setText(this.getString(R.string.ekyc_got_it));
            }
        } else {
            viewStub.setLayoutResource(R.layout.ekyc_guide_cmt);
            text_oval_understand.setText(this.getString(R.string.ekyc_capture_front_card));
        }
        this.guideView = viewStub.inflate();
        final TextView textView = this.guideView.findViewById(R.id.title);
        // The title view may be absent from a layout; only identity and military cards replace its
        // text.
        if (textView != null) {
            if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD.getValue()) {
                textView.setText(R.string.ekyc_guide_cmt);
            } else if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.MILITARY_CARD.getValue()) {
                textView.setText(R.string.ekyc_guide_cmt_army);
            }
        }
        // Chip cards without QR scanning hide the first step item and relabel the next two with
        // the step 1 and step 2 strings, so the visible steps count from one. The casts need those
        // three ids in the chip layout.
        if (SdkConfig.documentType == SDKEnum.DocumentTypeEnum.IDENTITY_CARD_CHIP.getValue() && !SdkConfig.isEnableScanQRCode) {
            final BasicGuideDrawable basicGuideDrawable = (BasicGuideDrawable) this.guideView.findViewById(R.id.itemCardStep1);
            final BasicGuideDrawable basicGuideDrawable2 = (BasicGuideDrawable) this.guideView.findViewById(R.id.itemCardStep2);
            final BasicGuideDrawable basicGuideDrawable3 = (BasicGuideDrawable) this.guideView.findViewById(R.id.itemCardStep3);
            basicGuideDrawable.setVisibility(View.GONE);
            basicGuideDrawable2.setText(this.getResources().getString(R.string.ekyc_guide_capture_cmt_step_1));
            basicGuideDrawable3.setText(this.getResources().getString(R.string.ekyc_guide_capture_cmt_step_2));
        }
        // INVISIBLE rather than GONE keeps the logo's space in the layout.
        if (!this.getResources().getBoolean(R.bool.usedLogoEKYC)) {
            this.logoContainer.setVisibility(View.INVISIBLE);
        } else {
            this.logoContainer.setVisibility(View.VISIBLE);
            // Size comes from dp integer resources converted to pixels; the logo image itself
            // loads only when SdkConfig.logo is not blank.
            this.logoContainer.getLayoutParams().width = AppUtils.dpToPx(this.getContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            this.logoContainer.getLayoutParams().height = AppUtils.dpToPx(this.getContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            if (!AppUtils.isBlank(SdkConfig.logo)) {
                AppUtils.showOnUiThread(this.logoContainer, this.getActivity(), SdkConfig.logo);
            }
        }
        // FIRST shows only Force exit, SECOND only Back; any other value leaves both as the layout
        // declares.
        if (this.getContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.FIRST.getValue()) {
            this.backButton.setVisibility(View.GONE);
            this.forceExitButton.setVisibility(View.VISIBLE);
        } else if (this.getContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.SECOND.getValue()) {
            this.backButton.setVisibility(View.VISIBLE);
            this.forceExitButton.setVisibility(View.GONE);
        }
        // Called last so the button sits above the freshly inflated guide.
        this.understandButton.bringToFront();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return layoutInflater.inflate(R.layout.fragment_help_card, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        // Clearing the references lets the views be collected while the fragment itself lives on;
        // stopPlayback ends the video and frees its player.
        super.onDestroyView();
        this.logoContainer = null;
        this.skipVideoButton = null;
        this.guideView = null;
        this.understandButton = null;
        this.stepTwoContainer = null;
        this.stepOneContainer = null;
        if (this.videoView != null) {
            this.videoView.stopPlayback();
            this.videoView = null;
        }
    }
}
