/*
 * Dialog button handler that asks again for the camera permission for the given fragment. It uses
 * request code 1, the code that CameraPreviewFragment's onRequestPermissionsResult checks.
 */
package app.camera;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class CameraPermissionClickListener implements DialogInterface.OnClickListener {

    public final Fragment fragment;

    public CameraPermissionClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 1);
    }

}
