package androidx.camera.core.impl;

import android.hardware.camera2.CaptureResult;

/**
 * Stand-in (CameraX is not served): a camera capture result, under the names that
 * ParcelFileDescriptorHelper's empty result implements: tag bundle, timestamp, three 3A states,
 * the capture result.
 */
public interface v_2 {
    K0_2 b();

    long e();

    q_2 h();

    u_2 i();

    s_2 o();

    CaptureResult l();
}
