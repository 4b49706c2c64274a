/*
 * Packs several unrelated deferred actions into one Runnable, chosen by kind and applied to target
 * and payload cast to whatever that kind needs. The kinds buffer a preview bitmap, resume a
 * coroutine continuation, drain a limited dispatcher's task queue, or hand an opened camera to a
 * scanner view. The last two run a two-step overlay fade: the default kind resets the views and
 * posts a kind 5 task that runs the fade. Giving a kind the wrong objects fails with a
 * ClassCastException at run time.
 */
package app.ekyc.camera;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telviren.idg.sdk.R;

import app.anim.ValueUpdateListener;
import app.print.channel.HideOnEndListener;
import app.print.channel.OverlayController;
import app.view.ViewUtils;

public final class DispatchTask implements Runnable {
    public final int kind;
    /**
     * Not final because kind 3 replaces it with each next task it pulls from the queue, so a
     * re-dispatched task resumes with the right runnable.
     */
    public Object payload;
    public final Object target;

    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same fields as the other constructor with the arguments in another order; the
     * overloads are told apart only by whether the int comes second or last.
     */
    public DispatchTask(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        return;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((PreviewImageListener) target).owner.pendingFrames.add((Bitmap) payload);
                return;

            case 1:
                ((kotlinx.coroutines.CancellableContinuation) target).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) payload, kotlin.Unit.INSTANCE);
                return;
            // Does the same resume as kind 1 with the roles of target and payload swapped.
            case 2:
                ((kotlinx.coroutines.CancellableContinuation) payload).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) target, kotlin.Unit.INSTANCE);
                return;
            case 3:
                // Run queued tasks, handing the worker back to the dispatcher every 16 tasks
                int i = 0;
                for (; ; ) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable e) {
                        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, e);
                    }
                    s9.LimitedDispatcher taskQueue = (s9.LimitedDispatcher) target;

                    Runnable runnable = taskQueue.obtainTaskOrDeallocateWorker();
                    if (runnable == null) {
                        return;
                    }
                    payload = runnable;
                    i++;
                    // The counter is never reset, so from the 16th task on, every pass asks the
                    // dispatcher. If it wants a dispatch, this same object, now holding the next
                    // runnable, is queued and the loop returns.
                    if (!(i < 16)) {
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = taskQueue.dispatcher;

                        if (dispatcher.isDispatchNeeded(taskQueue)) {
                            dispatcher.dispatch(taskQueue, this);

                            return;
                        }
                    }
                }
            case 4:
                me.dm7.barcodescanner.core.CameraHandlerThread holder = (me.dm7.barcodescanner.core.CameraHandlerThread) target;

                me.dm7.barcodescanner.core.BarcodeScannerView callback = holder.mScannerView;

                var camera = (Camera) payload;

                // A null camera is passed through as null rather than wrapped.
                callback.setupCameraPreview(camera == null ? null : new me.dm7.barcodescanner.core.CameraWrapper(camera, holder.cameraId));
                return;
            case 5:
                var viewAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
                viewAlphaAnimator.setDuration(300);
                viewAlphaAnimator.setInterpolator(new AccelerateInterpolator());
                viewAlphaAnimator.addUpdateListener(new ValueUpdateListener(5, (ConstraintLayout) payload));
                viewAlphaAnimator.addListener(new HideOnEndListener((ConstraintLayout) target));
                viewAlphaAnimator.start();
                return;
            default:
                OverlayController controller = (OverlayController) payload;
                var mContainer = (ConstraintLayout) controller.activity.findViewById(R.id.viewSelectSide);
                var view = (ConstraintLayout) controller.activity.findViewById(R.id.cardContainer);
                mContainer.setAlpha(1.0f);
                view.setAlpha(1.0f);
                var frame = (FrameLayout) target;
                ViewUtils.prepare(frame);
                // The second constructor applies here, so the card container is the payload the
                // fade animates and the side-select view is the target handed to
                // HideOnEndListener.
                frame.postDelayed(new DispatchTask(view, mContainer, 5), 1000);
                return;
        }
    }
}
