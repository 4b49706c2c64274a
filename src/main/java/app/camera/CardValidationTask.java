/*
 * Runs one native card check on a worker thread and reports to the Camera2Fragment through its UI
 * thread. In Advance mode both validate and validateV2 run on the frame and their results go out
 * together in a ValidateResultNotifier. In MediumFlip mode with facing 0, the fragment's
 * processing and finished flags form two phases: frames are checked for a card until one is found,
 * then for flipping until CARD_FLIPPING_DONE, and each phase change is reported once through a
 * FlipResultNotifier.
 */
package app.camera;

import ai.icenter.face3d.native_lib.CardConfig;
import ai.icenter.face3d.native_lib.CardWrapper;
import ai.icenter.face3d.native_lib.Utils;

import android.graphics.Bitmap;

import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;

/**
 * Checks one frame according to SdkConfig.typeValidateDocument, posts any result to the UI thread, then
 * recycles both bitmaps. Neither bitmap may be used once this task is queued.
 */
public final class CardValidationTask implements Runnable{

    public final ImageAvailableHandler listener;
    public final Bitmap frame;
    public final Bitmap flipFrame;

    public CardValidationTask(final ImageAvailableHandler listener, final Bitmap frame, final Bitmap flipFrame) {
        this.listener = listener;
        this.frame = frame;
        this.flipFrame = flipFrame;
    }

    @Override
    public final void run() {
        if (SdkConfig.typeValidateDocument == SDKEnum.TypeValidateDocument.Advance.getValue()) {
            // One config serves both checks so they see the same facing value.
            final CardConfig config = new CardConfig(true, ((Camera2Fragment)this.listener.owner).facing);
            final boolean cardValid = CardWrapper.validate(this.frame, config);
            final Utils.MESSAGE message = CardWrapper.validateV2(this.frame, config);
            // This early return skips the recycling at the end, so it frees both bitmaps itself.
            if (((Camera2Fragment)this.listener.owner).getHostActivity() == null) {
                this.frame.recycle();
                this.flipFrame.recycle();
                return;
            }
            ((Camera2Fragment)this.listener.owner).getHostActivity().runOnUiThread(new ValidateResultNotifier(this, message, cardValid));
        }
        else if (SdkConfig.typeValidateDocument == SDKEnum.TypeValidateDocument.MediumFlip.getValue()) {
            if (((Camera2Fragment)this.listener.owner).facing == 0) {
                flipCheck: {
                    if (!((Camera2Fragment)this.listener.owner).processing) {
                        final Utils.MESSAGE message = CardWrapper.validateV2(this.frame, new CardConfig(true, ((Camera2Fragment)this.listener.owner).facing));
                        // NO_CARD keeps the task in phase one; any other message sets processing,
                        // which sends later frames to the flip check.
                        if (message != Utils.MESSAGE.NO_CARD) {
                            ((Camera2Fragment)this.listener.owner).processing = true;
                            if (((Camera2Fragment)this.listener.owner).getHostActivity() == null) {
                                // Leaving the block still recycles the bitmaps below, and the flag
                                // stays set even though no result is posted.
                                break flipCheck;
                            }
                            ((Camera2Fragment)this.listener.owner).getHostActivity().runOnUiThread(new FlipResultNotifier((Camera2Fragment)this.listener.owner, message));
                        }
                    }
                    else if (!((Camera2Fragment)this.listener.owner).finished) {
                        final Utils.MESSAGE flipMessage = CardWrapper.validateCardFlipping(this.frame);
                        if (flipMessage == Utils.MESSAGE.CARD_FLIPPING_DONE) {
                            ((Camera2Fragment)this.listener.owner).finished = true;
                            if (((Camera2Fragment)this.listener.owner).getHostActivity() == null) {
                                break flipCheck;
                            }
                            ((Camera2Fragment)this.listener.owner).getHostActivity().runOnUiThread(new FlipResultNotifier((Camera2Fragment)this.listener.owner, flipMessage));
                        }
                    }
                }
            }
        }
        // The posted notifiers hold only the message and the owner, not the bitmaps, so the
        // bitmaps can be freed before those run.
        this.frame.recycle();
        this.flipFrame.recycle();
    }
}
