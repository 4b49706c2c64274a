/*
 * Checks MainActivity's splash and overlay timing on Robolectric's main looper: the splash is
 * handed to the exit listener after the first frame, is removed after a delay and a fade, and then
 * the two overlay views fade out and end hidden. The fixed idle steps depend on those delays, so a
 * change to them must also change the durations here.
 */
package app.print.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.window.SplashScreenView;

import androidx.core.splashscreen.SplashScreenViewProvider;

import com.telviren.idg.sdk.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.console.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashOverlayTest {
    @Test
    public void splashFadesAfterFlutterFirstFrameAndOverlayViewsEndHidden() {
        Host host = new Host();
        MainActivity activity = host.activity;
        // The stand-in's first frame came after the first resume, so the splash gave way to the app.
        assertTrue(activity.overlay.uiDisplayed);
        // The exit listener keeps the provider it was given, so the splash view can be reached
        // here.
        SplashScreenViewProvider provider = activity.overlay.splashExit.viewProvider;
        assertNotNull("the splash was handed to the exit listener", provider);
        View splash = provider.getView();
        assertTrue(splash instanceof SplashScreenView);
        // Until it fades, the splash sits directly in the window's decor view.
        assertSame(activity.getWindow().getDecorView(), splash.getParent());

        // 2 s after the first frame the preview is checked, then the splash fades over 300 ms and goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertTrue(activity.overlay.ready);
        assertNull(splash.getParent());
        View side = activity.findViewById(R.id.viewSelectSide);
        View card = activity.findViewById(R.id.cardContainer);
        assertEquals(View.VISIBLE, side.getVisibility());

        // 1 s later both views fade over 300 ms and end hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(View.GONE, side.getVisibility());
        // The card stays in the layout but ends fully transparent, while the side view becomes
        // GONE.
        assertEquals(0f, card.getAlpha(), 0f);
    }
}
