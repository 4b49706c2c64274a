/*
 * Hosts the Camera1 preview that feeds the Face3D engine and holds the state the frame pipeline
 * shares. onViewCreated creates the native Face3D instance and attaches PreviewSurfaceListener,
 * which sizes the layout once the texture exists. For each frame, FramePreviewCallback reads
 * captureStep, the guide rects, rotationDegrees and mirrorScale, updates fitCount, and appends to
 * savedFrames while recording. faceRect and frameRect stay null until computeGuideRects runs, yet
 * frames at step 0 or 1 read them. onDestroy releases the camera, stops the recorder and deletes
 * the Face3D instance.
 */
package app.ekyc.camera;

import ai.icenter.face3d.native_lib.Face3DConfig;
import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.graphics.Rect;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.camera.BaseFragment;
import app.collect.AppUtils;
import app.collect.PreviewSize;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.view.AutoFitTextureViewV2;

import encoder.VideoEncoder;
import recording.RecordingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fragment camera preview dùng Camera1 + Face3D engine.
 */
public class Face3DFragment extends BaseFragment {

    public static final int STATE_INITIAL = 0;
    /** The request code of the camera permission (app.runtime.DispatchRunnable kind 17). */
    public static final int REQUEST_CODE = 1;


    public final String logTag = "Face3D_" + Face3DFragment.class.getSimpleName();

    public Camera camera;
    public AutoFitTextureViewV2 cameraView;
    public VideoEncoder videoRecorder;

    // 0: far, 1: near
    public int captureStep = 0;
    /**
     * Applied before mirrorScale in FramePreviewCallback's matrix, so each frame is turned 270
     * degrees and then flipped left to right.
     */
    public final float rotationDegrees = 270;
    // Lật ngang ảnh preview
    public final float mirrorScale = -1;

    public List savedFrames;
    /**
     * Counts consecutive FIT results. FramePreviewCallback resets it on any other result, and
     * CaptureResultRunnable triggers a capture and resets it once it reaches 6.
     */
    public int fitCount = 0;
    /**
     * Zero means not yet measured. PreviewSurfaceListener fills both from the view's measured size
     * when either is 0, so a later surface keeps the first measurement.
     */
    public int previewWidth = 0;
    public int previewHeight = 0;

    /**
     * These rects use the fixed 320x240 units set by computeGuideRects. faceRect is cropped at
     * step 0 and frameRect at step 1.
     */
    public Rect faceRect;
    public Rect frameRect;
    public Rect previewRect;

    public final ArrayList pendingResults = new ArrayList();

    public Face3DFragment() {
    }

    /** Chỉ kiểm tra fragment khác null. */
    public static void verifyFragment(Face3DFragment fragment) {
        fragment.getClass();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Preview is stopped and the callback detached before release, so no frame reaches
        // FramePreviewCallback while the camera is torn down.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
        }
        if (SdkConfig.isEnableRecordingVideo && videoRecorder != null) {
            videoRecorder.stop();
        }
        // Runs even when no camera was opened, pairing with createInstance in onViewCreated.
        Face3DWrapper.deleteInstance();
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        // FramePreviewCallback calls Face3DWrapper.process on the instance created here, which
        // lives until onDestroy.
        Face3DWrapper.createInstance(this.requireContext(), new Face3DConfig(120));
        this.cameraView = view.findViewById(R.id.cameraTextureView);
        this.cameraView.setSurfaceTextureListener(new PreviewSurfaceListener(this, view));
    }

    /** Starts an empty list of the frames that the preview callback keeps (kind 17). */
    public final void prepareFrames() {
        // The synchronized wrapper locks each single add or read, but iterating over the list
        // still needs a lock on the list itself.
        savedFrames = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Bắt đầu capture VideoEncoder.
     */

    public final void startFaceCapture(int width, int height) {
        // A new recorder replaces any earlier one and writes video_face.mp4 at the given size.
        // savedFrames is restarted empty for the frames FramePreviewCallback adds while recording.
        videoRecorder = new VideoEncoder();
        videoRecorder.outputPath = AppUtils.getVideoFilePath(this.requireContext(), "video_face.mp4");
        videoRecorder.videoHeight = height;
        videoRecorder.videoWidth = width;
        videoRecorder.start();
        videoRecorder.listener = new RecordingListener(this);
        savedFrames = Collections.synchronizedList(new ArrayList());
        savedFrames.clear();
    }

    /**
     * Tạo file output cho portrait bundle.
     */
    public final File createOutputFile(String extension) {
        // captureStep 0 gives "far" and any other step gives "near"; for example, step 0 with
        // "jpg" asks AppUtils.getImagePath for far_portrait_preview.
        String prefix = captureStep == 0 ? "far" : "near";
        // Only the exact, case-sensitive string jpg gives the step-prefixed preview image. Any
        // other extension goes to the portrait path, and a null extension throws.
        if (extension.equals("jpg")) {
            String fileName = prefix + "_portrait_preview";
            return new File(AppUtils.getImagePath(getContext(), fileName));
        } else {
            return new File(AppUtils.getPortraitPath(getContext(), extension));
        }
    }

    /**
     * Tính tọa độ các rect guide overlay trên preview.
     */
    public final void computeGuideRects() {
        try {
            // The local previewWidth and previewHeight hide the fields of the same name, which
            // stay unchanged. With the 4:3 sizes PreviewSurfaceListener stores (for example width
            // 1080, height 1440), myWidth is 320 and previewRect becomes (0, 0, 320, 240).
            int myWidth = (int) ((float) PreviewSize.height / PreviewSize.width * 240.0F);
            int myHeight = 240;
            int previewWidth = 320;
            int previewHeight = 240;

            this.previewRect = new Rect(
                    (previewWidth - myWidth) / 2, 0, (myWidth + previewWidth) / 2, myHeight
            );

            // The face oval is 65% by 58% of previewRect. With (0, 0, 320, 240) that is 208x139,
            // and faceRect becomes (56, 50, 264, 189).
            int faceOvalWidth = (int) (previewRect.width() * 0.65F);
            int faceOvalHeight = (int) (previewRect.height() * 0.58F);

            // The frame oval is full width by 88% of the height, 320x211, which gives frameRect
            // (0, 14, 320, 225).
            int frameOvalWidth = (int) (previewRect.width() * 1.0F);
            int frameOvalHeight = (int) (previewRect.height() * 0.88F);

            this.faceRect = new Rect(
                    previewRect.left + (previewRect.width() - faceOvalWidth) / 2,
                    previewRect.top + (previewRect.height() - faceOvalHeight) / 2,
                    previewRect.left + (previewRect.width() + faceOvalWidth) / 2,
                    previewRect.top + (previewRect.height() + faceOvalHeight) / 2
            );

            this.frameRect = new Rect(
                    previewRect.left + (previewRect.width() - frameOvalWidth) / 2,
                    previewRect.top + (previewRect.height() - frameOvalHeight) / 2,
                    previewRect.left + (previewRect.width() + frameOvalWidth) / 2,
                    previewRect.top + (previewRect.height() + frameOvalHeight) / 2
            );
        } catch (Exception e) {
            // Any exception leaves the rects as they were before, which is null on the first call.
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ekyc_camera1_v2, container, false);
    }
}
