package androidx.camera.core.impl;

import android.hardware.camera2.CaptureResult;

/**
 * Stand-in (CameraX is not served): a camera capture result, as
 * ParcelFileDescriptorHelper's empty result implements it: tag bundle, timestamp, three 3A states,
 * the capture result.
 */
public interface CameraCaptureResult {
    TagBundle getTagBundle();

    long getTimestamp();

    q_2 h();

    u_2 i();

    s_2 o();

    CaptureResult getCaptureResult();
}
