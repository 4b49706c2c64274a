/*
 * Runs a Camera2 preview on a texture view and takes JPEG stills or preview snapshots from it.
 * onViewCreated starts the background and image threads and finds the texture view. onResume
 * either opens the camera at once or waits on the surface listener; openCamera then checks the
 * camera permission, picks a camera, a JPEG size and a preview size in setUpCameraOutputs, and
 * posts the actual opening to the view. takePicture sends a still request into the ImageReader,
 * captureFrame copies the shown preview frame, and triggerAutoFocus re-sends the preview with an
 * AF trigger. onPause, onStop and onDestroyView close the session, recorder and device and quit
 * the threads, and each teardown step skips fields that are already null.
 */
package app.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.view.AutoFitTextureView;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Semaphore;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;
import sorting.SizeComparator;
import capture.StillCaptureCallback;
import app.collect.AppUtils;

public class CameraFragment extends BaseFragment {
    public static final String TAG = new StringBuilder("Face3D_").append(CameraFragment.class.getSimpleName()).toString();
    /**
     * Attached to each ImageReader that setUpCameraOutputs creates.
     */
    public final EmptyImageListener mOnImageAvailableListener = new EmptyImageListener();
    /**
     * Delivers image-reader and repeating-preview callbacks through mBackgroundHandler; created in
     * onViewCreated and created again by onResume once stopBackgroundThreads has set it to null.
     */
    public HandlerThread mBackgroundThread;
    public Handler mBackgroundHandler;
    public String mCameraId;
    public AutoFitTextureView mTextureView;
    public CameraCaptureSession mCaptureSession;
    public CameraDevice mCameraDevice;
    /**
     * Compared with CameraCharacteristics.LENS_FACING, where 0 is the front lens and 1 the back;
     * setUpCameraOutputs skips cameras whose facing equals it, and it also chooses the JPEG area
     * cap and the small-preview shortcut.
     */
    public int mLensFacing = 1;
    public Size previewSize;
    public static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    /**
     * One permit; closeCamera holds it while it closes the session and the recorder.
     */
    public final Semaphore mCameraOpenCloseLock = new Semaphore(1);
    /**
     * Set back to 0 by triggerAutoFocus.
     */
    public int captureCount = 0;
    public ImageReader mImageReader;
    public Bitmap captureBitmap;
    public Bitmap resultBitmap;
    /**
     * Maps a display rotation to the degrees that takePicture adds into its JPEG orientation
     * formula.
     */
    public static final SparseIntArray ORIENTATION_MAP = new SparseIntArray();


    static {
        ORIENTATION_MAP.append(Surface.ROTATION_0, 90);
        ORIENTATION_MAP.append(Surface.ROTATION_90, 0);
        ORIENTATION_MAP.append(Surface.ROTATION_180, 270);
        ORIENTATION_MAP.append(Surface.ROTATION_270, 180);
    }

    static {
        // A second orientation table that is filled but never used
        SparseIntArray unusedOrientations = new SparseIntArray();
        unusedOrientations.append(Surface.ROTATION_0, 270);
        unusedOrientations.append(Surface.ROTATION_90, 180);
        unusedOrientations.append(Surface.ROTATION_180, 90);
        unusedOrientations.append(Surface.ROTATION_270, 0);
    }

    /**
     * Template for the repeating preview request; captureFrame and triggerAutoFocus build from it,
     * and a null builder throws in both and is caught there.
     */
    public CaptureRequest.Builder mPreviewRequestBuilder = null;
    public final CameraDeviceCallback mStateCallback = new CameraDeviceCallback(this);
    /**
     * Read from SENSOR_ORIENTATION in setUpCameraOutputs; takePicture unboxes it, so a capture
     * before setup throws and is caught.
     */
    public Integer mSensorOrientation;
    public HandlerThread mImageThread;
    /**
     * True unless the chosen camera lists no AF modes or only CONTROL_AF_MODE_OFF.
     */
    public boolean mAutoFocusSupported = false;
    public final TextureListener mSurfaceTextureListener = new TextureListener(1, this);
    public MediaRecorder mMediaRecorder;
    public final PreviewCaptureCallback mCaptureCallback = new PreviewCaptureCallback(this);

    // Rotates and scales the texture view so the preview matches the display rotation
    public static void configureTransform(CameraFragment cameraFragment, int viewWidth, int viewHeight) {
        Activity activity = cameraFragment.getActivity();
        // Does nothing while the texture view or activity is missing; for ROTATION_0 and
        // ROTATION_180 the identity matrix is set, which clears any earlier transform.
        if (cameraFragment.mTextureView != null && activity != null) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            Matrix matrix = new Matrix();
            float widthF = viewWidth;
            float heightF = viewHeight;
            RectF viewRect = new RectF(0, 0, widthF, heightF);
            // The buffer rectangle takes the texture view's height as its width and its width as
            // its height, so on a sideways display it is the view turned a quarter.
            RectF bufferRect = new RectF(0, 0, cameraFragment.mTextureView.getHeight(), cameraFragment.mTextureView.getWidth());
            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();
            if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                // The larger of the two view-to-texture ratios is used so the scaled buffer covers
                // the whole view.
                float max = Math.max(heightF / cameraFragment.mTextureView.getHeight(), widthF / cameraFragment.mTextureView.getWidth());
                matrix.postScale(max, max, centerX, centerY);
                // (rotation - 2) * 90 gives -90 for ROTATION_90 (1) and 90 for ROTATION_270 (3),
                // turning the image back against the display rotation.
                matrix.postRotate((rotation - 2) * 90, centerX, centerY);
            }
            cameraFragment.mTextureView.setTransform(matrix);
        }
    }

    @Override
    public final void onPause() {
        // The camera is closed while the background thread still runs; only then is the thread
        // quit and joined.
        closeCamera();
        stopBackgroundThreads();
        super.onPause();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_ekyc_camera, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        stopBackgroundThreads();
        try {
            if (mMediaRecorder != null) {
                // stop() throws if the recorder was never started; that is caught and printed, so
                // teardown still goes on to closeCamera.
                mMediaRecorder.stop();
                this.mMediaRecorder.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeCamera();
        if (mCaptureSession != null) {
            mCaptureSession.close();
            this.mCaptureSession = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onPause stopped the background thread; it starts again before the camera reopens.
        if (this.mBackgroundThread == null) {
            this.mBackgroundThread = new HandlerThread("CameraBackground");
            this.mBackgroundThread.start();
            this.mBackgroundHandler = new Handler(this.mBackgroundThread.getLooper());
        }
        // If the surface already exists no surface-available callback will come, so the camera is
        // opened directly; otherwise opening is left to mSurfaceTextureListener.
        if (this.mTextureView.isAvailable()) {
            openCamera(this.mTextureView.getWidth(), this.mTextureView.getHeight());
        } else {
            this.mTextureView.setSurfaceTextureListener(this.mSurfaceTextureListener);
        }
    }

    @Override
    public final void onStop() {
        // After onPause the threads are already null, so stopBackgroundThreads skips them, and
        // closeCamera skips fields that are already null.
        closeCamera();
        stopBackgroundThreads();
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        // Started here so that onResume, which only creates a thread when the field is null,
        // reuses this one on the first resume.
        this.mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        this.mBackgroundHandler = new Handler(this.mBackgroundThread.getLooper());
        // A second thread under the same name; stopBackgroundThreads quits and joins it along with
        // the first.
        this.mImageThread = new HandlerThread("CameraBackground");
        mImageThread.start();
        new Handler(this.mImageThread.getLooper());
        // Must be found here because onResume and openCameraWhenReady dereference mTextureView
        // without a null check.
        this.mTextureView = view.findViewById(R.id.texture);
    }

    /**
     * Returns the largest JPEG output size whose pixel area stays within the cap, or null if every
     * size exceeds it. With the 1843200 cap (mLensFacing 0), the sizes 1920x1080 (2073600),
     * 1600x1200 (1920000) and 1280x960 (1228800) give 1280x960. Only a strictly larger area
     * replaces the pick, so the first of two equal-area sizes wins.
     */
    public final Size chooseOptimalSize(StreamConfigurationMap streamConfigurationMap) {
        long maxArea;
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(ImageFormat.JPEG);
        if (this.mLensFacing == 0) {
            maxArea = 1843200;
        } else {
            maxArea = 921600;
        }
        long bestArea = 0;
        Size size = null;
        for (Size candidate : outputSizes) {
            long area = (long) candidate.getHeight() * candidate.getWidth();
            if (area <= maxArea && area > bestArea) {
                size = new Size(candidate.getWidth(), candidate.getHeight());
                bestArea = area;
            }
        }
        return size;
    }

    public final void openCamera(int width, int height) {
        String[] permissions = CAMERA_PERMISSIONS;
        // Without the camera permission it either shows the rationale dialog or requests the
        // permission with request code 1; the camera is not opened in this call either way.
        if (ContextCompat.checkSelfPermission(getActivity(), permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            String permission = permissions[0];
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
                permissionDialogFragment.show(getParentFragmentManager(), "dialog");
            } else {
                requestPermissions(permissions, 1);
            }
        } else {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // Setup runs synchronously and fills mCameraId, the sizes and mImageReader before
                // CameraOpenTask runs from the view's message queue with the given width and
                // height.
                setUpCameraOutputs();
                this.mTextureView.post(new CameraOpenTask(this, width, height));
            }
        }
    }

    public final void stopBackgroundThreads() {
        // quitSafely lets messages that are already due run, then join waits for the thread to
        // end. The fields are cleared only after join returns, so an interrupted join leaves them
        // set and onResume will not start a new thread.
        if (mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
            try {
                this.mBackgroundThread.join();
                this.mBackgroundThread = null;
                this.mBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mImageThread != null) {
            mImageThread.quitSafely();
            try {
                this.mImageThread.join();
                this.mImageThread = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void takePicture() {
        try {
            Activity activity = getActivity();
            if (activity != null && this.mCameraDevice != null) {
                // A fresh still request on each call; it targets only the ImageReader surface, so
                // the JPEG goes to the reader's listener and not to the preview.
                CaptureRequest.Builder createCaptureRequest = this.mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                createCaptureRequest.addTarget(this.mImageReader.getSurface());
                createCaptureRequest.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                CaptureRequest.Key<Integer> key = CaptureRequest.JPEG_ORIENTATION;
                int displayOrientation = ORIENTATION_MAP.get(rotation);
                // JPEG orientation is (sensor + table value + 270) mod 360. A sensor at 270 with
                // ROTATION_0 (table 90) gives (270 + 90 + 270) % 360 = 270; a sensor at 90 with
                // ROTATION_90 (table 0) gives 0.
                createCaptureRequest.set(key, (this.mSensorOrientation.intValue() + displayOrientation + 270) % 360);
                StillCaptureCallback stillCaptureCallback = new StillCaptureCallback(3, this);
                if (mCaptureSession != null) {
                    // The repeating preview stops before the still capture and is not restarted
                    // here; with a null handler the callback comes on the calling thread's looper.
                    mCaptureSession.stopRepeating();
                    this.mCaptureSession.capture(createCaptureRequest.build(), stillCaptureCallback, null);
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releaseBitmaps() {
        // Each bitmap is recycled and its field cleared only if the helper reports it neither null
        // nor recycled; a bitmap that is already recycled stays referenced.
        if (!AppUtils.isNullOrRecycled(this.captureBitmap)) {
            this.captureBitmap.recycle();
            this.captureBitmap = null;
        }
        if (!AppUtils.isNullOrRecycled(this.resultBitmap)) {
            this.resultBitmap.recycle();
            this.resultBitmap = null;
        }
    }

    public final void closeCamera() {
        try {
            // The lock guards the session and recorder teardown, and the session is closed before
            // the device. Any throwable other than InterruptedException releases the lock and is
            // rethrown.
            mCameraOpenCloseLock.acquire();
            if (mCaptureSession != null) {
                mCaptureSession.close();
                this.mCaptureSession = null;
            }
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                this.mMediaRecorder = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            mCameraOpenCloseLock.release();
            throw throwable;
        }
        mCameraOpenCloseLock.release();
        // The device is closed after the lock is released, and a failure there is logged rather
        // than thrown.
        try {
            if (mCameraDevice != null) {
                mCameraDevice.close();
                this.mCameraDevice = null;
            }
        } catch (Throwable error) {
            Log.e(TAG, "Error closing camera", error);
        }
    }

    /**
     * Pauses the repeating preview, copies the frame the texture view currently shows, then
     * restarts the preview from mPreviewRequestBuilder. Returns null when there is no session or
     * view. If the restart fails, the copied bitmap is still returned but the preview stays
     * stopped.
     */
    public final Bitmap captureFrame() {
        Bitmap bitmap = null;
        try {
            if (mCaptureSession == null || this.mTextureView == null) {
                return null;
            }
            mCaptureSession.stopRepeating();
            if (mTextureView != null) {
                bitmap = mTextureView.getBitmap();
            }
            if (mCaptureSession != null) {
                mCaptureSession.setRepeatingRequest(this.mPreviewRequestBuilder.build(), this.mCaptureCallback, this.mBackgroundHandler);
            }
            return bitmap;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Same opening path as the end of onResume, without starting the background thread;
     * mTextureView must already be set.
     */
    public final void openCameraWhenReady() {
        if (this.mTextureView.isAvailable()) {
            openCamera(this.mTextureView.getWidth(), this.mTextureView.getHeight());
        } else {
            this.mTextureView.setSurfaceTextureListener(this.mSurfaceTextureListener);
        }
    }

    /**
     * For the first camera that passes the facing test and has a stream configuration map, sets
     * mAutoFocusSupported, mImageReader, previewSize, mSensorOrientation, the view's aspect ratio
     * and mCameraId, then returns. A camera without a map is skipped. A missing characteristic
     * that leads to a NullPointerException shows the camera error dialog.
     */
    public final void setUpCameraOutputs() {
        boolean autoFocusSupported;
        Size size;
        Activity activity = getActivity();
        CameraManager cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                // Uses the first camera whose lens facing differs from mLensFacing
                if (facing == null || facing.intValue() != this.mLensFacing) {
                    int[] afModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
                    // An empty mode list, or one that holds only OFF, means no autofocus; a null
                    // list throws and ends in the error dialog below.
                    if (afModes.length == 0 || (afModes.length == 1 && afModes[0] == CameraMetadata.CONTROL_AF_MODE_OFF)) {
                        autoFocusSupported = false;
                    } else {
                        autoFocusSupported = true;
                    }
                    this.mAutoFocusSupported = autoFocusSupported;
                    StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                    if (streamConfigurationMap != null) {
                        // Only mLensFacing 0 uses the area cap; otherwise, or when no size fits
                        // the cap, the JPEG size is the maximum under SizeComparator(6).
                        if (this.mLensFacing == 0) {
                            size = chooseOptimalSize(streamConfigurationMap);
                        } else {
                            size = null;
                        }
                        if (size == null) {
                            size = Collections.max(Arrays.asList(streamConfigurationMap.getOutputSizes(ImageFormat.JPEG)), new SizeComparator(6));
                        }
                        // Holds at most two images at once, and the listener runs on
                        // mBackgroundHandler.
                        this.mImageReader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 2);
                        this.mImageReader.setOnImageAvailableListener(this.mOnImageAvailableListener, this.mBackgroundHandler);
                        activity.getWindowManager().getDefaultDisplay().getRotation();
                        Size[] outputSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
                        // Preview candidates are the SurfaceTexture sizes in the order set by
                        // SizeComparator(7, 0), and the loop takes the first one that qualifies.
                        Arrays.sort(outputSizes, new SizeComparator(7, 0));
                        if (outputSizes != null && outputSizes.length > 0) {
                            // requireActivity throws IllegalStateException when the fragment is
                            // detached, and this method does not catch that exception.
                            requireActivity();
                            int length = outputSizes.length;
                            int index = 0;
                            while (index < length) {
                                Size candidate = outputSizes[index];
                                // This test looks only at the first sorted size, so when it holds,
                                // the preview is 640x480 on the first pass whatever the other
                                // sizes are.
                                if (outputSizes[0].getWidth() <= 800 && this.mLensFacing == 1) {
                                    this.previewSize = new Size(640, 480);
                                    break;
                                }
                                // 1280x720 divides to 1.7777778 and passes; 1920x1080 fails the
                                // bounds, and 1024x768 (1.3333334) fails the ratio.
                                int width = candidate.getWidth();
                                int height = candidate.getHeight();
                                // Only 16:9 sizes up to 1280x720 are accepted
                                if (width <= 1280 && height <= 720 && (float) width / height == 1.7777778F) {
                                    this.previewSize = new Size(width, height);
                                    break;
                                }
                                index++;
                            }
                        }
                        // A match such as 640x360 passes the loop, but its height is under 480, so
                        // it becomes 640x480. previewSize is not reset at the start of this
                        // method, so when nothing matches it keeps an earlier value and this check
                        // applies to that value.
                        if (previewSize == null || previewSize.getWidth() < 640 || this.previewSize.getHeight() < 480) {
                            this.previewSize = new Size(640, 480);
                        }
                        requireActivity();
                        this.mSensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                        // Landscape passes width then height; portrait swaps them, so a 1280x720
                        // preview sets a 720:1280 ratio on the view.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            this.mTextureView.setAspectRatio(this.previewSize.getWidth(), this.previewSize.getHeight());
                        } else {
                            this.mTextureView.setAspectRatio(this.previewSize.getHeight(), this.previewSize.getWidth());
                        }
                        Boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                        // Only the first usable camera is taken; if none qualifies, mCameraId
                        // keeps its earlier value.
                        this.mCameraId = cameraId;
                        return;
                    }
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            // The text goes in under the key "message", which ErrorDialogFragment reads; that
            // dialog's OK button finishes the activity.
            String message = getString(R.string.camera_error);
            ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            errorDialogFragment.setArguments(bundle);
            errorDialogFragment.show(getParentFragmentManager(), "dialog");
        }
    }

    /**
     * Sends AF trigger 2 (CONTROL_AF_TRIGGER_CANCEL) once, resets captureCount and resumes the
     * repeating preview with the trigger set back to 0 (IDLE), so that only the one request
     * carries it. A null builder throws and is caught.
     */
    public final void triggerAutoFocus() {
        try {
            this.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            if (mCaptureSession != null) {
                mCaptureSession.capture(this.mPreviewRequestBuilder.build(), this.mCaptureCallback, this.mBackgroundHandler);
            }
            this.captureCount = 0;
            this.mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            if (mCaptureSession != null) {
                mCaptureSession.setRepeatingRequest(this.mPreviewRequestBuilder.build(), this.mCaptureCallback, this.mBackgroundHandler);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rationale dialog whose OK and Cancel listeners each get getParentFragment(): the fragment
     * that owns the manager the dialog was shown in, or null when that manager belongs to the
     * activity.
     */
    public static class PermissionDialogFragment extends androidx.fragment.app.DialogFragment {
        @Override
        public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
            androidx.fragment.app.Fragment parent = getParentFragment();
            return new AlertDialog.Builder(getActivity()).setMessage(R.string.request_permission)
                    .setPositiveButton(android.R.string.ok, new PermissionOnClickListener(parent))
                    .setNegativeButton(android.R.string.cancel, new FinishOnClickListener(parent)).create();
        }
    }

    /**
     * Shows its "message" argument. getArguments() is used without a null check, so the dialog has
     * to be shown with arguments, as setUpCameraOutputs does. OK finishes the host activity.
     */
    public static class ErrorDialogFragment extends androidx.fragment.app.DialogFragment {
        @Override
        public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            return new AlertDialog.Builder(activity).setMessage(getArguments().getString("message"))
                    .setPositiveButton(android.R.string.ok, new FinishActivityListener(activity)).create();
        }
    }
}
