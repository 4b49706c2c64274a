// Stand-in for the piece of Material Components' bottom sheet merged into
// app.runtime.DispatchRunnable (kind 3), as far as it uses it.
package com.google.android.material.bottomsheet;

import drag.DragHelper;

public class BottomSheetBehavior {
    /** The drag helper that settles the sheet. */
    public DragHelper viewDragHelper;
    /** The state; 2 is settling. */
    public int state;

    /** Sets the state. */
    public void setStateInternal(int state) {
        // Only stores the state, unlike Material's, which also notifies its registered callbacks
        // of a change.
        this.state = state;
    }
}
