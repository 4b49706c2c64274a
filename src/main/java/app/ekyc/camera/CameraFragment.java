/*
 * Runs a camera2 face-capture screen. onViewCreated creates the native Face3D instance and three
 * handler threads and hooks up the surface view; onStop closes the camera device; onDestroyView
 * releases the bitmap, the callbacks, the threads and the native instance. Each capture is saved
 * as a rotated JPEG by saveImage, and its path is collected in capturedPaths, where
 * ImageCaptureCallback can also add a 3D scan file. processCapturedImages then optionally runs
 * Core.process over those files, writes the processed pixels back to the same paths, and reports
 * them through the result callback. captureStep picks far or near file names, so it must be set
 * before each capture is saved.
 */
package app.ekyc.camera;

import app.camera.BaseFragment;
import app.camera.CameraSurfaceCallback;
import app.collect.RotationUtils;
import app.collect.AppUtils;
import ekyc.ui.BaseEkycActivity;

import sorting.SizeComparator;
import callbacks.FaceCaptureListener;
import encoder.VideoEncoder;

import ai.icenter.face3d.native_lib.Face3DConfig;
import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SDKEnum;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.view.AutoFitSurfaceView;
import com.telviren.innovation.ai.cv.Core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

public class CameraFragment extends BaseFragment {


    public Rect activeArrayRect;
    public static final int defaultFlags = 0;

    public AutoFitSurfaceView surfaceView;
    public String cameraId;
    public BaseEkycActivity resultCallback;
    public CameraCharacteristics cameraCharacteristics;
    public ImageReader imageReader;
    public ImageReader previewImageReader;
    /**
     * Each thread is started in onViewCreated and quit in onDestroyView. The handlers built on
     * their loopers run the camera, image-reader and preview work off the UI thread.
     */
    public HandlerThread cameraThread;
    public Handler cameraHandler;
    public HandlerThread previewThread;
    public Handler previewHandler;
    public HandlerThread imageReaderThread;
    public Handler imageReaderHandler;
    public Rect previewRect;
    public Rect cropRect;
    /**
     * ImageCaptureCallback casts this to int to compute the JPEG rotation.
     */
    public float sensorOrientation;
    public CameraManager cameraManager;
    public CaptureRequest.Builder previewRequestBuilder = null;
    public CameraCaptureSession captureSession;
    /**
     * Evaluates to "Face3D_CameraFragment". It is also used by ImageCaptureCallback for its log
     * lines.
     */
    public final String logTag = new StringBuilder("Face3D_").append(CameraFragment.class.getSimpleName()).toString();
    public Bitmap lastBitmap;
    public VideoEncoder videoRecorder;
    public BaseEkycActivity statusCallback;
    public BaseEkycActivity errorCallback;
    /**
     * Has one permit. closeCamera takes it and hands it back before closing the device, so it
     * waits while any other holder keeps the permit.
     */
    public final Semaphore cameraLock;
    public CameraDevice cameraDevice;
    /**
     * Set by processCapturedImages. In the two-image path, firstResult comes from the file at
     * index 1 and secondResult from index 0. In far mode only secondResult is set, from index 0.
     */
    public Core.Result firstResult;
    public Core.Result secondResult;
    /**
     * 0 makes createOutputFile use the "far" prefix, and any other value gives "near".
     * ImageCaptureCallback writes the 3D scan only when this is 1 and the mode is FACE_FULL.
     */
    public int captureStep = 0;
    public boolean acceptingFrames = true;
    public float mirrorScale = 1.0F;
    /**
     * Absolute paths appended by ImageCaptureCallback: each saved JPEG, then the scan file after
     * the step-1 JPEG. processCapturedImages reads indexes 0 to 2 and clears the list whenever it
     * reports three nulls.
     */
    public final ArrayList capturedPaths = new ArrayList();
    public int captureCount;
    public int rootWidth;
    public int rootHeight;
    /**
     * Cleared in onPause. It can still be null there, which the null check allows for.
     */
    public List pendingFrames;
    public final int maxImages;
    public final int minImages;

    public CameraFragment() {
        cameraLock = new Semaphore(1);
        captureCount = 0;
        rootWidth = 0;
        rootHeight = 0;
        maxImages = 3;
        minImages = 2;
    }

    // Static method to choose optimal preview size
    public static Size chooseOptimalSize(CameraFragment fragment, CameraCharacteristics characteristics, int shortSide) {
        // Only sizes offered for a SurfaceHolder output are considered.
        StreamConfigurationMap configMap = (StreamConfigurationMap) characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizes = configMap.getOutputSizes(SurfaceHolder.class);
        ArrayList suitableSizes = new ArrayList();
        int i = 0;

        while (true) {
            int length = sizes.length;
            if (i >= length) {
                // With no match the result is a fixed 960x720. With one match it is returned
                // directly, and several matches are settled by Collections.max with
                // SizeComparator.
                if (suitableSizes.size() == 0) {
                    return new Size(960, 720);
                } else {
                    return suitableSizes.size() == 1 ? (Size) suitableSizes.get(0) : (Size) Collections.max(suitableSizes, new SizeComparator(9, 0));
                }
            }
            Size currentSize = sizes[i];
            int maxDim = Math.max(currentSize.getWidth(), currentSize.getHeight());
            int minDim = Math.min(currentSize.getWidth(), currentSize.getHeight());
            // Keeps 4:3 sizes whose short side is at most shortSide, stored landscape with the
            // long side first. For example, 1440x1080 passes because 1440*240 = 1080*320 = 345600,
            // provided shortSide is at least 1080. 1920x1080 fails because 460800 differs from
            // 345600.
            if (maxDim * 240 == minDim * 320 && minDim <= shortSide) {
                suitableSizes.add(new Size(maxDim, minDim));
            }
            ++i;
        }
    }

    // Saves the image as a rotated JPEG file; returns null if writing fails
    public static File saveImage(CameraFragment fragment, Image image, final int rotationDegrees) {
        // The remaining bytes of plane 0 are copied out and decoded with BitmapFactory, so that
        // plane must hold a compressed image such as JPEG.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        Bitmap originalBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
        Matrix rotationMatrix = RotationUtils.createRotationMatrix(rotationDegrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), rotationMatrix, true);

        File outputFile = null;
        // An identity matrix can hand back the source itself, which must stay unrecycled.
        if (rotatedBitmap != originalBitmap) {
            originalBitmap.recycle();
        }

        // Writes at JPEG quality 100 to the far or near preview path from createOutputFile. On
        // IOException the error is logged and null is returned, so ImageCaptureCallback adds no
        // path for that capture.
        try {
            File jpegFile = fragment.createOutputFile("jpg");
            FileOutputStream fos = new FileOutputStream(jpegFile);
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            outputFile = jpegFile;
        } catch (IOException e) {
            Log.e(fragment.logTag, "Unable to write JPEG image to file", e);
            e.printStackTrace();
        }

        return outputFile;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_camera2_v2, container, false);
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        // The native Face3D instance lives from here until onDestroyView calls deleteInstance.
        Context context = requireContext();
        // Create Face3D instance
        Face3DWrapper.createInstance(context, new Face3DConfig(120));

        // Each handler is built after its thread starts, since a HandlerThread has no looper
        // before start(). onDestroyView quits all three threads.
        cameraThread = new HandlerThread("CameraThread");
        cameraThread.start();
        cameraHandler = new Handler(cameraThread.getLooper());

        imageReaderThread = new HandlerThread("imageReaderThread");
        imageReaderThread.start();
        imageReaderHandler = new Handler(imageReaderThread.getLooper());

        previewThread = new HandlerThread("previewImageReaderThread");
        previewThread.start();
        previewHandler = new Handler(previewThread.getLooper());

        // Setup camera surface view
        surfaceView = view.findViewById(R.id.cameraSurfaceView);
        // Camera setup is left to the surface callback, which gets this fragment and the root
        // view.
        surfaceView.getHolder().addCallback(new CameraSurfaceCallback(this, 1, view));

        // On tablets the root view is narrowed to 600 dp. densityDpi/160 converts dp to pixels, so
        // at 320 dpi the factor is 2.0 and the width is 1200 px.
        if (requireContext().getResources().getBoolean(R.bool.isTablet)) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.gravity = 1;
            float densityFactor = (float) requireContext().getResources().getDisplayMetrics().densityDpi / 160.0F;
            layoutParams.width = (int) (densityFactor * 600.0F);
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only the camera device closes here. The threads and the native instance stay until
        // onDestroyView, so a screen resumed after stopping still has them.
        closeCamera();
    }

    /**
     * The prefix is "far" when captureStep is 0, else "near". "jpg" yields an image path named
     * prefix_portrait_preview. Any other suffix yields a portrait path built from the suffix
     * alone, without the prefix.
     */
    public final File createOutputFile(String outputNameSuffix) {
        String prefix = captureStep == 0 ? "far" : "near";

        // For example, captureStep 1 with "jpg" asks AppUtils.getImagePath for
        // near_portrait_preview, while "3dobj" goes to getPortraitPath whatever the step is.
        if (outputNameSuffix.equals("jpg")) {
            String previewFileName = prefix + "_portrait_preview";
            return new File(AppUtils.getImagePath(getContext(), previewFileName));
        } else {
            return new File(AppUtils.getPortraitPath(getContext(), outputNameSuffix));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Frames still queued are dropped when the screen pauses.
        if (pendingFrames != null && !pendingFrames.isEmpty()) {
            pendingFrames.clear();
        }

        // The encoder is reset only while SdkConfig.imageBufferEnabled is set.
        if (SdkConfig.imageBufferEnabled && videoRecorder != null) {
            videoRecorder.reset();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Checking isRecycled first keeps a bitmap that was already recycled from being recycled a
        // second time.
        if (lastBitmap != null && !lastBitmap.isRecycled()) {
            lastBitmap.recycle();
            lastBitmap = null;
        }

        // Clearing the activity callbacks and view references stops the fragment from holding the
        // destroyed view hierarchy and its host.
        resultCallback = null;
        statusCallback = null;
        errorCallback = null;
        previewImageReader = null;
        surfaceView = null;

        // The threads and the native instance live as long as the view, so a screen that comes
        // back from the background still has them. quitSafely lets already queued messages run,
        // then stops each looper.
        if (cameraThread != null) cameraThread.quitSafely();
        if (imageReaderThread != null) imageReaderThread.quitSafely();
        if (previewThread != null) previewThread.quitSafely();

        // Pairs with createInstance in onViewCreated.
        Face3DWrapper.deleteInstance();
    }

    public static CameraFragment newInstance() {
        // The arguments bundle is empty; it is attached so getArguments returns a bundle rather
        // than null.
        Bundle args = new Bundle();
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void closeCamera() {
        try {
            // The acquire and the release in finally wait for the single permit and hand it
            // straight back. An interrupt is printed, and the close still goes ahead.
            cameraLock.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            cameraLock.release();
        }

        try {
            // A null cameraDevice throws a NullPointerException here, which the Throwable catch
            // logs like any other close error.
            cameraDevice.close();
        } catch (Throwable e) {
            Log.e(logTag, "Error closing camera", e);
        }
    }

    /**
     * Does nothing when resultCallback is null. Otherwise it optionally processes the files, then
     * passes (null, path 0, null) to the callback in far mode, or (path 1, path 0, path 2) when at
     * least three paths exist. Every other case, including an empty list, clears the list and
     * reports three nulls. resultCallback must be a FaceCaptureListener, or the cast throws.
     */
    public final void processCapturedImages() {
        BaseEkycActivity localRef = resultCallback;
        if (localRef != null) {
            final ArrayList paths = capturedPaths;

            if (paths != null && paths.size() >= 1) {
                // With processing off, the captured files are reported untouched.
                if (SdkConfig.processingEnabled) {
                    int cameraMode = SdkConfig.modeVersionFaceOval;
                    int farModeValue = SDKEnum.ModeVersionFaceOval.FACE_FAR.getValue();

                    if (cameraMode == farModeValue) {
                        Bitmap imagePixels = BitmapFactory.decodeFile((String) ((ArrayList) paths).get(0));
                        int[] farResultPixelArray = AppUtils.pixelsWithHeader(imagePixels);
                        // Far mode uses only the file at index 0. When Core.process returns null,
                        // the file stays as captured but is still reported.
                        Core.Result farResult = Core.process(farResultPixelArray);

                        secondResult = farResult;
                        if (!AppUtils.isNullOrRecycled(imagePixels)) {
                            imagePixels.recycle();
                        }

                        // The token is taken from the result only while SdkConfig.accessToken is
                        // blank, so a token set earlier is kept.
                        if (AppUtils.isBlank(SdkConfig.accessToken) && farResult != null) {
                            SdkConfig.accessToken = farResult.getTk();
                        }

                        if (farResult != null) {
                            Bitmap originalBitmap = AppUtils.createBitmapFromPixels(farResult.getArray());

                            if (!AppUtils.isNullOrRecycled(originalBitmap)) {
                                // The processed pixels overwrite the original capture at the same
                                // path.
                                AppUtils.saveBitmap((String) paths.get(0), originalBitmap);
                                if (!AppUtils.isNullOrRecycled(originalBitmap)) {
                                    originalBitmap.recycle();
                                }
                            }
                        }
                    } else {
                        Bitmap[] bitmaps;
                        // Process images using native image processing
                        // Near face (index 1) and Far face (index 0)
                        if (paths.size() >= 3) {
                            Bitmap nearImage = BitmapFactory.decodeFile((String) paths.get(1));
                            Bitmap farImage = BitmapFactory.decodeFile((String) paths.get(0));

                            bitmaps = new Bitmap[2];
                            bitmaps[0] = nearImage;
                            bitmaps[1] = farImage;

                            int[] nearPixels = AppUtils.pixelsWithHeader(nearImage);
                            firstResult = Core.process(nearPixels);
                            int[] farPixels = AppUtils.pixelsWithHeader(farImage);
                            secondResult = Core.process(farPixels);

                            // Both decoded sources are recycled only when AppUtils.anyRecycled
                            // reports false for the pair.
                            if (!AppUtils.anyRecycled(bitmaps)) {
                                nearImage.recycle();
                                farImage.recycle();
                            }

                            // Here the token comes from firstResult, the result for the file at
                            // index 1.
                            if (AppUtils.isBlank(SdkConfig.accessToken) && firstResult != null) {
                                SdkConfig.accessToken = firstResult.getTk();
                            }

                            // Write-back needs both results. firstResult's pixels replace the file
                            // at index 1, and secondResult's pixels replace the file at index 0.
                            if (firstResult != null && secondResult != null) {
                                Bitmap[] bitmaps2 = new Bitmap[2];
                                Bitmap processedFar = AppUtils.createBitmapFromPixels(firstResult.getArray());
                                bitmaps2[0] = processedFar;
                                Bitmap processedNear = AppUtils.createBitmapFromPixels(secondResult.getArray());
                                bitmaps2[1] = processedNear;

                                if (!AppUtils.anyRecycled(bitmaps2)) {
                                    AppUtils.saveBitmap((String) paths.get(1), processedFar);
                                    AppUtils.saveBitmap((String) paths.get(0), processedNear);

                                    if (!AppUtils.anyRecycled(new Bitmap[]{processedFar, processedNear})) {
                                        processedFar.recycle();
                                        processedNear.recycle();
                                    }
                                }
                            }
                        } else {
                            if (paths != null) {
                                paths.clear();
                            }
                            ((FaceCaptureListener) resultCallback).onCapturesFinished(null, null, null);
                            return;
                        }
                    }
                }

                // Trigger callback
                int cameraMode = SdkConfig.modeVersionFaceOval;
                int farModeValue = SDKEnum.ModeVersionFaceOval.FACE_FAR.getValue();

                if (cameraMode == farModeValue) {
                    ((FaceCaptureListener) resultCallback).onCapturesFinished(null, (String) paths.get(0), null);
                    return;
                }
                // The third argument is index 2, the scan path in FACE_FULL mode.
                if (paths.size() >= 3) {
                    ((FaceCaptureListener) resultCallback).onCapturesFinished((String) paths.get(1), (String) paths.get(0), (String) paths.get(2));
                    return;
                }
            }
            // Clean up and return empty result
            if (paths != null) {
                paths.clear();
            }
            ((FaceCaptureListener) resultCallback).onCapturesFinished(null, null, null);
        }
    }
}
