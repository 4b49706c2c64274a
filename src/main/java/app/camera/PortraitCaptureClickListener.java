/*
 * Dispatches clicks on the portrait capture screen by view id to next, retake, capture, exit or
 * back, support dialog and switch-camera actions. Capture pulls a frame from the host activity's
 * front CameraFragment and crops its upper part from the screen height. It publishes the crop
 * geometry in BaseEkycActivity.cropInfo and may start an autofocus-triggered still capture. Next
 * hands the bitmaps either to a background ImageProcessTask or straight to the capture callback.
 * All state lives on the two fragments, and every click that passes the double-click check ends in
 * recordClick.
 */
package app.camera;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import callback.CaptureCallback;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SdkConfig;
import ekyc.ui.BaseEkycActivity;

/**
 * Handles every button on the portrait capture screen; clicks are logged at the end, except double
 * clicks, which return before logging.
 */
public final class PortraitCaptureClickListener implements View.OnClickListener {
    /**
     * Owns everything this listener reads and writes: buttons, bitmaps, handlers and callbacks.
     */
    public final PortraitCaptureFragment fragment;

    public PortraitCaptureClickListener(PortraitCaptureFragment portraitCaptureFragment) {
        fragment = portraitCaptureFragment;
    }

    @Override
    public void onClick(final View view) {
        // The check runs before the id is read, so all buttons share one double-click guard.
        if (fragment.isDoubleClick()) {
            return;
        }
        // Ids are compared in one chain. The first match wins, and an unknown id only reaches
        // recordClick.
        final int id = view.getId();
        if (id == R.id.btnNext) {
            // Disabled so the result is sent only once; this listener never re-enables it.
            fragment.nextButton.setEnabled(false);
            // With core processing, startBackgroundThread must already have run; otherwise the raw
            // bitmaps go straight to the callback.
            if (SdkConfig.useCoreProcessing) {
//                run in background to avoid main thread
                fragment.backgroundHandler.post(new ImageProcessTask(this));
            } else {
                // With no callback set, the bitmaps stay on the fragment and Next stays disabled.
                if (null != fragment.captureCallback) {
                    ((ResultCallback) fragment.captureCallback).onImagesReady(fragment.capturedBitmap, fragment.previewBitmap);
                }
            }
        } else {
            if (id == R.id.btnRepeat) {
                // Retake: frees the current pair of bitmaps and returns to step 1.
                fragment.releaseBitmaps();
                fragment.showStep(1);
            } else {
                if (id == R.id.btnCapture) {
                    // Without a host activity, a capture click does nothing but get logged.
                    if (fragment.getHostActivity() != null) {
                        // The front fragment is used whatever its mLensFacing is; the lens matters
                        // only further down.
                        final CameraFragment cameraFragment = fragment.getHostActivity().frontFragment;

                        // The old frames are freed before a new frame is grabbed.
                        cameraFragment.releaseBitmaps();

                        final Bitmap bitmapCaptured = cameraFragment.captureFrame();

                        // A missing or recycled frame shows a toast instead; any earlier toast is
                        // cancelled first so toasts do not queue up.
                        if (bitmapCaptured == null || bitmapCaptured.isRecycled()) {
                            final String messageError = cameraFragment.getString(R.string.cannot_capture_image);
                            if (cameraFragment.toast != null) {
                                cameraFragment.toast.cancel();
                                cameraFragment.toast = null;
                            }
                            cameraFragment.toast = Toast.makeText(
                                    cameraFragment.getActivity(),
                                    messageError,
                                    Toast.LENGTH_SHORT
                            );
                            cameraFragment.toast.show();
                        } else {
                            // A second release, right before the second grab. The crop and the
                            // copy below still read bitmapCaptured afterwards.
                            cameraFragment.releaseBitmaps();

                            // A second frame is taken only for its width and height; the crop and
                            // the copy below use bitmapCaptured.
                            Bitmap tempBitmap = cameraFragment.captureFrame();
                            // If the second grab fails, the first frame's size is used, so width
                            // and height are always set.
                            if (tempBitmap == null) {
                                tempBitmap = bitmapCaptured;
                            }

                            DisplayMetrics metrics = new DisplayMetrics();
                            // Without an activity the metrics keep their default values, and
                            // heightScreen below is 0.
                            if (null != cameraFragment.getActivity()) {
                                cameraFragment.getActivity().getWindowManager().
                                        getDefaultDisplay().
                                        getMetrics(metrics);
                            }
                            int heightScreen = metrics.heightPixels;

                            // These sizes come from tempBitmap, while the crop reads
                            // bitmapCaptured. createBitmap needs the rectangle inside
                            // bitmapCaptured, so the two grabs must match in size.
                            final int width = tempBitmap.getWidth();
                            final int height = tempBitmap.getHeight();
                            // The crop keeps the top 70% of the screen, shifted by half the height
                            // gap. For example, with screen 2000 and bitmap 1800 the gap gives
                            // 100, so top = -100, clamped to 0, and bottom = 1400 - 100 = 1300.
                            int top = (int) (0.0f * heightScreen - ((heightScreen - height) / 2));
                            // The 0.0f factor makes the first term 0, so top is minus half the
                            // gap. When the bitmap is taller than the screen the gap is negative
                            // and shifts the window down. For example, screen 1600 and bitmap 2000
                            // give a gap of -200, top 200 and bottom 1120 + 200 = 1320, which is
                            // 1120 rows.
                            if (top < 0) {
                                top = 0;
                            }
                            // The gap uses integer division before the float subtraction, so an
                            // odd difference drops its half pixel.
                            int bottom = (int) (0.7f * heightScreen - ((heightScreen - height) / 2));
                            if (bottom > height) {
                                bottom = height;
                            }
                            // The crop geometry is published through the shared static buffer as
                            // width, height, top, bottom.
                            BaseEkycActivity.cropInfo[0] = width;
                            // cropInfo is static and rewritten on every successful capture, so
                            // readers see the geometry of the latest one.
                            BaseEkycActivity.cropInfo[1] = height;
                            BaseEkycActivity.cropInfo[2] = top;
                            BaseEkycActivity.cropInfo[3] = bottom;
                            // Keeps the full width and only rows top to bottom; bottom must be
                            // greater than top, or createBitmap throws.
                            cameraFragment.resultBitmap = Bitmap.createBitmap(bitmapCaptured,
                                    0,
                                    top,
                                    width,
                                    bottom - top);

                            // An immutable ARGB_8888 copy of the full frame is kept next to the
                            // crop.
                            cameraFragment.captureBitmap = bitmapCaptured.copy(Bitmap.Config.ARGB_8888, false);

                            // Focus and capture start only when captureCount is 0; otherwise the
                            // frame is stored and no new capture starts.
                            if (cameraFragment.captureCount == 0) {
                                // Autofocus support is read from the camera fragment's
                                // mAutoFocusSupported flag.
                                if (cameraFragment.mAutoFocusSupported) {
                                    try {
                                        // Sets the AF trigger first; lensFacing 1 takes the
                                        // picture directly with count 4, and other lenses send one
                                        // capture with count 1.
                                        cameraFragment.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
                                        if (cameraFragment.mLensFacing == 1) {
                                            // captureCount is set before takePicture. Any later
                                            // capture click skips this whole block while the count
                                            // stays nonzero.
                                            cameraFragment.captureCount = 4;
                                            cameraFragment.takePicture();
                                        } else {
                                            cameraFragment.captureCount = 1;
                                            if (cameraFragment.mCaptureSession != null) {
                                                // With no session the capture is skipped, but
                                                // captureCount has already become 1.
                                                cameraFragment.mCaptureSession.capture(
                                                        cameraFragment.mPreviewRequestBuilder.build(),
                                                        cameraFragment.mCaptureCallback,
                                                        cameraFragment.mBackgroundHandler);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Camera errors are only printed, and the click is still
                                        // logged.
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Without autofocus, takePicture runs with captureCount still
                                    // 0, so the next capture click can start another picture.
                                    cameraFragment.takePicture();
                                }
                            }
                        }
                    }
                } else {
                    // Both ids go through the activity's onBackPressed, but only when the host is
                    // a BaseEkycActivity; otherwise the click is only logged.
                    if (id == R.id.btnForceExit || id == R.id.btnBack) {
                        if (fragment.getActivity() != null && fragment.getActivity() instanceof BaseEkycActivity) {
                            ((BaseEkycActivity) fragment.getActivity()).onBackPressed();
                        }
                    } else {
                        if (id == R.id.tvShowDialogSupport) {
                            // The support dialog needs both a host activity and a capture
                            // callback. If either is missing, the click is only logged.
                            if (fragment.getHostActivity() != null) {
                                if (null != fragment.captureCallback) {
                                    ((ResultCallback) fragment.captureCallback).showSupportDialog();
                                }
                            }
                        } else {
                            // The preview callback is cast to CaptureCallback, so whatever is
                            // stored there must implement it.
                            if (id == R.id.btnSwitchCamera) {
                                // Switching cameras is left to the preview callback, if one is
                                // set.
                                if (fragment.previewCallback != null) {
                                    ((CaptureCallback) fragment.previewCallback).onSwitchCamera();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Receives the clicked view after the action has started. For Next with core processing,
        // the posted task may still be running.
        fragment.recordClick(view);
    }

}
