/*
 * Registers two cameras with Robolectric, a back one with id 0 and a front one with id 1, so that
 * both the Camera2 and the Camera1 lookups find them. Each Camera2 entry gets a full set of
 * characteristics: output sizes, facing, sensor rotation, active array, capabilities, focus modes,
 * no flash and a FULL hardware level. install must run before the app looks for cameras.
 */
package camera.files;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

/**
 * The device's cameras for the camera stand-in (see CameraFiles): a back camera "0" and a front
 * camera "1", in Camera2 (CameraManager) and Camera1 (Camera.getCameraInfo) alike, with the sensor
 * turned 90 (back) and 270 (front) degrees as on a phone.
 */
public final class CameraStandIn {
    private CameraStandIn() {
    }

    public static void install(Context context) {
        // The Camera2 cameras are added on the context's own CameraManager shadow.
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK, 90));
        shadowOf(manager).addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT, 270));
        // Clearing the Camera1 info first keeps repeated installs from leaving earlier entries
        // behind.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
    }

    private static CameraCharacteristics characteristics(int facing, int orientation) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        // Four sizes, listed from largest to smallest.
        for (Size size : new Size[] {new Size(1920, 1080), new Size(1280, 720), new Size(960, 720), new Size(640, 480)}) {
            // Without a format, the size is added under the builder's default format.
            sizes.addOutputSize(size);
            // Each size is also offered for YUV_420_888, the format the image readers use for
            // frames.
            sizes.addOutputSize(ImageFormat.YUV_420_888, size);
            sizes.addOutputSize(0x21, size); // HAL_PIXEL_FORMAT_BLOB, the JPEG stream
        }
        // The stream configuration map carries every size and format added above.
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, orientation);
        // The active array matches the largest output size, 1920 × 1080.
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
        // BACKWARD_COMPATIBLE marks the camera as usable by ordinary apps.
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                new int[] {CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        // Off, auto and continuous-picture are the focus modes on offer.
        shadow.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES,
                new int[] {CameraMetadata.CONTROL_AF_MODE_OFF, CameraMetadata.CONTROL_AF_MODE_AUTO, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE});
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        return characteristics;
    }

    private static Camera.CameraInfo info(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }
}
