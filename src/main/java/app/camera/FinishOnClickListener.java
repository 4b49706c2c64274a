package app.camera;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final androidx.fragment.app.Fragment fragment;

    public FinishOnClickListener(androidx.fragment.app.Fragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // This ends the activity returned by getActivity(), not just the dialog. getActivity() must be non-null when
        // the click arrives.
        this.fragment.getActivity().finish();
    }
}
