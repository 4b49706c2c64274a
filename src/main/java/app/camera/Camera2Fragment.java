/*
 * Hosts a Camera2 preview for ID capture. onViewCreated starts four handler threads and hands the
 * surface view to a CameraSurfaceCallback in mode 0, which fills cameraManager, cameraId,
 * cameraCharacteristics and previewSize and sets cameraReady. Lifecycle callbacks toggle the
 * detecting flag and close the camera on stop, and onDestroy quits the threads and frees the
 * CardWrapper instance. updateCropRect turns detectedBounds and frameBounds into normalizedCrop
 * and the static previewRect, and cropBitmap cuts bitmaps with that crop while writing band
 * figures into BaseEkycActivity's static cropInfo and cropParam arrays. With the SDK timeout
 * enabled, setDetecting restarts lastTimestamp and showExitDialog posts the retry dialog.
 */
package app.camera;

import app.collect.AppUtils;
import app.collect.RotationUtils;

import ai.icenter.face3d.native_lib.CardWrapper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import callbacks.CameraReadyListener;
import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SdkConfig;
import com.telviren.idg.sdk.view.AutoFitSurfaceView;

import ekyc.ui.BaseEkycActivity;
import recorder.FrameRecorderImpl;
import sorting.SizeComparator;
import viewtree.ViewLayoutListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

public class Camera2Fragment extends BaseFragment {

	public final int captureLimit;
	public final int retryLimit;
	/*
		0: front
		1: rear
	 */
	public int facing;
	public List capturedImages;
	public BaseEkycActivity resultCallback;
	public boolean detecting;

	public final String tag;

	/**
	 * Single-permit semaphore; closeCamera waits on it before closing the device.
	 */
	public final Semaphore cameraLock;

	/**
	 * The {@link Size} of camera preview.
	 */
	public Size previewSize;
	public float defaultZoom = 1f;

	/**
	 * An additional thread for running tasks that shouldn't block the UI.
	 */
	public HandlerThread cameraThread;
	public HandlerThread imageReaderThread;
	public ImageReader imageReader;
	public ImageReader previewImageReader;
	/**
	 * A {@link Handler} for running tasks in the background.
	 */
	public Handler cameraHandler;
	public Handler imageReaderHandler;
	public CaptureRequest.Builder requestBuilder;
	public HandlerThread previewThread;
	public Handler previewHandler;
	public AutoFitSurfaceView surfaceView;

	/**
	 * A reference to the opened {@link CameraDevice}.
	 */
	public CameraDevice cameraDevice;

	/**
	 * A reference to the current {@link CameraCaptureSession}.
	 */
	public CameraCaptureSession captureSession;
	/**
	 * Crop as fractions of the frame in the order left, top, right, bottom, each clamped to [0,
	 * 1]. It stays null until updateCropRect first sees both bounds, and cropBitmap uses a screen
	 * band while it is null.
	 */
	public float[] normalizedCrop;
	public float sensorOrientation;
	public Rect cropRect;

	public FrameRecorderImpl frameRecorder;
	/**
	 * Shared by all instances. updateCropRect replaces it with a rectangle in a 240 by 320
	 * coordinate space, and this default holds until then.
	 */
	public static Rect previewRect = new Rect(10, 30, 220, 180);

	public CameraManager cameraManager;
	public String cameraId;
	public CameraCharacteristics cameraCharacteristics;
	public Bitmap lastBitmap;
	public CameraReadyListener readyListener;
	/**
	 * Fraction of the box's width or height that updateCropRect adds on each side of the preview
	 * rectangle.
	 */
	public final float marginFactor = 0.05f;
	/**
	 * Set by CameraSurfaceCallback once a camera and preview size were chosen without a
	 * CameraAccessException.
	 */
	public boolean cameraReady = false;
	public boolean processing;
	/**
	 * Both arrays are read as x, y, width, height: index 0 plus index 2 gives the right edge, and
	 * frameBounds[2] and [3] serve as divisors.
	 */
	public int[] detectedBounds, frameBounds;
	public boolean finished;
	public int viewWidth = 0, viewHeight = 0;
	/**
	 * Start of the current timeout window; setDetecting resets it only while
	 * SdkConfig.timeoutEnabled is set.
	 */
	public long lastTimestamp = System.currentTimeMillis();
	public HandlerThread aiThread;
	public Handler aiHandler;

	/**
	 * Starts with detection on and processing and finished off. capturedImages, the threads and
	 * the camera objects stay null until they are set elsewhere.
	 */
	public Camera2Fragment() {
		requestBuilder = null;
		tag = "Face3D_" + Camera2Fragment.class.getSimpleName();
		cameraLock = new Semaphore(1);
		detecting = true;
		captureLimit = 2;
		retryLimit = 2;
		facing = 0; // default front
		processing = false;
		finished = false;
	}

	/**
	 * Logs every SurfaceHolder output size, rewrites each as landscape (long side first), and
	 * keeps only exact 16:9 sizes whose short side is at most outputSize. For outputSize 720,
	 * 1280x720 passes (1280*720 == 720*1280), 1920x1080 fails the limit and 1024x768 fails the
	 * ratio. A single match is returned as is, several go to Collections.max with a
	 * SizeComparator(8, 0), and none gives the fixed fallback below.
	 */
	public static Size chooseOutputSize(
			Camera2Fragment camera2Fragment, CameraCharacteristics characteristics, int outputSize) {
		Size[] sizeArray = characteristics
			.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
			.getOutputSizes(SurfaceHolder.class);

		List<Size> list = new ArrayList<>();
		for (Size size : sizeArray) {
			Log.d(
					camera2Fragment.tag,
					"surface size: " + size + ", ratio " + size.getWidth() * 1f / size.getHeight());
			int longSide = Math.max(size.getWidth(), size.getHeight());
			int shortSide = Math.min(size.getWidth(), size.getHeight());

			// keep only 16:9 sizes whose short side fits the limit
			if (longSide * 720 == shortSide * 1280 && shortSide <= outputSize) {
				list.add(new Size(longSide, shortSide));
			}
		}

		// fall back to 960x720 when no size matched
		if (list.size() == 0) {
			return new Size(960, 720);
		} else if (list.size() == 1) {
			return list.get(0);
		} else {
			return Collections.max(list, new SizeComparator(8, 0));
		}
	}

	/**
	 * Copies the first plane into a byte array and decodes it with BitmapFactory, so the image
	 * must hold compressed data such as JPEG. The bitmap is rotated by the given rotation and
	 * written as a quality-100 JPEG to the path AppUtils gives for "front_full" or "rear_full",
	 * chosen by facing. The decoded bitmap is recycled once the rotated copy exists, and an
	 * IOException makes the method return null.
	 */
	public static File saveRotatedJpeg(Camera2Fragment camera2Fragment, Image image, int rotation) {
		File file;
		ByteBuffer buffer = image.getPlanes()[0].getBuffer();
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);
		Matrix matrix = RotationUtils.createRotationMatrix(rotation);
		Bitmap rotated = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
		decoded.recycle();
		String name = "";
		try {
			name = camera2Fragment.facing == 0 ? "front" : "rear";
			name = name.concat("_full");
			file = new File(AppUtils.getImagePath(camera2Fragment.getContext(), name));
			try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
				rotated.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
				fileOutputStream.flush();
				fileOutputStream.close();
			}
		} catch (IOException e) {
			String logTag = camera2Fragment.tag;
			Log.e(logTag, "Unable to write JPEG image to file", e);
			e.printStackTrace();
			file = null;
		}
		return file;
	}

	/**
	 * Creates a new instance of this fragment.
	 */
	public static Camera2Fragment newInstance() {
		Bundle bundle = new Bundle();
		Camera2Fragment camera2Fragment = new Camera2Fragment();
		camera2Fragment.setArguments(bundle);
		return camera2Fragment;
	}

	@Override
	public final void onPause() {
		super.onPause();
		setDetecting(false);
	}

	@Override
	public final void onResume() {
		super.onResume();
		setDetecting(true);
	}

	@Override
	public final void onStop() {
		// The camera device is closed on every stop, not only on destroy.
		super.onStop();
		closeCamera();
	}

	@Override
	public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
		// The CardWrapper instance created here is deleted in onDestroy().
		CardWrapper.createInstance(requireContext());
		cameraThread = new HandlerThread("CameraThread");
		cameraThread.start();
		cameraHandler = new Handler(cameraThread.getLooper());
		imageReaderThread = new HandlerThread("imageReaderThread");
		imageReaderThread.start();
		imageReaderHandler = new Handler(imageReaderThread.getLooper());
		previewThread = new HandlerThread("previewImageReaderThread");
		previewThread.start();
		previewHandler = new Handler(previewThread.getLooper());
		aiThread = new HandlerThread("AIThread");
		aiThread.start();
		aiHandler = new Handler(aiThread.getLooper());
		surfaceView = view.findViewById(R.id.cameraSurfaceView);
		// ViewLayoutListener receives this fragment with code 5 and is called on global layout
		// changes of the surface view.
		surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(5, this));
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.gravity = Gravity.CENTER;
		surfaceView.setLayoutParams(layoutParams);
		surfaceView.getHolder().addCallback(
			new CameraSurfaceCallback(this, 0, view));
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, android.os.Bundle savedInstanceState) {
		return layoutInflater.inflate(R.layout.fragment_ekyc_camera2_v2, viewGroup, false);
	}

	/**
	 * Computes a band from 19% to 58% of the screen height, shifted by half the difference between
	 * screen and bitmap heights (integer division) and clamped to the bitmap. With a 2000 px
	 * screen and a 1600 px bitmap the shift is 200, so top is 180 and bottom is 960. The band goes
	 * into cropInfo as width, height, top, bottom, and into cropParam as top and bottom fractions
	 * rounded up to hundredths: 0.12 and 0.4 here.
	 */
	public final Bitmap cropBitmap(Bitmap bitmap) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		if (getActivity() != null) {
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		}
		int screenHeight = displayMetrics.heightPixels;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int top = Math.max(0, (int) ((screenHeight * 0.19f) - ((screenHeight - height) / 2)));
		int bottom = Math.min(height, (int) ((screenHeight * 0.58f) - ((screenHeight - height) / 2)));
		int[] cropInfo = BaseEkycActivity.cropInfo;
		cropInfo[0] = width;
		cropInfo[1] = height;
		cropInfo[2] = top;
		cropInfo[3] = bottom;
		double[] cropRatios = BaseEkycActivity.cropParam;
		cropRatios[0] = Math.ceil(((double) top / height) * 100.0d) / 100.0d;
		cropRatios[1] = Math.ceil((1.0d - ((double) bottom / height)) * 100.0d) / 100.0d;
		// Without a detection crop, the full-width band is returned, read back from the shared
		// cropInfo entries.
		if (normalizedCrop == null) {
			int[] info = BaseEkycActivity.cropInfo;
			return Bitmap.createBitmap(bitmap, 0, info[2], info[0], info[3] - info[2]);
		}
		// A detection crop overrides the band: its fractions are scaled by the bitmap size, while
		// cropInfo and cropParam still hold the band values computed above.
		float[] crop = normalizedCrop;
		int left = (int) (crop[0] * width);
		int cropTop = (int) (crop[1] * height);
		int right = (int) (crop[2] * width);
		int cropBottom = (int) (crop[3] * height);
		Log.d(this.tag, "calculateCropParametersV2: [" + left + ", " + cropTop + ", " + right + ", " + cropBottom + "]");
		return Bitmap.createBitmap(bitmap, left, cropTop, right - left, cropBottom - cropTop);
	}

	public final void setDetecting(boolean detecting) {
		if (SdkConfig.timeoutEnabled) {
			this.lastTimestamp = System.currentTimeMillis();
		}
		this.detecting = detecting;
	}

	/**
	 * Blocks until cameraLock has a free permit, gives the permit back, then closes the device.
	 * Any failure from close, including one caused by a null cameraDevice, is logged rather than
	 * thrown.
	 */
	public final void closeCamera() {
		try {
			this.cameraLock.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} finally {
			this.cameraLock.release();
		}
		try {
			this.cameraDevice.close();
		} catch (Throwable th) {
			Log.e(this.tag, "Error closing camera", th);
		}
	}

	/**
	 * Does nothing while the timeout is disabled; otherwise ShowExitDialogTask builds the dialog
	 * on the UI thread.
	 */
	public final void showExitDialog() {
		if (SdkConfig.timeoutEnabled) {
			// Detection stops before the dialog is queued. When requireActivity() returns null, nothing is
			// shown.
			this.detecting = false;
			if (requireActivity() == null) {
				return;
			}
			requireActivity().runOnUiThread(new ShowExitDialogTask(this));
		}
	}

	/**
	 * Copies every captured bitmap into the recorder while its state is 1, and sets state 2 at the
	 * last index, so an empty list leaves the state alone. Items are cast to Bitmap, so
	 * capturedImages must hold only bitmaps.
	 */
	public final void flushFrames() {
		for (int i = 0; i < capturedImages.size(); i++) {
			Bitmap bitmap = (Bitmap) capturedImages.get(i);
			if (frameRecorder.state == 1) {
				frameRecorder.frames.add(bitmap);
			}
			// The last frame is added before the recorder is told it was the last.
			if (i == capturedImages.size() - 1) {
				frameRecorder.state = 2;
			}
		}
	}

	/**
	 * Maps the detected bounds into the frame bounds and derives the
	 * preview rectangle from the normalized crop.
	 */
	public final void updateCropRect() {
		// Nothing changes unless both bounds are set. Each edge is offset by the frame's x or y,
		// divided by the frame's width or height and clamped to [0, 1]. For example, a box from x
		// 100 to 500 in a frame at x 0 with width 1000 gives left 0.1 and right 0.5.
		if (null != frameBounds) {
			if (null != detectedBounds) {
				float normalizedLeft = Math.min(1.0f, Math.max(0.0f, ((float) (detectedBounds[0] - frameBounds[0])) / frameBounds[2]));
				float normalizedTop = Math.min(1.0f, Math.max(0.0f, ((float) (detectedBounds[1] - frameBounds[1])) / frameBounds[3]));
				float normalizedRight = Math.min(1.0f, Math.max(0.0f, ((float) ((detectedBounds[0] + detectedBounds[2]) - frameBounds[0])) / frameBounds[2]));
				float normalizedBottom = Math.min(1.0f, Math.max(0.0f, ((float) ((detectedBounds[1] + detectedBounds[3]) - frameBounds[1])) / frameBounds[3]));

				// The array is reused once it is created, so readers see the latest crop in place.
				if (null == normalizedCrop) {
					normalizedCrop = new float[4];
				}

				normalizedCrop[0] = normalizedLeft;
				normalizedCrop[1] = normalizedTop;
				normalizedCrop[2] = normalizedRight;
				normalizedCrop[3] = normalizedBottom;

				// Without a preview size, only normalizedCrop is updated and previewRect keeps its
				// last value.
				if (null == previewSize) return;

				// Maps the box onto a 240-wide space. sizeRatio is 0 for a 4:3 preview, giving
				// full width 240 and no shift. For 16:9 (720/1280 = 0.5625) it is 0.1875, so
				// targetWidth is 180 and shiftAmount is 30, which centres the box in [30, 210]. A
				// box from 0.2 to 0.8 then widens by 0.6*180*0.05 = 5.4 per side, giving about 60
				// to 179.
				float sizeRatio = 0.75f - (float) Math.min(previewSize.getWidth(), previewSize.getHeight()) / Math.max(previewSize.getWidth(), previewSize.getHeight());
				float targetWidth = 240.0f - sizeRatio * 320.0f;
				float adjustedWidth = (normalizedRight - normalizedLeft) * targetWidth * marginFactor;
				float shiftAmount = sizeRatio / 2.0f * 320.0f;

				int previewLeft = Math.min(240,
					Math.max(0, (int) (normalizedLeft * targetWidth + shiftAmount - adjustedWidth)));
				int previewRight = Math.min(240,
					Math.max(0, (int) (normalizedRight * targetWidth + shiftAmount + adjustedWidth)));

				// Vertically, the fractions scale straight to 320 with the same 5% margin and are
				// clamped to [0, 320].
				float adjustedHeight = (normalizedBottom - normalizedTop) * 320 * marginFactor;
				int previewTop = Math.min(320,
					Math.max(0, (int) (normalizedTop * 320 - adjustedHeight)));
				int previewBottom = Math.min(320,
					Math.max(0, (int) (normalizedBottom * 320 + adjustedHeight)));
				// A new Rect is assigned to the static field, which every other instance shares.
				previewRect = new Rect(previewLeft, previewTop, previewRight, previewBottom);

				String pointsPreview = "pointsPreview: " + previewRect;
				Log.d(tag, pointsPreview);
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Clears the captured list, and releases the recorder only when the timeout is enabled.
		// The worker threads quit safely, so messages already due still run, and the native
		// CardWrapper instance made in onViewCreated is deleted last.
		if (capturedImages != null && !capturedImages.isEmpty()) {
			this.capturedImages.clear();
		}
		if (SdkConfig.timeoutEnabled) {
			if (frameRecorder != null) frameRecorder.release();
		}

		if (cameraThread != null) cameraThread.quitSafely();

		if (imageReaderThread != null) imageReaderThread.quitSafely();

		if (previewThread != null) previewThread.quitSafely();

		if (aiThread != null) aiThread.quitSafely();

		CardWrapper.deleteInstance();
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// Recycles the last bitmap and drops the result callback and preview reader;
		// TimeoutCallback skips reporting when resultCallback is null.
		if (lastBitmap != null && !lastBitmap.isRecycled()) {
			this.lastBitmap.recycle();
			this.lastBitmap = null;
		}
		this.resultCallback = null;
		this.previewImageReader = null;
	}
}
