/*
 * Implements SurfaceHolder.Callback for three kinds of host, chosen by mode: 0 sets up a
 * Camera2Fragment, 1 sets up a CameraFragment, and any other value drives a SurfacePlayer. host
 * and view are kept as Object and cast in each branch, so the mode passed in must match their real
 * types. In the two camera modes, surfaceCreated picks a camera id, reads its characteristics,
 * chooses a preview size, fits the surface view's aspect ratio and posts a DispatchRunnable to the
 * view; mode 1 also lays out the oval scan overlay. surfaceChanged only logs, and surfaceDestroyed
 * detaches the player's surface in player mode.
 */
package app.camera;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.collect.CameraFrameSize;
import app.runtime.DispatchRunnable;
import app.ekyc.camera.CameraFragment;
import app.ekyc.camera.OvalScanFragment;
import callbacks.CameraReadyListener;
import ekyc.ui.BaseEkycActivity;
import playercore.SeekablePlayer;
import videoplayer.SurfacePlayer;
import videoplayer.SurfacePlayerImpl;

import com.telviren.idg.sdk.R;

import java.util.ArrayList;
import java.util.List;

public final class CameraSurfaceCallback implements SurfaceHolder.Callback
{
    /**
     * 0: Camera2Fragment host, 1: CameraFragment host, any other value: a player held in view.
     */
    public final int mode;
    /**
     * host is the fragment in the camera modes; view is the root view there and the player
     * otherwise.
     */
    public final Object host;
    public final Object view;

    public CameraSurfaceCallback(Object host, int mode, Object view) {
        this.mode = mode;
        this.host = host;
        this.view = view;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        switch (this.mode) {
            case 0: {
                Log.d("Face3D_cameraView", "surfaceCreated");

                Camera2Fragment fragment = (Camera2Fragment) this.host;
                View outerView = (View) this.view;
                // The view size is read again only while either dimension is 0, so it holds once
                // both are non-zero.
                if (fragment.viewWidth == 0 || fragment.viewHeight == 0) {
                    fragment.viewWidth = outerView.getMeasuredWidth();
                    fragment.viewHeight = outerView.getMeasuredHeight();
                }

                CameraManager manager = (CameraManager) fragment
                        .getContext().getSystemService(Context.CAMERA_SERVICE);
                fragment.cameraManager = manager;

                // Collects back-facing cameras that report the backward-compatible capability,
                // skipping any camera with no capability list. The first one is used, and "0" is
                // used when the list ends up empty, including after a CameraAccessException.
                List<String> validCameraIds = new ArrayList<>();
                try {
                    String[] ids = manager.getCameraIdList();
                    if (ids.length > 0) {
                        for (String id : ids) {
                            CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                            int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                            int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);

                            if (capabilities == null) continue;

                            for (int capability : capabilities) {
                                if (capability == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                                    if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                                        validCameraIds.add(id);
                                        // One match is enough, so scanning this camera's
                                        // capabilities stops here.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

                String selectedCameraId = validCameraIds.isEmpty()
                        ? "0"
                        : validCameraIds.get(0);
                fragment.cameraId = selectedCameraId;

                try {
                    CameraManager openedManager = fragment.cameraManager;
                    fragment.cameraCharacteristics =
                            openedManager.getCameraCharacteristics(fragment.cameraId);

                    // The view width, capped at 720, is the short-side limit for chooseOutputSize.
                    // A 1080 px wide view gives 720, which allows 1280x720 but not 1920x1080.
                    int desiredSize = Math.min(fragment.viewWidth, 720);

                    fragment.previewSize =
                            Camera2Fragment.chooseOutputSize(
                                    fragment,
                                    fragment.cameraCharacteristics,
                                    desiredSize
                            );

                    Log.d(
                            fragment.tag,
                            "chosen size: " + fragment.previewSize
                    );

                    int width = fragment.previewSize.getWidth();
                    int height = fragment.previewSize.getHeight();
                    // previewSize is landscape (long side first), and the surface view takes that
                    // ratio.
                    fragment.surfaceView.setAspectRatio(width, height);

                    // cameraReady is set before the listener runs, and it stays false if a
                    // CameraAccessException skipped this block.
                    fragment.cameraReady = true;

                    CameraReadyListener listener = fragment.readyListener;
                    if (listener != null) {
                        // Listener type 1 targets a FrontCaptureFragment; every other type is
                        // treated as a RearCardFragment, and both receive the listener's camera.
                        switch (listener.type) {
                            case 1:
                                ((FrontCaptureFragment) listener.target)
                                        .adjustLayoutWidths(
                                                listener.camera
                                        );
                                break;
                            default:
                                ((RearCardFragment) listener.target)
                                        .adjustLayoutWidths(
                                                listener.camera
                                        );
                                break;
                        }
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

                // The task is posted even after a CameraAccessException, and it runs from the
                // view's message queue after this callback returns.
                outerView.post(new DispatchRunnable(13, this));
                break;
            }
            case 1:
                Log.d("Face3D_cameraView", "surfaceCreated");

                CameraFragment fragmentObj = (CameraFragment) this.host;
                View rootView = (View) this.view;

                // rootWidth and rootHeight hold the root view's measured width and height
                // here. They are refreshed only when either one is 0.
                if (fragmentObj.rootWidth == 0 || fragmentObj.rootHeight == 0) {
                    int w = rootView.getMeasuredWidth();
                    int h = rootView.getMeasuredHeight();
                    fragmentObj.rootWidth = w;
                    fragmentObj.rootHeight = h;
                }

                CameraManager camMgr = (CameraManager) fragmentObj
                        .getContext().getSystemService(Context.CAMERA_SERVICE);
                fragmentObj.cameraManager = camMgr;

                // Front-facing cameras with the backward-compatible capability; "1" is used when
                // the list ends up empty.
                List<String> frontCam = new ArrayList<>();
                try {
                    String[] camIds = camMgr.getCameraIdList();
                    if (camIds.length > 0) {
                        for (String cid : camIds) {
                            CameraCharacteristics ch = camMgr.getCameraCharacteristics(cid);
                            int[] caps = ch.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                            int facing = ch.get(CameraCharacteristics.LENS_FACING);
                            if (caps != null) {
                                for (int cap : caps) {
                                    if (cap == CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) {
                                        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                                            frontCam.add(cid);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

                fragmentObj.cameraId = frontCam.isEmpty()
                        ? "1"
                        : frontCam.get(0);

                try {
                    fragmentObj.cameraCharacteristics =
                            fragmentObj.cameraManager.getCameraCharacteristics(fragmentObj.cameraId);
                    // Uses the root width capped at 1080. Only the aspect ratio of the chosen size
                    // is applied; the Size itself is not stored on the fragment.
                    int size = Math.min(fragmentObj.rootWidth, 1080);
                    Size chosen = CameraFragment.chooseOptimalSize(
                            fragmentObj,
                            fragmentObj.cameraCharacteristics,
                            size
                    );
                    Log.d(fragmentObj.logTag, "chosen size: " + chosen);
                    fragmentObj.surfaceView
                            .setAspectRatio(chosen.getWidth(), chosen.getHeight());
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

                // The card frame spans the root width at a 4:3 height. A quarter of the leftover
                // height goes above it as a top margin and the rest below. On a 1080x2340 root,
                // the frame is 1440 high and 900 is left, so the margin is 225 and the bottom part
                // is 675, which adds up to 2340.
                float ratio = 4f / 3f;
                CameraFrameSize.frameWidth = fragmentObj.rootWidth;
                CameraFrameSize.frameHeight = (int)(CameraFrameSize.frameWidth * ratio);

                // The ratios are divided by frameWidth and multiplied back, so spaceH equals
                // rootHeight minus frameHeight up to float rounding.
                int hPx = fragmentObj.rootHeight;
                float cardH = (float)CameraFrameSize.frameHeight / CameraFrameSize.frameWidth;
                float totalH = (float)hPx / CameraFrameSize.frameWidth;
                float spaceH = (totalH - cardH) * CameraFrameSize.frameWidth;

                int margin = (int)(spaceH * 0.25f);
                fragmentObj.surfaceView.setTopMargin(margin);

                int textureH = hPx - CameraFrameSize.frameHeight;
                int textureHeight = textureH - margin;

                // The overlay rows mirror the preview: the top row matches the margin, the middle
                // row the card frame, and the bottom row the remaining height.
                OvalScanFragment overlay = ((BaseEkycActivity) fragmentObj.getActivity())
                        .faceFragment;
                // Any failure, such as a missing view or an unexpected LayoutParams type, is
                // printed, and the overlay updates after it are skipped.
                try {
                    LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) overlay.topLayout.getLayoutParams();
                    topLp.height = margin;
                    overlay.topLayout.setLayoutParams(topLp);

                    LinearLayout.LayoutParams midLp = (LinearLayout.LayoutParams)overlay.middleLayout.getLayoutParams();
                    midLp.height = CameraFrameSize.frameHeight;
                    overlay.middleLayout.setLayoutParams(midLp);

                    LinearLayout.LayoutParams botLp = (LinearLayout.LayoutParams)overlay.bottomLayout.getLayoutParams();
                    botLp.height = textureHeight;
                    overlay.bottomLayout.setLayoutParams(botLp);

                    ViewGroup.LayoutParams tvParams = overlay.bottomTextureView.getLayoutParams();
                    // The texture view's height is clamped at 0 for roots shorter than the frame.
                    // Its params are changed in place, so requestLayout is what makes the new
                    // height take effect.
                    tvParams.height = Math.max(textureHeight, 0);
                    overlay.bottomTextureView.requestLayout();

                    RelativeLayout.LayoutParams logoLp = (RelativeLayout.LayoutParams)overlay.logoView.getLayoutParams();
                    logoLp.bottomMargin = overlay.getResources().getDimensionPixelSize(R.dimen._44sdp);
                    overlay.logoView.setLayoutParams(logoLp);

                    // The cover fades out over three seconds.
                    overlay.coverView.animate().alpha(0f).setDuration(3000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((View) this.view).post(new DispatchRunnable(20, this));
                break;

                default: {
                    // Here view is a SurfacePlayer, which the code also treats as
                    // SurfacePlayerImpl and SeekablePlayer. The new surface is attached first,
                    // then seekTo is called with the current index, 1L and false.
                    SurfacePlayer player = (SurfacePlayer) this.view;
                    Surface surface = surfaceHolder.getSurface();
                    ((SurfacePlayerImpl) player).setSurface(surface);

                    SeekablePlayer seekablePlayer = (SeekablePlayer) player;
                    seekablePlayer.seekTo(((SurfacePlayerImpl) seekablePlayer).getCurrentIndex(), 1L, false);
                    break;
                }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Size changes are only logged; the preview size chosen in surfaceCreated is not
        // revisited.
        switch (this.mode) {
            case 0:
                Log.d("Face3D_cameraView", "surfaceChanged");
                return;
            case 1:
                Log.d("Face3D_cameraView", "surfaceChanged");
                return;
                default:
                    return;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The camera modes only log here; Camera2Fragment closes its device in onStop.
        switch (this.mode) {
            case 0:
                Log.d("Face3D_cameraView", "surfaceDestroyed");
                return;
            case 1:
                Log.d("Face3D_cameraView", "surfaceDestroyed");
                return;
                default:
                    // The player is detached from the surface, which becomes invalid once this
                    // callback returns.
                    SurfacePlayer player = (SurfacePlayer) this.view;
                    ((SurfacePlayerImpl) player).setSurface(null);
                    return;
        }
    }
}
