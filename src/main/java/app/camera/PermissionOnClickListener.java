package app.camera;

import android.content.DialogInterface;

public final class PermissionOnClickListener implements DialogInterface.OnClickListener {

    public final androidx.fragment.app.Fragment fragment;

    public PermissionOnClickListener(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        androidx.fragment.app.Fragment target = this.fragment;
        String[] permissions = CameraFragment.CAMERA_PERMISSIONS;
        // Each click passes the same shared static CAMERA_PERMISSIONS array to the target's K.
        target.requestPermissions(permissions, 1);
    }
}
