/*
 * Hides a ConstraintLayout once an animation it listens to ends, and ignores start, repeat and
 * cancel events.
 */
package app.print.channel;

import android.animation.Animator;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HideOnEndListener implements Animator.AnimatorListener {
  public final ConstraintLayout layout;
  public HideOnEndListener(ConstraintLayout layout) { this.layout = layout; }

  @Override
  public final void onAnimationCancel(Animator a) { }

  @Override
  public final void onAnimationEnd(Animator a) {
    // GONE, not INVISIBLE, so the layout also gives up its space in the parent.
    layout.setVisibility(View.GONE);
  }

  @Override
  public final void onAnimationRepeat(Animator a) { }

  @Override
  public final void onAnimationStart(Animator a) { }
}
