/*
 * Decodes QR codes from camera frames: the constructor limits a reused ZXing reader to QR codes,
 * onPreviewFrame runs each frame through decode, and a hit is posted to the main thread. The
 * handler field doubles as the pause switch, since frames are skipped while it is null.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import me.dm7.barcodescanner.core.BarcodeScannerView;

/**
 * A QR code scanner view: each camera preview frame is decoded with ZXing, and the first result is
 * handed to the result handler on the main thread. After a result, decoding pauses until
 * resumeCameraPreview.
 */
public class ZXingScannerView2 extends BarcodeScannerView {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /**
     * One reader serves every frame; decode resets it afterwards so no state carries over.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private ResultHandler resultHandler;

    public ZXingScannerView2(Context context) {
        this(context, null);
    }

    public ZXingScannerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(hints);
    }

    public void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    /**
     * Call this after handling a result, passing the handler for the next one, because delivery
     * clears the field.
     */
    public void resumeCameraPreview(ResultHandler handler) {
        resultHandler = handler;
        resumePreview(this);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A null handler means paused; the frame is dropped and resumePreview is not called.
        if (resultHandler == null || data == null) return;
        Result result = decode(data, previewWidth, previewHeight);
        if (result == null) {
            resumePreview(this);
            return;
        }
        // The handler is copied and the field cleared before posting, so later frames see a pause
        // while the posted call keeps its target.
        final ResultHandler handler = resultHandler;
        resultHandler = null;
        new Handler(Looper.getMainLooper()).post(() -> handler.handleResult(result));
    }

    /** Decodes one NV21 frame, or returns null when it holds no QR code. */
    public Result decode(byte[] data, int width, int height) {
        try {
            // Reads the first width*height bytes, the luminance plane of an NV21 frame, uncropped
            // and unmirrored; a too-short array throws IllegalArgumentException, caught below.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
