/*
 * Adds no behavior to ZXingScannerView2; its two constructors pass through, so QR-only decoding
 * and the pause after a result apply unchanged.
 */
package com.telviren.idg.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

/** The QR screen's scanner view (QrScanFragment). */
public class MyZXingScannerView extends ZXingScannerView2 {
    public MyZXingScannerView(Context context) {
        super(context);
    }

    public MyZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
