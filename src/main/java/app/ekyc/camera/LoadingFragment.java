/*
 * Shows the loading screen: it inflates the layout, binds the figure, status animation, status
 * text and complete button, and shows the loading section. It posts a runnable to the figure view,
 * registers a global-layout listener on the progress bar and sets the button's click listener. It
 * then starts a never-ending blink on the status text.
 */
package app.ekyc.camera;

import app.camera.BaseFragment;
import app.runtime.ViewPostRunnable;

import viewtree.ViewLayoutListener;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.telviren.idg.sdk.R;

public class LoadingFragment extends BaseFragment {
    public final float scaleFactor;
    public static final int defaultFlags = 0;
    public ProgressBar loadingProgress;
    public LottieAnimationView statusAnimation;
    public AppCompatTextView statusText;
    public AppCompatButton completeButton;
    public AppCompatImageView imageFigure;
    public ValueAnimator fadeAnimator = null;

    public LoadingFragment() {
        scaleFactor = 1.2f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_loading, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        imageFigure = view.findViewById(R.id.imgFigure01);
        statusAnimation = view.findViewById(R.id.lottieStatus);
        statusText = view.findViewById(R.id.tvStatus);
        completeButton = view.findViewById(R.id.btnComplete);
        // View.post runs the runnable on the UI thread once the figure is attached, so it can rely
        // on the view being in the hierarchy.
        imageFigure.post(new ViewPostRunnable(this, 29, view));

        LinearLayoutCompat loadingLayout = view.findViewById(R.id.layoutLoading);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgress = view.findViewById(R.id.progressLoading);
        ViewTreeObserver observer = loadingProgress.getViewTreeObserver();
        // A global-layout listener fires after layout passes, when the progress bar's measured
        // size is known.
        observer.addOnGlobalLayoutListener(new ViewLayoutListener(7, this));

        completeButton.setOnClickListener(new NoOpClickListener(this));

        // Alpha fades 0 to 1 over 450 ms, then plays back in reverse indefinitely, so each full
        // fade-in and fade-out takes 900 ms after a 10 ms start offset.
        Animation blinkAnimation = new AlphaAnimation(0f, 1f);
        blinkAnimation.setDuration(450L);
        blinkAnimation.setStartOffset(10L);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        statusText.startAnimation(blinkAnimation);
    }
}
