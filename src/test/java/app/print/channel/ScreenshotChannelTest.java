package app.print.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.console.Host;

/** PrintChannelHandler's screenshot mode and resource helpers, through MainActivity's channels. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotChannelTest {
    /** MediaStore's image rows as the host keeps them: one SQLite table behind the "media" authority. */
    public static class MediaStoreProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER, _display_name TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.getLastPathSegment().matches("\\d+")) {
                selection = "_id = ?";
                args = new String[] {uri.getLastPathSegment()};
            }
            return db.query("images", projection, selection, args, null, null, sort);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            Uri row = ContentUris.withAppendedId(uri, db.insert("images", null, values));
            getContext().getContentResolver().notifyChange(row, null);
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Host host;
    private ContentResolver resolver;
    private final Uri images = MediaStore.Images.Media.getContentUri("external_primary");

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        host = new Host();
        resolver = host.activity.getContentResolver();
    }

    @Test
    public void initializeWithoutPermissionAsksForItThenObservesOnceGranted() {
        int from = host.dart.messages.size();
        assertEquals(true, host.call(MainActivity.SCREENSHOT_CHANNEL, "initialize", null).value);
        host.await(from, m -> "call".equals(m.kind) && "permissionRequired".equals(m.method));
        assertEquals(1001, shadowOf(host.activity).getLastRequestedPermission().requestCode);
        assertTrue(shadowOf(resolver).getContentObservers(images).isEmpty());

        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(true, host.call(MainActivity.SCREENSHOT_CHANNEL, "onPermissionGranted", null).value);
        assertEquals(1, shadowOf(resolver).getContentObservers(images).size());
    }

    @Test
    public void aNewScreenshotRowReachesDartAndIsTheLatestPath() throws Exception {
        shadowOf(host.activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(true, host.call(MainActivity.SCREENSHOT_CHANNEL, "initialize", null).value);
        assertEquals(1, shadowOf(resolver).getContentObservers(images).size());

        File shot = new File(folder.newFolder("Pictures", "Screenshots"), "Screenshot_20240101_101010.png");
        assertTrue(shot.createNewFile());
        ContentValues row = new ContentValues();
        row.put("_data", shot.getAbsolutePath());
        row.put("date_added", System.currentTimeMillis() / 1000);
        row.put("_display_name", shot.getName());
        int from = host.dart.messages.size();
        resolver.insert(images, row);
        Message seen = host.await(from, m -> "call".equals(m.kind) && "onScreenshot".equals(m.method));
        assertEquals(MainActivity.SCREENSHOT_CHANNEL, seen.channel);

        assertEquals(shot.getAbsolutePath(), host.call(MainActivity.SCREENSHOT_CHANNEL, "getLatestScreenshotPath", null).value);
    }

    @Test
    public void drawableToUriNamesTheAppsDrawableAndThrowsForAnUnknownOne() {
        Message uri = host.call(MainActivity.RESOURCES_CHANNEL, "drawableToUri", "abc_vector_test");
        assertEquals("android.resource://vn.com.misa.eshop/drawable/abc_vector_test", uri.value);
        assertThrows(Resources.NotFoundException.class,
                () -> host.call(MainActivity.RESOURCES_CHANNEL, "drawableToUri", "no_such_drawable"));
    }

    @Test
    public void getAlarmUriIsTheHostsDefaultAlarm() {
        Message uri = host.call(MainActivity.RESOURCES_CHANNEL, "getAlarmUri", null);
        assertNotNull(uri.value);
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString(), uri.value);
    }
}
