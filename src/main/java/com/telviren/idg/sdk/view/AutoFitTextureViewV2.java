/*
 * Adds no behavior to AutoFitTextureView: both constructors only pass their arguments up, so
 * sizing follows the parent class exactly.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

/** The face screen's preview texture: an AutoFitTextureView. */
public class AutoFitTextureViewV2 extends AutoFitTextureView {
    public AutoFitTextureViewV2(Context context) {
        super(context);
    }

    public AutoFitTextureViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
