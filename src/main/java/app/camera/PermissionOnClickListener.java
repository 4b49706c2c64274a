package app.camera;

import android.content.DialogInterface;

public final class PermissionOnClickListener implements DialogInterface.OnClickListener {

    public final androidx.fragment.app.Fragment fragment;

    public PermissionOnClickListener(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each click passes the same shared static CAMERA_PERMISSIONS array to requestPermissions.
        this.fragment.requestPermissions(CameraFragment.CAMERA_PERMISSIONS, 1);
    }
}
