/*
 * A Camera2 device state callback shared by two camera fragments, with kind choosing which owner
 * type to cast to. onOpened releases the fragment's camera lock and stores the device. It then
 * builds a still JPEG reader, a YUV preview reader and a preview request aimed at the surface view
 * and the preview reader, and asks for a session over all three surfaces. SessionCallback stores
 * the session through a setter lambda and starts the repeating preview with continuous-picture
 * autofocus. Disconnection and errors close the device, release the lock and clear the device
 * field. Session callbacks run on the fragment's cameraHandler, and preview images arrive on its
 * previewHandler.
 */
package app.camera.state;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.util.Arrays;
import java.util.Collections;

import app.camera.Camera2Fragment;
import app.camera.ImageAvailableHandler;
import app.ekyc.camera.CameraFragment;
import app.ekyc.camera.PreviewImageListener;
import imageproc.YuvConverter;
import sorting.SizeComparator;

/**
 * Opens the capture session once a camera device is open. Kind 2 is the document camera
 * (Camera2Fragment), kind 3 the face-oval camera (app.ekyc.camera.CameraFragment). Each gets a
 * still JPEG reader (the largest JPEG size), a YUV preview reader feeding its detector, and a
 * repeating preview request to the surface view and the preview reader.
 */
public final class CameraStateCallback extends CameraDevice.StateCallback {
    /**
     * Either a Camera2Fragment or a CameraFragment. The kind must match, or the casts throw
     * ClassCastException.
     */
    public final Object owner;
    /**
     * 2 selects Camera2Fragment, and every other value is treated as CameraFragment.
     */
    public final int kind;
    /**
     * Used only in log messages.
     */
    public final String cameraId;

    public CameraStateCallback(Object owner, int kind, String cameraId) {
        this.owner = owner;
        this.kind = kind;
        this.cameraId = cameraId;
    }

    @Override
    public void onOpened(CameraDevice device) {
        // Any failure while building readers or the session is logged and swallowed. The device
        // then stays open and stored, with no session.
        try {
            if (kind == 2) {
                Camera2Fragment camera = (Camera2Fragment) owner;
                // The lock is released before any setup step, so it is freed even if the setup
                // below throws.
                camera.cameraLock.release();
                camera.cameraDevice = device;
                // Falls back to 960x720 when no preview size has been chosen.
                Size preview = camera.previewSize != null ? camera.previewSize : new Size(960, 720);
                camera.imageReader = stillReader(camera.cameraCharacteristics, camera.imageReaderHandler);
                // maxImages is 2, so the preview listener must close each image, or further frames
                // cannot be acquired.
                camera.previewImageReader = ImageReader.newInstance(preview.getWidth(), preview.getHeight(), ImageFormat.YUV_420_888, 2);
                // Frames are delivered on previewHandler, not on cameraHandler.
                camera.previewImageReader.setOnImageAvailableListener(new ImageAvailableHandler(camera, new YuvConverter(), 1), camera.previewHandler);
                Surface surface = camera.surfaceView.getHolder().getSurface();
                // The still reader joins the session but is not a target of this request, so
                // preview frames never reach the JPEG reader.
                camera.requestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                camera.requestBuilder.addTarget(surface);
                camera.requestBuilder.addTarget(camera.previewImageReader.getSurface());
                // A request may only target surfaces configured in its session, so all three
                // surfaces are listed here.
                device.createCaptureSession(Arrays.asList(surface, camera.previewImageReader.getSurface(), camera.imageReader.getSurface()),
                        new SessionCallback(camera.requestBuilder, session -> camera.captureSession = session, camera.cameraHandler), camera.cameraHandler);
            } else {
                CameraFragment camera = (CameraFragment) owner;
                camera.cameraLock.release();
                camera.cameraDevice = device;
                // The width passed in is the root width capped at 1080. chooseOptimalSize then
                // picks the preview size from it.
                Size preview = CameraFragment.chooseOptimalSize(camera, camera.cameraCharacteristics, Math.min(camera.rootWidth, 1080));
                // Covers the whole preview, in preview pixels.
                camera.activeArrayRect = new Rect(0, 0, preview.getWidth(), preview.getHeight());
                // The guides of the far and near ovals, as Face3DFragment.computeGuideRects makes them.
                camera.cropRect = centred(preview, 0.65F, 0.58F);
                camera.previewRect = centred(preview, 1.0F, 0.88F);
                camera.imageReader = stillReader(camera.cameraCharacteristics, camera.imageReaderHandler);
                camera.previewImageReader = ImageReader.newInstance(preview.getWidth(), preview.getHeight(), ImageFormat.YUV_420_888, 2);
                camera.previewImageReader.setOnImageAvailableListener(new PreviewImageListener(camera, new YuvConverter()), camera.previewHandler);
                Surface surface = camera.surfaceView.getHolder().getSurface();
                camera.previewRequestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                camera.previewRequestBuilder.addTarget(surface);
                camera.previewRequestBuilder.addTarget(camera.previewImageReader.getSurface());
                device.createCaptureSession(Arrays.asList(surface, camera.previewImageReader.getSurface(), camera.imageReader.getSurface()),
                        new SessionCallback(camera.previewRequestBuilder, session -> camera.captureSession = session, camera.cameraHandler), camera.cameraHandler);
            }
        } catch (CameraAccessException | RuntimeException e) {
            Log.e("CameraStateCallback", "Cannot start the preview of camera " + cameraId, e);
        }
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        release(device);
    }

    @Override
    public void onError(CameraDevice device, int error) {
        Log.e("CameraStateCallback", "Camera " + cameraId + " error " + error);
        release(device);
    }

    private void release(CameraDevice device) {
        device.close();
        if (kind == 2) {
            ((Camera2Fragment) owner).cameraLock.release();
            ((Camera2Fragment) owner).cameraDevice = null;
        } else {
            ((CameraFragment) owner).cameraLock.release();
            ((CameraFragment) owner).cameraDevice = null;
        }
    }

    /** The given share of the preview's width and height, in its middle. */
    private static Rect centred(Size preview, float width, float height) {
        // Fractions are truncated by the int cast. For a 1080x1440 preview, 0.65 and 0.58 give w
        // 702 and h 835.
        int w = (int) (preview.getWidth() * width), h = (int) (preview.getHeight() * height);
        // Continuing that example, the rectangle is (189, 302, 891, 1137). With 1.0 and 0.88, h is
        // 1267 and the rectangle is (0, 86, 1080, 1353).
        return new Rect((preview.getWidth() - w) / 2, (preview.getHeight() - h) / 2, (preview.getWidth() + w) / 2, (preview.getHeight() + h) / 2);
    }

    private static ImageReader stillReader(CameraCharacteristics characteristics, android.os.Handler handler) {
        // 1280x720 is used when the characteristics are null or the JPEG size list is missing or
        // empty.
        Size size = new Size(1280, 720);
        if (characteristics != null) {
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null && map.getOutputSizes(ImageFormat.JPEG) != null && map.getOutputSizes(ImageFormat.JPEG).length > 0) {
                // Picks the maximum under SizeComparator(9, 0).
                size = Collections.max(Arrays.asList(map.getOutputSizes(ImageFormat.JPEG)), new SizeComparator(9, 0));
            }
        }
        // Holds up to 3 JPEG images at once.
        return ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 3);
    }

    /** Keeps the configured session on its fragment and starts the repeating preview. */
    static final class SessionCallback extends CameraCaptureSession.StateCallback {
        final CaptureRequest.Builder request;
        /**
         * Each owner passes its own setter, so the session lands in that fragment's field.
         */
        final java.util.function.Consumer<CameraCaptureSession> keep;
        final android.os.Handler handler;

        SessionCallback(CaptureRequest.Builder request, java.util.function.Consumer<CameraCaptureSession> keep, android.os.Handler handler) {
            this.request = request;
            this.keep = keep;
            this.handler = handler;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            // The session is stored before the request starts, so the fragment holds it even if
            // setRepeatingRequest fails.
            keep.accept(session);
            try {
                // The mode is set on the builder the fragment keeps, so later requests built from
                // that builder inherit it.
                request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                // No capture listener is passed, because the preview frames are consumed through
                // the readers.
                session.setRepeatingRequest(request.build(), null, handler);
            } catch (CameraAccessException | RuntimeException e) {
                Log.e("CameraStateCallback", "Cannot start the preview", e);
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            // Only logged. The session field stays unset and no preview starts.
            Log.e("CameraStateCallback", "Capture session configuration failed");
        }
    }
}
