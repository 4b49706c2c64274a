/*
 * Exercises the screenshot channel and the resources channel of MainActivity. Screenshot watching
 * is tested as registrations of a content observer on the images collection: none until the image
 * permission is granted, and exactly one afterwards. A reported screenshot must come back as an
 * onScreenshot call on the same channel and then as the latest path. The resource calls are
 * checked against the URIs and exceptions that the platform gives.
 */
package app.print.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import io.flutter.embedding.engine.dart.DartExecutor.Message;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.console.Host;

/** PrintChannelHandler's screenshot mode and resource helpers, through MainActivity's channels. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotChannelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;
    private ContentResolver resolver;
    /**
     * The images collection on the primary external volume; the observer counts are read for this
     * URI.
     */
    private final Uri images = MediaStore.Images.Media.getContentUri("external_primary");

    @Before
    public void setUp() {
        host = new Host();
        resolver = host.activity.getContentResolver();
    }

    @Test
    public void initializeWithoutPermissionAsksForItThenObservesOnceGranted() {
        int from = host.dart.messages.size();
        // initialize replies true even without the permission, and then asks for it.
        assertEquals(true, host.call(MainActivity.SCREENSHOT_CHANNEL, "initialize", null).value);
        host.await(from, m -> "call".equals(m.kind) && "permissionRequired".equals(m.method));
        // The request code of the app's permission request is 1001.
        assertEquals(1001, shadowOf(host.activity).getLastRequestedPermission().requestCode);
        // Nothing is observed while the permission is missing.
        assertTrue(shadowOf(resolver).getContentObservers(images).isEmpty());

        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(true, host.call(MainActivity.SCREENSHOT_CHANNEL, "onPermissionGranted", null).value);
        // Granting the permission and then calling onPermissionGranted registers exactly one
        // observer, not one per call.
        assertEquals(1, shadowOf(resolver).getContentObservers(images).size());
    }

    @Test
    public void aNewScreenshotRowReachesDartAndIsTheLatestPath() throws Exception {
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(true, host.call(MainActivity.SCREENSHOT_CHANNEL, "initialize", null).value);
        assertEquals(1, shadowOf(resolver).getContentObservers(images).size());

        // A temporary folder laid out as Pictures/Screenshots holds the file that is reported.
        File shot = new File(folder.newFolder("Pictures", "Screenshots"), "Screenshot_20240101_101010.png");
        assertTrue(shot.createNewFile());
        // Only messages after this point count, so the onScreenshot found belongs to this file.
        int from = host.dart.messages.size();
        host.screenshot(shot);
        Message seen = host.await(from, m -> "call".equals(m.kind) && "onScreenshot".equals(m.method));
        assertEquals(MainActivity.SCREENSHOT_CHANNEL, seen.channel);

        // The latest path is the reported file's absolute path.
        assertEquals(shot.getAbsolutePath(), host.call(MainActivity.SCREENSHOT_CHANNEL, "getLatestScreenshotPath", null).value);
    }

    @Test
    public void drawableToUriNamesTheAppsDrawableAndThrowsForAnUnknownOne() {
        Message uri = host.call(MainActivity.RESOURCES_CHANNEL, "drawableToUri", "abc_vector_test");
        assertEquals("android.resource://vn.com.misa.eshop/drawable/abc_vector_test", uri.value);
        // For an unknown name, the resource lookup's NotFoundException propagates out of the call.
        assertThrows(Resources.NotFoundException.class,
                () -> host.call(MainActivity.RESOURCES_CHANNEL, "drawableToUri", "no_such_drawable"));
    }

    @Test
    public void getAlarmUriIsTheHostsDefaultAlarm() {
        Message uri = host.call(MainActivity.RESOURCES_CHANNEL, "getAlarmUri", null);
        assertNotNull(uri.value);
        // The value is the default alarm URI's string form.
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString(), uri.value);
    }
}
