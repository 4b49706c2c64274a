// Stand-in for the piece of Material Components' bottom sheet merged into
// app.runtime.DispatchRunnable (kind 3), under the names that it uses.
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    /** The drag helper that settles the sheet. */
    public DragHelper K;
    /** The state; 2 is settling. */
    public int J;

    /** Sets the state. */
    public void A(int state) {
        J = state;
    }
}
