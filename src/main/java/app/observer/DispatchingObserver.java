/*
 * Routes ContentObserver callbacks to one of several targets chosen by kind, and casts target to
 * the type that kind expects, so a mismatched pair fails with a ClassCastException. Kinds 0 and 5
 * are handled in the two-argument onChange. The other kinds reach the one-argument onChange
 * because the platform's default two-argument onChange forwards to it. Kinds 1 and 3 drop cached
 * flag values, kind 2 raises a change flag, kind 4 refreshes a Refresher and also accepts
 * self-made changes, and kind 5 reports new screenshots to a Flutter channel.
 */
package app.observer;

import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;
import app.refresh.Refresher;
import kotlin.text.StringsKt;
import app.tracking.ChangeFlag;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.google.android.gms.internal.measurement.FlagCache;
import com.google.android.gms.internal.measurement.OutlinedCalls;

import screenshot.ScreenshotDetector;

import java.util.Iterator;

public final class DispatchingObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    /**
     * With no Handler, the platform calls onChange directly on the thread that dispatches the
     * change.
     */
    public DispatchingObserver(Object obj, int kind) {
        super(null);
        this.kind = kind;
        this.target = obj;
    }

    public DispatchingObserver(Object obj, Handler handler, int kind) {
        super(handler);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        switch (kind) {
            case 4:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (kind) {
            case 3:
                FlagCache cache = (FlagCache) target;
                // Clearing cachedValues under cacheLock makes the next read reload the values, and
                // afterClear runs while the lock is still held.
                synchronized (cache.cacheLock) {
                    cache.cachedValues = null;
                    cache.afterClear.run();
                }
                synchronized (cache) {
                    Iterator it = cache.listeners.iterator();
                    if (it.hasNext()) {
                        OutlinedCalls.checkNotNull(it.next());
                        throw null;
                    }
                }
                return;
            case 1:
                com.google.android.gms.internal.clearcut.FlagCache clearcutCache = (com.google.android.gms.internal.clearcut.FlagCache) target;
                // Same clearing as kind 3, but with no afterClear step.
                synchronized (clearcutCache.cacheLock) {
                    clearcutCache.cachedValues = null;
                }
                synchronized (clearcutCache.listenersLock) {
                    Iterator listeners = clearcutCache.listeners.iterator();
                    if (listeners.hasNext()) {
                        OutlinedCalls.checkNotNull(listeners.next());
                        throw null;
                    }
                }
                return;
            case 2:
                ((ChangeFlag) target).changed.set(true);
                return;
            case 4:
                super.onChange(selfChange);
                Refresher refresher = (Refresher) target;
                // A change is ignored until the refresher has a handle.
                if (refresher.handle != null) {
                    refresher.refresh();
                    return;
                }
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        switch (kind) {
            case 0:
                ((ContentWatcher) target).onContentChanged();
                return;
            case 5:
                super.onChange(selfChange, uri);
                long currentTimeMillis = System.currentTimeMillis();
                ScreenshotDetector screenshotDetector = (ScreenshotDetector) target;
                // Ignore changes that arrive less than 500 ms after the last handled one.
                if (currentTimeMillis - screenshotDetector.longValue < 500) {
                    return;
                }
                // The timestamp is stored before the uri check, so even a null-uri change restarts
                // the 500 ms window, while ignored changes do not. Example: after a change handled
                // at 1000, one at 1300 is ignored and one at 1600 is handled, since 1600 minus
                // 1000 is 600.
                screenshotDetector.longValue = currentTimeMillis;
                if (uri == null) {
                    return;
                }
                // Only the newest row, by date_added descending, is inspected.
                Cursor query = ((ContentResolver) screenshotDetector.first).query(uri, new String[]{"_data", "date_added", "_display_name"}, null, null, "date_added DESC");
                if (query == null) {
                    return;
                }
                Throwable failure = null;
                try {
                    if (query.moveToFirst()) {
                        int dataColumn = query.getColumnIndexOrThrow("_data");
                        int nameColumn = query.getColumnIndexOrThrow("_display_name");
                        String path = query.getString(dataColumn);
                        String displayName = query.getString(nameColumn);
                        Intrinsics.checkNotNull(path);
                        // A row counts as a screenshot if its path, or failing that its display
                        // name, contains one of the three spellings, ignoring case. A null path,
                        // or a null name when the name is checked, throws instead.
                        if (!StringsKt.contains(path, "screenshot", true) && !StringsKt.contains(path, "screen_shot", true) && !StringsKt.contains(path, "screen-shot", true)) {
                            Intrinsics.checkNotNull(displayName);
                            if (!StringsKt.contains(displayName, "screenshot", true) && !StringsKt.contains(displayName, "screen_shot", true) && !StringsKt.contains(displayName, "screen-shot", true)) {
                                return;
                            }
                        }
                        // Report each screenshot path only once.
                        if (!Intrinsics.areEqual(path, screenshotDetector.fifth)) {
                            screenshotDetector.fifth = path;
                            ((MethodChannel) screenshotDetector.second).invokeMethod("onScreenshot", null, null);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable e) {
                    failure = e;
                    throw e;
                } finally {
                    // Every return inside the try also passes through here, so the cursor is
                    // closed. If closing fails while an earlier error is in flight, the close
                    // failure is attached to that error.
                    CloseableKt.closeFinally(query, failure);
                }
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }
}
