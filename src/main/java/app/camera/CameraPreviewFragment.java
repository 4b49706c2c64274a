/*
 * Shows a live Camera1 preview on a TextureView and manages the camera's lifetime. onResume opens
 * the camera at once if the texture is ready, or registers surfaceListener to wait for it. onPause
 * releases the camera, and a configuration change releases it and opens it again. startCamera
 * first checks the camera permission and shows either a rationale dialog or a request with code 1.
 * A denial reported to onRequestPermissionsResult shows a message whose button finishes the
 * activity.
 */
package app.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telviren.idg.sdk.R;

import java.util.List;

/**
 * This class previews the live camera output.
 */
@SuppressWarnings("deprecation")
public class CameraPreviewFragment extends BaseFragment {

    /**
     * Factory that returns a fragment with an empty arguments bundle.
     */
    public static CameraPreviewFragment newInstance() {
        CameraPreviewFragment fragment = new CameraPreviewFragment();
        fragment.setArguments(new android.os.Bundle());
        return fragment;
    }


    public TextureView textureView;
    public Camera camera;
    /**
     * Facing the chosen camera must have. 0 equals Camera.CameraInfo.CAMERA_FACING_BACK, so the
     * rear camera is used unless this is changed before startCamera runs.
     */
    public int cameraFacing = 0;

    /**
     * Registered in onResume only when the texture is not yet available.
     */
    public final TextureListener surfaceListener = new TextureListener(0, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_camera, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        this.textureView = view.findViewById(R.id.texture);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // If the texture is already available, no surface-available callback will come, so the
        // camera starts right away.
        if (textureView.isAvailable()) {
            startCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    @Override
    public final void onPause() {
        // The camera is released on every pause. startCamera opens it again because it only opens
        // a camera when the field is null.
        releaseCamera();
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    public final void startCamera() {
        // Without the permission nothing is opened. The rationale dialog or the system request is
        // shown, the method returns, and camera stays null.
        if (ContextCompat.checkSelfPermission(this.getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.getActivity(), "android.permission.CAMERA"))
                new CameraPermissionRationaleDialog().show(this.getParentFragmentManager(), "dialog");
            else
                this.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
            return;
        }

        // An already open camera is kept, so repeated calls do nothing until releaseCamera clears
        // the field.
        if (this.camera == null) {
            int facing = this.cameraFacing;
            int numberOfCameras = Camera.getNumberOfCameras();
            int i, cameraIndex = -1;

            for (i = 0; i < numberOfCameras; ++i) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == facing) {
                    cameraIndex = i;
                    break;
                }
            }
            // If no camera has the wanted facing, a message is shown and no camera is opened.
            if (cameraIndex == -1) {
                showMessageDialog(getResources().getString(R.string.notice_camera_broken));
                return;
            }
            String msg;
            int currentFacing = this.cameraFacing;
            // The index is looked up again with the same facing, so it lands on the same camera
            // found above.
            cameraIndex = -1;
            for (i = 0, numberOfCameras = Camera.getNumberOfCameras(); i < numberOfCameras; ++i) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == currentFacing) {
                    cameraIndex = i;
                    break;
                }
            }
            this.camera = Camera.open(cameraIndex);
            this.camera.setDisplayOrientation(90);
            Camera.Parameters parameters = this.camera.getParameters();
            // Continuous-picture focus is set only when the device lists it; otherwise the default
            // focus mode stays.
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            int width = this.textureView.getWidth();
            int height = this.textureView.getHeight();
            int bestScore = 0;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            Camera.Size optimalSize = null;
            i = 0;

            int score;
            // Picks the largest preview area that still fits within the view's area; when two
            // sizes tie, the first listed is kept. Example: a 720x1280 view (921600 px) with sizes
            // 1920x1080, 1280x720 and 640x480 gets 1280x720, because 1920x1080 is too large and
            // 640x480 is smaller.
            for (; i < sizes.size(); ++i) {
                score = sizes.get(i).width * sizes.get(i).height;
                if (score <= width * height && score > bestScore) {
                    bestScore = score;
                    optimalSize = sizes.get(i);
                }
            }
            parameters.setPreviewSize(optimalSize.width, optimalSize.height);
            sizes = parameters.getSupportedPictureSizes();
            Camera.Size pictureSize = null;
            bestScore = 0;
            i = 0;
            // Uses the same rule for the picture size, with a fixed cap of 2073600 pixels. Between
            // 1600x1200 (1920000) and 1280x720 (921600), 1600x1200 wins; any size above the cap is
            // skipped.
            while (i < sizes.size()) {
                score = sizes.get(i).width * sizes.get(i).height;
                if (score <= 2073600 && score > bestScore) {
                    bestScore = score;
                    pictureSize = sizes.get(i);
                }

                ++i;
            }

            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            this.camera.setParameters(parameters);
            // The preview starts once its size and the picture size are set, as many devices
            // refuse a new preview size while previewing.
            // Without a surface texture, the camera is opened but no preview is started here.
            if (this.textureView.getSurfaceTexture() != null) {
                try {
                    // An error from stopping a preview is ignored so that attaching the texture
                    // below still runs.
                    this.camera.stopPreview();
                } catch (Exception ex) {
                }
                try {
                    this.camera.setPreviewTexture(this.textureView.getSurfaceTexture());
                    this.camera.startPreview();
                } catch (Exception ex) {
                    // A failed preview start is only logged; the camera stays open and the frame
                    // callback below is still set.
                    msg = new StringBuilder("Error starting camera preview: ").append(ex.getMessage()).toString();
                    Log.d("IDG_Camera1Fragment", msg);
                }
            }
            // The frame callback is set whether or not a preview was started above.
            this.camera.setPreviewCallback(new PreviewFrameListener(this));
        }
    }

    public final void releaseCamera() {
        // Does nothing when no camera is open. Otherwise the frame callback is dropped before
        // release, and the field is cleared so the next startCamera opens a new camera.
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reopening the camera lets the preview size be chosen again from the texture's current
        // width and height.
        this.releaseCamera();
        this.startCamera();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Any result other than a single PERMISSION_GRANTED (0) entry counts as a denial,
            // including an empty array. A grant is not acted on here; the camera opens on a later
            // startCamera call.
            if (grantResults.length != 1 || grantResults[0] != 0) {
                String message = this.getString(R.string.request_permission);
                MessageDialogFragment dialog = new MessageDialogFragment();
                Bundle args = new Bundle();
                args.putString("message", message);
                dialog.setArguments(args);
                dialog.show(this.getParentFragmentManager(), "dialog");
            }
        }
    }

    /**
     * Rationale dialog. Its positive button asks for the permission again through the parent
     * fragment; its negative button uses DismissClickListener.
     */
    public static class CameraPermissionRationaleDialog extends DialogFragment {

        @Override
        public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
            Fragment fragment = this.getParentFragment();

            return new AlertDialog.Builder(this.getActivity()).setMessage(R.string.request_permission).
                    setPositiveButton(17039370, new CameraPermissionClickListener(fragment)).
                    setNegativeButton(17039360, new DismissClickListener(fragment))
                    .create();
        }

    }

    /**
     * Shows the "message" argument; its only button finishes the host activity.
     */
    public static class MessageDialogFragment extends DialogFragment {

        @Override
        public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
            final FragmentActivity activity = this.getActivity();
            Bundle args = this.getArguments();


            return new AlertDialog.Builder(activity).setMessage(args.getString("message")).
                    setPositiveButton(17039370, new FinishActivityClickListener(activity)).create();
        }

    }

}
