/*
 * Saves a still picture from the legacy camera API for the 3D face fragment. For any kind other
 * than 0, the JPEG bytes are decoded and rotated by an angle computed from the fragment's
 * rotationDegrees, then written to a new file whose path is appended to the fragment's
 * pendingResults. On capture step 1, a 3D scan string from the native wrapper is also written to a
 * second file, and its path is appended after the image's path. If the image was saved, a
 * DispatchRunnable is posted to the UI thread; otherwise the user sees a retry toast.
 */
package app.camera;

import app.collect.RotationUtils;

import app.runtime.DispatchRunnable;
import callback.CaptureCallback;

import ai.icenter.face3d.native_lib.Face3DWrapper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import app.ekyc.camera.Face3DFragment;

import com.telviren.idg.sdk.utils.SdkConfig;


public final class CameraPictureCallback implements Camera.PictureCallback {
    /**
     * Selects the branch in onPictureTaken: 0 does no image work, and every other value runs the
     * save path.
     */
    public final int kind;
    public final BaseFragment owner;

    public CameraPictureCallback(Face3DFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPictureTaken(@Nullable byte[] bytes, @Nullable Camera camera) {
        switch (kind) {
            case 0:
                ((CaptureCallback) owner).getClass();
                return;
            default:
                Face3DFragment fragment = (Face3DFragment) owner;
                // rotationDegrees is truncated to an int before the JPEG rotation is computed, so
                // 90.7 becomes 90.
                int cameraRotateDegrees = RotationUtils.computeJpegRotation((int) fragment.rotationDegrees, true);

                // Decode the picture data from the buffer
                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, null);

                // Create a matrix to transform the Bitmap
                Matrix matrix = RotationUtils.createRotationMatrix(cameraRotateDegrees);

                // Apply the matrix to the Bitmap and create a rotated Bitmap
                Bitmap resultBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
                decodedBitmap.recycle();


                // Stays null unless the JPEG write finished, and that choice picks the success or
                // toast branch below.
                File outputImage = null;
                try {
                    // Create a file to save the image
                    File imageFile = fragment.createOutputFile("jpg");

                    // Save the Bitmap to the file
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        // Quality 100 is the highest JPEG setting; the boolean result of compress
                        // is not checked.
                        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                        // Flush and close the FileOutputStream
                        fos.flush();
                        fos.close();
                    }
                    outputImage = imageFile;
                } catch (IOException e) {
                    Log.e(fragment.logTag, "Unable to write JPEG image to file", e);
                    e.printStackTrace();
                }

                if (outputImage != null) {
                    // On step 1 this ordering leaves the image path in pendingResults directly
                    // before the 3D object path.
                    fragment.pendingResults.add(outputImage.getAbsolutePath());
                    Log.d(fragment.logTag, new StringBuilder("Image saved: ").append(outputImage.getAbsolutePath()).toString());

                    // The 3D scan is produced only for the near capture (step 1).
                    if (fragment.captureStep == 1) {
                        // Generate the 3D object as a String
                        String objectString = Face3DWrapper.get3DScan(SdkConfig.face3dConfig);

                        // Write the object String to a file
                        File objectFile = fragment.createOutputFile("3dobj");

                        // If writing the 3D object fails, only the stack trace is printed; the
                        // image path already added stays, and the dispatch below still runs.
                        try {
                            try (Writer writer = new FileWriter(objectFile)) {
                                writer.append(objectString);
                                writer.flush();
                                writer.close();
                            }

                            fragment.pendingResults.add(objectFile.getAbsolutePath());
                            Log.d(fragment.logTag, new StringBuilder("3DObject saved: ").append(objectFile.getAbsolutePath()).toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // A detached fragment has no activity, so the dispatch is skipped but the
                    // saved paths remain in pendingResults.
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread(new DispatchRunnable(19, this));
                    }
                } else {
                    // Reached only when the image file could not be written; pendingResults is
                    // left unchanged and nothing is dispatched.
                    Toast.makeText(fragment.getContext(), "Please try again!", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
