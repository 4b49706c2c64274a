/*
 * Shows the face-oval guide screen: a raw guide video in a VideoView, a separate voice track in a
 * MediaPlayer, seek bars, playback and volume controls, and an acknowledge button. onCreateView
 * wires every control to one ControlClickListener and, when both raw resources exist, loads the
 * video and starts the voice. When the voice ends, VideoCompletionListener starts the video, and
 * each video prepare calls startProgressTimers, which posts the two GuideTimerTask instances on
 * handler. The listener and task classes read and write this fragment's public fields directly, so
 * those fields act as shared state. onPause, onDestroyView and the got-it click release the voice
 * player.
 */
package app.ekyc.camera;

import android.graphics.LightingColorFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.camera.BaseFragment;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.utils.SDKEnum;

import ekyc.ui.BaseEkycActivity;

import app.collect.AppUtils;

import listeners.DispatchTouchListener;

public class OvalHelpFragment extends BaseFragment {
    public static final int MODE_DEFAULT = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; both GuideTimerTask
     * instances repost themselves here until onDestroyView removes them.
     */
    public final Handler handler = new Handler();
    public AudioManager audioManager;
    public LinearLayout logoLayout;
    public VideoView videoView;
    public SeekBar seekBar;
    public ImageView backButton;
    /**
     * Only read by ControlClickListener, which casts it to OvalGuideListener; this class never
     * assigns it, so it stays null unless set from outside.
     */
    public BaseEkycActivity callback;
    public FrameLayout placeholder;
    public TextView understandText, noVideoWarning;
    public SeekBar autoSeekBar;
    /**
     * The voice guide player. It is null before onCreateView, when MediaPlayer.create fails, and
     * after releaseMediaPlayer.
     */
    public MediaPlayer guidePlayer;
    public ImageView pauseButton, volumeButton, resumeButton, forceExitButton;
    public LinearLayout understandButton, progressLayout;
    /**
     * volumeToggleCount starts odd so the first volume tap mutes; savedVolume holds the level that
     * the next tap restores.
     */
    public int volumeToggleCount = 1, savedVolume = 0;
    public final ControlClickListener buttonClickListener = new ControlClickListener(this);
    /**
     * Mode 0 task, first posted 4000 ms after each video prepare.
     */
    public final GuideTimerTask hideGuideTask = new GuideTimerTask(this, 0);
    /**
     * Mode 1 task, first posted 100 ms after each prepare; it keeps both seek bars on the video
     * position.
     */
    public final GuideTimerTask progressTask = new GuideTimerTask(this, 1);

    @Override
    public final void onPause() {
        super.onPause();
        // The voice player is released rather than paused, and onResume does not recreate it, so
        // the voice guide does not continue after the fragment comes back.
        if (this.guidePlayer != null) {
            this.releaseMediaPlayer();
        }

        if (this.videoView != null) {
            // suspend frees the video's playback resources; onResume calls resume to restore them.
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

    /**
     * Runs stop, reset and release in that order, then nulls the field. Because of the null check,
     * a second call is a no-op.
     */
    public final void releaseMediaPlayer() {
        if (this.guidePlayer != null) {
            this.guidePlayer.stop();
            this.guidePlayer.reset();
            this.guidePlayer.release();
            this.guidePlayer = null;
        }

    }

    /**
     * Called from VideoPreparedListener on each prepare. It resets both bars to 0 and sets their
     * max to the video duration in ms, so the progress task's raw positions map directly: for a
     * 20000 ms video, position 5000 fills a quarter. Each call posts both tasks again on top of
     * any that are already pending.
     */
    public static void startProgressTimers(OvalHelpFragment ovalHelpFragment) {
        ovalHelpFragment.seekBar.setProgress(0);
        ovalHelpFragment.seekBar.setMax(ovalHelpFragment.videoView.getDuration());
        ovalHelpFragment.autoSeekBar.setProgress(0);
        ovalHelpFragment.autoSeekBar.setMax(ovalHelpFragment.videoView.getDuration());
        ovalHelpFragment.handler.postDelayed(ovalHelpFragment.progressTask, 100);
        ovalHelpFragment.handler.postDelayed(ovalHelpFragment.hideGuideTask, 4000);
    }

    /**
     * Runs either at creation when SdkConfig.isEnableGotIt is set, or when the video first
     * completes; until then the button stays disabled as set in onCreateView.
     */
    public final void enableUnderstandButton() {
        this.understandButton.setEnabled(true);
        this.understandText.setText(this.getResources().getString(R.string.ekyc_got_it));
        this.understandButton.setBackground(this.getResources().getDrawable(R.drawable.bg_ekyc_ripple_tab_main_btn));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help_oval, container, false);
        this.videoView = view.findViewById(R.id.videoView);
        this.understandButton = view.findViewById(R.id.btnUnderstand);
        this.understandButton.setEnabled(false);
        this.placeholder = view.findViewById(R.id.placeholder);
        this.understandText = view.findViewById(R.id.text_oval_understand);
        this.progressLayout = view.findViewById(R.id.llSeekBarProgress);
        this.progressLayout.setVisibility(View.GONE);
        this.pauseButton = view.findViewById(R.id.imgPause);
        this.volumeButton = view.findViewById(R.id.imgVolume);
        this.resumeButton = view.findViewById(R.id.imgResume);
        this.seekBar = view.findViewById(R.id.seekbar);
        this.autoSeekBar = view.findViewById(R.id.seekbarAuto);
        // LightingColorFilter multiplies each pixel by the first colour and adds the second; both
        // are the content colour here, tinting the bars and the thumb.
        LightingColorFilter lightingColorFilter = new LightingColorFilter(this.getResources().getColor(R.color.colorEKYCTextContentMain), this.getResources().getColor(R.color.colorEKYCTextContentMain));
        seekBar.getProgressDrawable().setColorFilter(lightingColorFilter);
        seekBar.getThumb().setColorFilter(lightingColorFilter);
        autoSeekBar.getProgressDrawable().setColorFilter(lightingColorFilter);
        // The auto bar gets no thumb, so it only displays progress; VideoCompletionListener hides
        // it once the voice track ends.
        autoSeekBar.setThumb(null);
        this.understandButton.setOnClickListener(this.buttonClickListener);
        this.pauseButton.setOnClickListener(this.buttonClickListener);
        this.volumeButton.setOnClickListener(this.buttonClickListener);
        this.resumeButton.setOnClickListener(this.buttonClickListener);
        this.logoLayout = view.findViewById(R.id.llTradeMarkStop);
        this.noVideoWarning = view.findViewById(R.id.tvWarningNoVideo);
        this.noVideoWarning.bringToFront();
        this.forceExitButton = view.findViewById(R.id.btnForceExit);
        this.backButton = view.findViewById(R.id.btnBack);
        this.forceExitButton.setOnClickListener(this.buttonClickListener);
        this.backButton.setOnClickListener(this.buttonClickListener);
        if (SdkConfig.isEnableGotIt) {
            this.enableUnderstandButton();
        }
        this.understandButton.bringToFront();
        // With logos off the layout becomes INVISIBLE and so keeps its space. Otherwise its size
        // comes from dp integer resources converted to px, and a non-blank SdkConfig.logo is shown
        // in it.
        if (!this.getResources().getBoolean(R.bool.usedLogoEKYC)) {
            this.logoLayout.setVisibility(View.INVISIBLE);
        } else {
            this.logoLayout.setVisibility(View.VISIBLE);
            this.logoLayout.getLayoutParams().width = AppUtils.dpToPx(this.getContext().getResources().getInteger(R.integer.widthLogoBrandEKYC));
            this.logoLayout.getLayoutParams().height = AppUtils.dpToPx(this.getContext().getResources().getInteger(R.integer.heightLogoBranchEKYC));
            if (!AppUtils.isBlank(SdkConfig.logo)) {
                AppUtils.showOnUiThread(this.logoLayout, this.getActivity(), SdkConfig.logo);
            }
        }
        // Two header variants pick which exit button shows; any other value leaves both at their
        // layout visibility.
        if (this.getContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.FIRST.getValue()) {
            this.backButton.setVisibility(View.GONE);
            this.forceExitButton.setVisibility(View.VISIBLE);
        } else if (this.getContext().getResources().getInteger(R.integer.solutionEKYCHeaderBar) == SDKEnum.SolutionHeaderBarEnum.SECOND.getValue()) {
            this.backButton.setVisibility(View.VISIBLE);
            this.forceExitButton.setVisibility(View.GONE);
        }
        // The defaults equal the Vietnamese choice, so only English changes the resource names; a
        // blank or other language keeps the defaults.
        String videoRes = "guide_video_face_oval";
        String audioRes = "voice_start_guide";
        if (!AppUtils.isBlank(SdkConfig.languageSdk) && SdkConfig.languageSdk.equals(SDKEnum.LanguageEnum.VIETNAMESE.getValue())) {
            videoRes = "guide_video_face_oval";
            audioRes = "voice_start_guide";
        } else if (!AppUtils.isBlank(SdkConfig.languageSdk) && SdkConfig.languageSdk.equals(SDKEnum.LanguageEnum.ENGLISH.getValue())) {
            videoRes = "guide_video_face_oval_en";
            audioRes = "voice_start_guide_en";
        }
        // Both the video and the voice raw resources must exist, since getIdentifier returns 0 for
        // a missing one. Otherwise the placeholder is greyed and the no-video warning is shown.
        if (this.getActivity().getResources().getIdentifier(videoRes, "raw", this.getActivity().getPackageName()) != 0 && this.getActivity().getResources().getIdentifier(audioRes, "raw", this.getActivity().getPackageName()) != 0) {
            // A failure while wiring the video is only printed, and the voice step below still
            // runs.
            try {
                Uri videoUri = Uri.parse("android.resource://" + this.getActivity().getPackageName() + "/raw/" + videoRes);
                this.videoView.setVideoURI(videoUri);
                this.videoView.setDrawingCacheEnabled(true);
                this.videoView.requestFocus();
                // Prepare mode 0 starts the progress timers without looping; completion mode 0
                // enables the got-it button and switches to looping.
                this.videoView.setOnPreparedListener(new VideoPreparedListener(this, 0));
                this.videoView.setOnCompletionListener(new VideoCompletionListener(this, 0));
                this.videoView.setOnTouchListener(new DispatchTouchListener(1, this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                Uri audioUri = Uri.parse("android.resource://" + this.getActivity().getPackageName() + "/raw/" + audioRes);
                // MediaPlayer.create returns an already prepared player, or null on failure. A
                // null makes the next call throw, which the empty catch swallows, leaving no voice
                // and no completion listener.
                this.guidePlayer = MediaPlayer.create(this.getActivity(), audioUri);
                // 3 is AudioManager.STREAM_MUSIC, the same stream the volume button changes.
                this.guidePlayer.setAudioStreamType(3);
                this.guidePlayer.start();
            } catch (Exception ignored) {
            }

            if (this.guidePlayer != null) {
                // When the voice ends, completion mode 1 hides the placeholder, starts the video
                // and releases this player.
                this.guidePlayer.setOnCompletionListener(new VideoCompletionListener(this, 1));
            }

            this.noVideoWarning.setVisibility(View.GONE);
        } else {
            this.placeholder.setBackgroundColor(this.getResources().getColor(R.color.colorDisableButtonSkipVideo));
            this.noVideoWarning.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        // Releases the voice, stops and drops the VideoView, and then removes every pending post
        // of both tasks, so they stop rescheduling once the view is gone.
        super.onDestroyView();
        if (this.guidePlayer != null) {
            this.releaseMediaPlayer();
        }

        if (this.videoView != null) {
            this.videoView.stopPlayback();
            this.videoView = null;
        }

        if (this.handler != null) {
            this.handler.removeCallbacks(this.progressTask);
            this.handler.removeCallbacks(this.hideGuideTask);
        }

    }
}
