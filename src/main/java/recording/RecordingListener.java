/*
 * Implements the encoder's callback by writing one debug line under the tag Face3D when the
 * recording completes.
 */
package recording;

import android.util.Log;

import app.ekyc.camera.Face3DFragment;
import encoder.EncoderListener;

/** Logs the end of the face video recording of Face3DFragment. */
public final class RecordingListener implements EncoderListener {
    public final Face3DFragment fragment;

    public RecordingListener(Face3DFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        Log.d("Face3D", "face video written");
    }
}
