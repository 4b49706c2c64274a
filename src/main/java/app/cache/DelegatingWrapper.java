/*
 * Wraps one delegate object together with a kind number and forwards calls from many unrelated
 * interfaces to it. These include MediaCodec buffer queueing, app-compat and cascading menu
 * callbacks, WebView provider boundary calls, a Crashlytics startup continuation, leveled logging,
 * Lottie network cache files, Glide model-loader factories, GIF parser pooling, protobuf field
 * writing, JSON encoding and rope ByteString balancing. Each constructor fixes the kind and either
 * builds or accepts the delegate. equals, hashCode, toString, get and build switch on kind; every
 * other method casts delegate straight to the type it needs. The CodedOutputStream constructor
 * links the stream back to this wrapper, so group writes can reach it through the stream.
 */
package app.cache;

import app.analytics.ResultCallback;

import com.airbnb.lottie.network.FileExtension;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import app.camera.ResolutionInfo;

import app.capture.ScreenshotSource;

import app.codec.MediaCodecBufferEnqueuer;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.common.internal.Preconditions;

import app.compat.AppCompatDelegateImpl;
import app.compat.PanelFeatureState;

import app.config.AsynchronousMediaCodecBufferEnqueuer;

import app.crashlytics.work.CrashlyticsController;

import androidx.media3.decoder.CryptoInfo;

import app.encoding.JsonDataEncoderBuilder;
import app.encoding.JsonValueObjectEncoderContext;

import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;

import app.gif.GifHeaderParser;

import app.inject.Provider;

import app.insets.BuilderImpl29;
import app.insets.BuilderImpl30;
import app.insets.BuilderImpl20;

import app.listener.FeedbackColorListener;

import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import app.loader.ProviderFactoryBoundary;
import com.bumptech.glide.load.model.UnitModelLoader;
import com.bumptech.glide.load.model.ResourceLoader;

import app.lottie.LottieFileCache;

import app.menu.DelayedRunnable;
import app.menu.CascadingMenuInfo;
import app.menu.CascadingMenuPopup;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import app.module.TaskHolder;

import com.bumptech.glide.load.model.ModelCache;

import androidx.appcompat.widget.MenuItemHoverListener;

import app.provided.ProvidedValue;

import app.runtime.AnalyticsListener;
import app.runtime.AnalyticsService;
import app.runtime.AppController;
import app.runtime.DatabaseHelperConfig;
import app.runtime.Pair;
import app.runtime.RuntimeWrapper;
import app.runtime.ConnectionSpecSelector;


import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import app.util.HexChars;

import app.values.EmptyValues;

import app.webkit.WebViewProviderFactory;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.gms.internal.clearcut.Internal;
import com.google.android.gms.internal.clearcut.MessageLite;
import com.google.android.gms.internal.clearcut.LiteralByteString;
import com.google.android.gms.internal.clearcut.Schema;
import com.google.android.gms.internal.clearcut.CodedOutputStream;
import com.google.android.gms.internal.measurement.OutlinedCalls;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.RopeByteString;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * One wrapper whose behaviour depends on kind. Each method casts delegate to the type it expects,
 * so calling a method that does not match the kind throws ClassCastException. For example, kind 5
 * holds a ResolutionInfo, kind 21 holds a CodedOutputStream and kinds 15 and 16 hold an AssetManager and
 * Resources.
 */
public final class DelegatingWrapper implements MenuPresenter.Callback, MenuItemHoverListener, MediaCodecBufferEnqueuer, WebViewProviderFactory, FeedbackColorListener, ProviderFactoryBoundary, AssetUriLoader.AssetFetcherFactory<Object>, ResultCallback, AnalyticsListener, SuccessContinuation<Object, Object>, Provider {
    /**
     * Chooses the branch taken by equals, hashCode, toString, get and build; it is public and not
     * final, so reassigning it changes which branch runs while delegate stays the same.
     */
    public int kind;
    /**
     * Set exactly once by each constructor; its runtime type must match whichever method is
     * called, since methods cast it without checking kind.
     */
    public final Object delegate;

    // Builds a cache file name from the url; names that are too long are replaced by their MD5 hex digest.
    public static String cacheFileName(String url, FileExtension extension, boolean temp) {
        String suffix;
        if (temp) {
            suffix = ".temp" + extension.extension;
        } else {
            suffix = extension.extension;
        }
        String name = url.replaceAll("\\W+", "");
        // The limit shrinks as the suffix grows, so the stripped name plus suffix fits the same
        // total budget; with a 10-character suffix the name may keep 232 characters.
        int maxLength = 242 - suffix.length();
        if (name.length() > maxLength) {
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the long name is cut to the limit instead of hashed, so the result
                // still fits.
                name = name.substring(0, maxLength);
                return OutlinedCalls.concat("lottie_cache_", name, suffix);
            }
            // The 16-byte MD5 digest becomes 32 lowercase hex characters, two per byte, so hashed
            // names share a fixed, short length.
            byte[] hash = digest.digest(name.getBytes());
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < hash.length; index++) {
                builder.append(String.format("%02x", Byte.valueOf(hash[index])));
            }
            name = builder.toString();
        }
        return OutlinedCalls.concat("lottie_cache_", name, suffix);
    }

    @Override
    public final void maybeThrowException() {
        // Waits on the enqueuer's queueing condition before reading pendingError, so an error
        // stored by the queueing side is seen only after that condition is released.
        try {
            ((AsynchronousMediaCodecBufferEnqueuer) delegate).queueingCondition.block();
            RuntimeException pendingError = ((AsynchronousMediaCodecBufferEnqueuer) delegate).pendingError;
            if (pendingError != null) {
                throw pendingError;
            }
        } catch (Throwable thrown) {
            // The pending RuntimeException thrown just above is caught here as well and rethrown
            // unchanged; any checked throwable from block() also leaves without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reorders the arguments to match MediaCodec, which takes an offset before the size and the
     * timestamp before the flags; the offset is 0, so data must start at the beginning of the
     * buffer.
     */
    @Override
    public final void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
        ((MediaCodec) delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // A submenu is mapped to its root, because panels are registered against root menus only.
        MenuBuilder rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        AppCompatDelegateImpl compatDelegate = (AppCompatDelegateImpl) delegate;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelFeatureState[] menuEntryArr = compatDelegate.panels;
        // A null panel array counts as empty, so no panel is found and nothing is closed.
        int length = menuEntryArr != null ? menuEntryArr.length : 0;
        PanelFeatureState panel = null;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            PanelFeatureState candidate = menuEntryArr[index];
            if (candidate == null || candidate.menu != menu) {
                index++;
            } else {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            // For a submenu the panel-closed callback fires for the root menu and the panel is
            // force-closed; for a root menu the caller's allMenusAreClosing flag is passed
            // through.
            if (isSubMenu) {
                compatDelegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                compatDelegate.closePanel(panel, true);
            } else {
                compatDelegate.closePanel(panel, allMenusAreClosing);
            }
        }
    }

    /**
     * Passes offset 0 and converts the media3 CryptoInfo into the framework form MediaCodec
     * expects.
     */
    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        ((MediaCodec) delegate).queueSecureInputBuffer(index, 0, cryptoInfo.getFrameworkCryptoInfo(), presentationTimeUs, flags);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        ((MediaCodec) delegate).setParameters(bundle);
    }

    /**
     * Kind 5 compares the wrapped ResolutionInfo against obj; other kinds fall back to identity
     * equality.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (kind) {
            case 5:
                return ((ResolutionInfo) delegate).equals(obj);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) delegate).getSupportedFeatures();
    }

    @Override
    public final void flush() {
    }

    /**
     * Drops only callbacks posted with this menu as token, which onItemHoverEnter uses for its
     * delayed runnable.
     */
    @Override
    public final void onItemHoverExit(MenuBuilder menu, MenuItem menuItem) {
        ((CascadingMenuPopup) delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        Handler handler = ((CascadingMenuPopup) delegate).handler;
        // A null token clears every pending callback and message on the handler, cancelling
        // delayed actions for all menus, not just this one.
        handler.removeCallbacksAndMessages(null);
        int size = ((CascadingMenuPopup) delegate).menuInfos.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((CascadingMenuInfo) ((CascadingMenuPopup) delegate).menuInfos.get(index)).menu) {
                break;
            }
            index++;
        }
        // A menu absent from menuInfos gets no delayed action, although pending callbacks were
        // already cleared.
        if (index == -1) {
            return;
        }
        index++;
        // Picks the entry after the hovered menu; with menus [A, B, C], hovering in B gives C, and
        // hovering in C gives null.
        CascadingMenuInfo nextInfo = index < ((CascadingMenuPopup) delegate).menuInfos.size() ? (CascadingMenuInfo) ((CascadingMenuPopup) delegate).menuInfos.get(index) : null;
        DelayedRunnable runnable = new DelayedRunnable(this, nextInfo, item, menu, 0);
        // The runnable is posted with the menu as token and runs 200 ms of uptime later, so
        // onItemHoverExit on the same menu can still cancel it.
        long uptime = SystemClock.uptimeMillis() + 200L;
        ((CascadingMenuPopup) delegate).handler.postAtTime(runnable, menu, uptime);
    }

    @Override
    public final Object get() {
        // Kind 20 expects a Provider of Context and returns its package name; every other kind
        // expects a TaskHolder and returns its value.
        switch (kind) {
            case 20: {
                Provider contextProvider = (Provider) delegate;
                Context context = (Context) contextProvider.get();
                String packageName = context.getPackageName();
                // A null package name fails here rather than being handed to callers that expect a
                // non-null value.
                if (packageName == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            }
            default: {
                TaskHolder holder = (TaskHolder) delegate;
                ProvidedValue value = holder.value;
                // An unset holder value throws here instead of returning null.
                Preconditions.checkNotNull(value);
                return value;
            }
        }
    }

    /**
     * The raw statics object from the provider is converted into the support-library boundary
     * interface by BoundaryInterfaceReflectionUtil; getWebkitToCompatConverter below does the same
     * for the converter.
     */
    @Override
    public final StaticsBoundaryInterface getStatics() {
        WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface = (WebViewProviderFactoryBoundaryInterface) delegate;
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, webViewProviderFactoryBoundaryInterface.getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface = (WebViewProviderFactoryBoundaryInterface) delegate;
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, webViewProviderFactoryBoundaryInterface.getWebkitToCompatConverter());
    }

    @Override
    public final void waitUntilQueueingComplete() {
    }

    @Override
    public final int hashCode() {
        switch (kind) {
            case 5:
                return ((ResolutionInfo) delegate).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Only root menus are reported, and only when an action bar exists, the window has a
        // callback and the delegate is not destroyed.
        if (subMenu == subMenu.getRootMenu()) {
            AppCompatDelegateImpl compatDelegate = (AppCompatDelegateImpl) delegate;
            if (compatDelegate.hasActionBar) {
                Window.Callback callback = compatDelegate.window.getCallback();
                if (callback != null && !compatDelegate.isDestroyed) {
                    callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, subMenu);
                }
            }
        }
        // Returns true whether or not the window callback was notified.
        return true;
    }

    /**
     * Continuation run when app settings arrive; delegate is a Pair whose target is the
     * CrashlyticsController.
     */
    @Override
    public final Task then(Object obj) {
        // Null settings skip sending; a warning is logged and the returned task still completes.
        if (obj == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
        } else {
            CrashlyticsController.logAppExceptionEvents((CrashlyticsController) ((Pair) delegate).target);
            CrashlyticsController crashlyticsController = (CrashlyticsController) ((Pair) delegate).target;
            // Cached reports are sent on the background worker's executor, after app exception
            // events are logged and before unsentReportsHandled is completed.
            crashlyticsController.reportingCoordinator.sendReports(crashlyticsController.backgroundWorker.executor, null);
            ((CrashlyticsController) ((Pair) delegate).target).unsentReportsHandled.trySetResult(null);
        }
        // Both branches return an already-completed task holding null, so a chained continuation
        // is never held waiting.
        return Tasks.forResult(null);
    }

    /**
     * Picks a logger from the owner's DatabaseHelperConfig by level and monitoring flags, then
     * formats by argument count; ensureInitialized runs before each logger field is read.
     */
    public final void logEventWithParams(int level, String message, List list, boolean monitored, boolean monitoringAllowed) {
        ConnectionSpecSelector logger;
        // Level 1 maps to debug, 2 to warn, 3 to info, 4 to verbose and 5 to error; any other
        // level, including 0, falls to info.
        switch (level - 1) {
            case 0:
                DatabaseHelperConfig debugConfig = ((AppController) ((RuntimeWrapper) delegate).owner).logger;
                AppController.ensureInitialized(debugConfig);
                logger = debugConfig.debug;
                break;
            case 1:
                AppController warnController = (AppController) ((RuntimeWrapper) delegate).owner;
                // monitored wins over monitoringAllowed; for example level 5 with both flags false
                // selects errorNotMonitored, and with only monitoringAllowed true selects plain
                // error.
                if (monitored) {
                    DatabaseHelperConfig warnMonitoredConfig = warnController.logger;
                    AppController.ensureInitialized(warnMonitoredConfig);
                    logger = warnMonitoredConfig.warnMonitored;
                    break;
                } else if (!monitoringAllowed) {
                    DatabaseHelperConfig warnNotMonitoredConfig = warnController.logger;
                    AppController.ensureInitialized(warnNotMonitoredConfig);
                    logger = warnNotMonitoredConfig.warnNotMonitored;
                    break;
                } else {
                    DatabaseHelperConfig warnConfig = warnController.logger;
                    AppController.ensureInitialized(warnConfig);
                    logger = warnConfig.warn;
                    break;
                }
            case 2:
            default:
                DatabaseHelperConfig infoConfig = ((AppController) ((RuntimeWrapper) delegate).owner).logger;
                AppController.ensureInitialized(infoConfig);
                logger = infoConfig.info;
                break;
            case 3:
                DatabaseHelperConfig verboseConfig = ((AppController) ((RuntimeWrapper) delegate).owner).logger;
                AppController.ensureInitialized(verboseConfig);
                logger = verboseConfig.verbose;
                break;
            case 4:
                AppController errorController = (AppController) ((RuntimeWrapper) delegate).owner;
                if (monitored) {
                    DatabaseHelperConfig errorMonitoredConfig = errorController.logger;
                    AppController.ensureInitialized(errorMonitoredConfig);
                    logger = errorMonitoredConfig.errorMonitored;
                    break;
                } else if (!monitoringAllowed) {
                    DatabaseHelperConfig errorNotMonitoredConfig = errorController.logger;
                    AppController.ensureInitialized(errorNotMonitoredConfig);
                    logger = errorNotMonitoredConfig.errorNotMonitored;
                    break;
                } else {
                    DatabaseHelperConfig errorConfig = errorController.logger;
                    AppController.ensureInitialized(errorConfig);
                    logger = errorConfig.error;
                    break;
                }
        }
        // One, two or three list items go to the matching log method; an empty list, or one with
        // more than three items, logs only the message and drops the arguments.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.logMessage(message);
                    return;
                }
                logger.logWithThreeArgs(message, list.get(0), list.get(1), list.get(2));
                return;
            }
            // The two-argument form takes the arguments before the message, unlike the one- and
            // three-argument forms.
            logger.logWithTwoArgs(list.get(0), list.get(1), message);
            return;
        }
        logger.logWithArg(message, list.get(0));
    }

    /**
     * Returns the lottie_network_cache folder under the app's cache directory.
     */
    public final File parentDir() {
        LottieFileCache fileCache = (LottieFileCache) delegate;
        File file = new File(fileCache.context.getCacheDir(), "lottie_network_cache");
        // A plain file with the folder's name is deleted first so the directory can be created in
        // its place; the results of delete and mkdirs are not checked.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Streams the data into a file named with the temp suffix and returns that file; the input
     * stream is closed in every case, including when the output file cannot be opened.
     */
    public final File writeTempCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(url, extension, true);
        File file = new File(parentDir(), fileName);
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks and writes only the count each read returned, so a
                // short final read adds no stale bytes.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = stream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                // The output is closed before the outer finally closes the input, even if a write
                // failed.
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    /**
     * Clears the parser's data and header before returning it to the queue, so a pooled parser
     * keeps no reference to old GIF bytes; synchronized on this wrapper, which serializes
     * concurrent recycling.
     */
    public final synchronized void recycle(GifHeaderParser entry) {
        entry.data = null;
        entry.header = null;
        ((Queue) delegate).offer(entry);
    }

    @Override
    public final com.bumptech.glide.load.data.k_2 buildFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.k_2(assetManager, path, 0);
    }

    @Override
    public final void logEvent(String appId, String name, Bundle bundle) {
        // TextUtils.isEmpty is true for null too; only a non-empty appId hands the event to the
        // service's worker.
        if (!TextUtils.isEmpty(appId)) {
            ((AnalyticsService) delegate).worker().execute(new DelayedRunnable(this, appId, name, bundle, 12));
            return;
        }
        // Without an appId the event is dropped, and a warning naming the event is logged only
        // when a controller exists.
        AppController controller = ((AnalyticsService) delegate).controller;
        if (controller != null) {
            DatabaseHelperConfig config = controller.logger;
            AppController.ensureInitialized(config);
            config.warn.logWithArg("AppId not known when logging event", name);
        }
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final void start() {
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        // Kind 15 builds an AssetUriLoader with this wrapper as its fetcher factory, so
        // buildFetcher above serves its loads; kind 16 wraps Resources.
        switch (kind) {
            case 15:
                return new AssetUriLoader((AssetManager) delegate, this);
            case 16:
                return new ResourceLoader((Resources) delegate, UnitModelLoader.getInstance());
            default:
                // Any other kind expects a ModelCache; the int constructor with kind 17 creates
                // one sized 0.
                return new HttpGlideUrlLoader((ModelCache) delegate);
        }
    }

    @Override
    public final String toString() {
        // Kind 5 uses the ResolutionInfo's text; other kinds use Object's default.
        switch (kind) {
            case 5:
                return ((ResolutionInfo) delegate).toString();
            default:
                return super.toString();
        }
    }

    // Wire type 3 starts a group.
    public final void writeStartGroup(int fieldNumber) {
        ((CodedOutputStream) delegate).writeTag(fieldNumber, 3);
    }

    // Wire type 4 ends a group.
    public final void writeEndGroup(int fieldNumber) {
        ((CodedOutputStream) delegate).writeTag(fieldNumber, 4);
    }

    public final void writeBool(int fieldNumber, boolean value) {
        ((CodedOutputStream) delegate).writeBool(fieldNumber, value);
    }

    /**
     * The raw IEEE bits go out as a fixed 64-bit field, so NaN payloads survive unchanged;
     * writeFixed64 takes the value before the field number.
     */
    public final void writeDouble(int fieldNumber, double value) {
        CodedOutputStream output = (CodedOutputStream) delegate;
        output.writeFixed64(Double.doubleToRawLongBits(value), fieldNumber);
    }

    public final void writeFixed32(int fieldNumber, int value) {
        ((CodedOutputStream) delegate).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed32Value(int fieldNumber, int value) {
        ((CodedOutputStream) delegate).writeFixed32(fieldNumber, value);
    }

    /**
     * The argument order differs from writeFixed32, which takes the field number first; swapping
     * them compiles only when the long can narrow, so mistakes are easy to miss.
     */
    public final void writeFixed64(long value, int fieldNumber) {
        ((CodedOutputStream) delegate).writeFixed64(value, fieldNumber);
    }

    /**
     * The raw float bits are written as a fixed 32-bit field.
     */
    public final void writeFloat(float value, int fieldNumber) {
        CodedOutputStream output = (CodedOutputStream) delegate;
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeBytes(int fieldNumber, LiteralByteString bytes) {
        ((CodedOutputStream) delegate).writeBytes(fieldNumber, bytes);
    }

    /**
     * Writes a start-group tag, lets the schema write the message through the stream's wrapper
     * (this object, set by the CodedOutputStream constructor), then the matching end-group tag.
     */
    public final void writeGroup(int fieldNumber, Schema schema, Object value) {
        CodedOutputStream output = (CodedOutputStream) delegate;
        MessageLite message = (MessageLite) value;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) {
        ((CodedOutputStream) delegate).writeInt32(fieldNumber, value);
    }

    /**
     * Uses the unsigned varint writer, so a negative long is written as its 64-bit two's
     * complement.
     */
    public final void writeInt64(long value, int fieldNumber) {
        ((CodedOutputStream) delegate).writeUInt64(value, fieldNumber);
    }

    public final void writeMessage(int fieldNumber, Schema schema, Object value) {
        ((CodedOutputStream) delegate).writeMessage(fieldNumber, (MessageLite) value, schema);
    }

    /**
     * Signed fixed 64 shares the same eight-byte form as fixed 64, so the plain writer is used.
     */
    public final void writeSFixed64(long value, int fieldNumber) {
        ((CodedOutputStream) delegate).writeFixed64(value, fieldNumber);
    }

    // ZigZag-encodes the value before writing it.
    public final void writeSInt32(int fieldNumber, int value) {
        ((CodedOutputStream) delegate).writeInt32(fieldNumber, value >> 31 ^ value << 1);
    }

    // ZigZag-encodes the value before writing it.
    public final void writeSInt64(long value, int fieldNumber) {
        ((CodedOutputStream) delegate).writeUInt64(value >> 63 ^ value << 1, fieldNumber);
    }

    public final void writeUInt32(int fieldNumber, int value) {
        ((CodedOutputStream) delegate).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt32Value(int fieldNumber, int value) {
        ((CodedOutputStream) delegate).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt64(long value, int fieldNumber) {
        ((CodedOutputStream) delegate).writeUInt64(value, fieldNumber);
    }

    /**
     * Kind 7 starts with a false AtomicBoolean.
     */
    public DelegatingWrapper() {
        this.kind = 7;
        this.delegate = new AtomicBoolean(false);
    }

    /**
     * Builds a fresh delegate for kinds 6, 8, 17, 18 and 19; any other kind gets
     * EmptyValues.DEFAULT. Each branch returns right after assigning, because delegate is final.
     */
    public DelegatingWrapper(int kind) {
        this.kind = kind;
        if (kind != 6) {
            if (kind != 8) {
                switch (kind) {
                    case 17:
                        this.delegate = new ModelCache(0);
                        return;
                    case 18: {
                        char[] chars = HexChars.CHARS;
                        this.delegate = new ArrayDeque<>(0);
                        return;
                    }
                    case 19:
                        this.delegate = new ArrayList<>();
                        return;
                    default:
                        this.delegate = EmptyValues.DEFAULT;
                        return;
                }
            }
            // Reached only for kind 8, since every switch case above returns.
            this.delegate = new HashMap<>();
            return;
        }
        // Kind 6 chooses the insets builder by SDK level: 30 and above, 29, or the older
        // implementation for everything below.
        int sdkInt = Build.VERSION.SDK_INT;
        this.delegate = sdkInt >= 30 ? new BuilderImpl30() : sdkInt >= 29 ? new BuilderImpl29() : new BuilderImpl20();
    }

    /**
     * Stores any delegate for any kind; the caller must pair them so later casts succeed.
     */
    public DelegatingWrapper(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 5, whose equals, hashCode and toString forward to the ResolutionInfo built here.
     */
    public DelegatingWrapper(Size size, Rect rect, int rotation) {
        this.kind = 5;
        this.delegate = new ResolutionInfo(size, rect, rotation);
    }

    public DelegatingWrapper(CodedOutputStream output) {
        this.kind = 21;
        Charset charset = Internal.UTF_8;
        // A null stream is rejected before any field is set; otherwise the stream's wrapper points
        // back to this object, which writeGroup relies on.
        if (output != null) {
            this.delegate = output;
            output.wrapper = this;
        } else {
            throw new NullPointerException("output");
        }
    }

    /**
     * Kind 26 stores the class itself as delegate.
     */
    public DelegatingWrapper(Class cls) {
        this(26, cls);
    }

    /**
     * The argument is ignored; kind 22 gets an empty ArrayDeque, the stack appendByteString works
     * on.
     */
    public DelegatingWrapper(Object unused) {
        this.kind = 22;
        this.delegate = new ArrayDeque<>();
    }

    /**
     * Kind 4 keeps the screenshot source as delegate.
     */
    public DelegatingWrapper(ScreenshotSource screenshotSource) {
        this.kind = 4;
        this.delegate = screenshotSource;
    }

    public final String toStringWithWriter(Object obj) {
        StringWriter stringWriter = new StringWriter();
        // An IOException is swallowed, so whatever text was written before it is still returned.
        try {
            writeTo(stringWriter, obj);
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public final void writeTo(Writer writer, Object obj) throws IOException {
        JsonDataEncoderBuilder config = (JsonDataEncoderBuilder) delegate;
        // The context takes the builder's encoders, fallback encoder and null-handling flag, so
        // output follows the builder's settings at call time.
        JsonValueObjectEncoderContext context = new JsonValueObjectEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
        context.encode(obj);
        // The context is closed before its JSON writer is flushed, so buffered output reaches the
        // Writer before the method returns.
        context.close();
        context.jsonWriter.flush();
    }

    // Pushes the leaves of the given string onto the stack, merging smaller trees so the rope stays balanced.
    public final void appendByteString(ByteString byteString) {
        // Non-leaf strings must be RopeByteString. Recursing left then right pushes leaves in their original
        // order. Any other type throws.
        if (!byteString.isBalanced()) {
            // Unbalanced strings are split; recursing into left then right keeps the leaves in
            // their original order.
            if (byteString instanceof RopeByteString) {
                RopeByteString rope = (RopeByteString) byteString;
                appendByteString(rope.left);
                appendByteString(rope.right);
                return;
            }
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found ".concat(String.valueOf(byteString.getClass())));
        } else {
            int length = byteString.size();
            // A missing length yields -(insertion point) - 1; the next line turns that into the
            // index of the largest entry not above the length. For example, a return of -5 gives
            // depthIndex 3.
            int depthIndex = Arrays.binarySearch(RopeByteString.minLengthByDepth, length);
            if (depthIndex < 0) {
                depthIndex = (-(depthIndex + 1)) - 1;
            }
            // A top of stack at least this long is large enough to stay separate, so the new leaf
            // is simply pushed.
            int nextDepthLength = RopeByteString.minLength(depthIndex + 1);
            if (!((ArrayDeque) delegate).isEmpty() && ((ByteString) ((ArrayDeque) delegate).peek()).size() < nextDepthLength) {
                // Smaller strings on top are joined leftward into one prefix first; popping from
                // the top keeps them in their original order as left pieces.
                int depthLength = RopeByteString.minLength(depthIndex);
                ByteString prefix = (ByteString) ((ArrayDeque) delegate).pop();
                while (!((ArrayDeque) delegate).isEmpty() && ((ByteString) ((ArrayDeque) delegate).peek()).size() < depthLength) {
                    prefix = new RopeByteString((ByteString) ((ArrayDeque) delegate).pop(), prefix);
                }
                // The prefix goes on the left, since everything on the stack came before this
                // leaf.
                RopeByteString merged = new RopeByteString(prefix, byteString);
                while (!((ArrayDeque) delegate).isEmpty()) {
                    // The merged rope's depth is recomputed from its total length in the same way
                    // as for the leaf.
                    int mergedDepthIndex = Arrays.binarySearch(RopeByteString.minLengthByDepth, merged.totalLength);
                    if (mergedDepthIndex < 0) {
                        mergedDepthIndex = (-(mergedDepthIndex + 1)) - 1;
                    }
                    int mergedNextLength = RopeByteString.minLength(mergedDepthIndex + 1);
                    // A large enough top stops the merging and the rope is pushed; otherwise the
                    // top is joined on the left and the check repeats.
                    if (((ByteString) ((ArrayDeque) delegate).peek()).size() >= mergedNextLength) {
                        ((ArrayDeque) delegate).push(merged);
                        return;
                    } else {
                        ByteString left = (ByteString) ((ArrayDeque) delegate).pop();
                        merged = new RopeByteString(left, merged);
                    }
                }
                ((ArrayDeque) delegate).push(merged);
                return;
            }
            ((ArrayDeque) delegate).push(byteString);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so any
        // throwable, checked ones included, leaves as is; the method never returns, and its return
        // type only lets callers write throw in front.
        throw (T) thrown;
    }
}
