/*
 * Static helpers of several unrelated kinds: saving bitmaps into the app's private "imageDir"
 * folder and building paths there, reading a stream fully into a byte array, checking and
 * extending SQLite tables, decoding multi-byte UTF-8 sequences, turning maps, lists and rule
 * entities into RuleValue trees, and small checks on strings, bitmaps, the network and the device.
 * AppUtils holds no fields of its own. readAllBytes hands its queue of chunks to concatChunks.
 * toValue and convertEntity recurse into their own children. verifyTable and restrictDatabaseFile
 * log through the DatabaseHelperConfig passed in, and pixelsWithHeader and createBitmapFromPixels
 * mirror each other around a two-int width and height header.
 */
package app.collect;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import app.runtime.ConnectionSpecSelector;
import app.runtime.DatabaseHelperConfig;
import com.google.android.gms.internal.measurement.D_2;
import com.google.android.gms.internal.measurement.RuleEntity;
import com.google.android.gms.internal.measurement.ListValue;
import com.google.android.gms.internal.measurement.BooleanValue;
import com.google.android.gms.internal.measurement.NumberValue;
import com.google.android.gms.internal.measurement.MapValue;
import com.google.android.gms.internal.measurement.RuleValue;
import com.google.android.gms.internal.measurement.CallValue;
import com.google.android.gms.internal.measurement.StringValue;
import com.google.android.gms.internal.measurement.OutlinedCalls;
import com.google.protobuf.InvalidProtocolBufferException;
import com.telviren.idg.sdk.utils.SdkConfig;
import render.RoundedCornerTreatment;
import render.CutCornerTreatment;
import render.EdgeTreatment;
import render.MaterialShapeDrawableState;
import render.MaterialShapeDrawable;
import java.io.InputStream;
import config.ElevationOverlayProvider;
import androidx.core.view.ViewCompat;
import viewcompat.ViewCacheRegistry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AppUtils {
    /**
     * Writes the bitmap at quality 100 to imageDir/<fileName>.jpg in the app's private storage, as
     * PNG when SdkConfig.usePngFormat is set and as JPEG otherwise, and returns its absolute path.
     * A compress failure is only printed, so the path is still returned; "" comes back when an
     * exception reaches the outer catch.
     */
    public static String saveBitmapToDir(Context context, Bitmap bitmap, String fileName) {
        final ContextWrapper cw = new ContextWrapper(context);
        String imagePath = "";

        try {
            // getDir creates the private folder when it is missing, so the file can be opened
            // straight away.
            File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
            File myImageDir = new File(directory, fileName.concat(".jpg"));
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(myImageDir);
                bitmap.compress(SdkConfig.usePngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            imagePath = myImageDir.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imagePath;
    }


    /**
     * Builds the same imageDir/<fileName>.jpg path that saveBitmapToDir writes, without checking
     * that the file exists; e.g. fileName "front" gives <imageDir>/front.jpg.
     */
    public static String getImagePath(Context context, String fileName) {
        final ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        String myImageDir = directory.getAbsolutePath() + "/" + fileName + ".jpg";
        return myImageDir;
    }

    /**
     * Children are deleted depth-first before the directory itself, because File.delete does not
     * remove a non-empty directory; a path that is neither a directory nor a file, such as a
     * missing one, is left alone.
     */
    public static void deleteRecursively(File path) {
        if (path.isDirectory()) {
            for (File child : path.listFiles()) {
                deleteRecursively(child);
            }
        } else if (!path.isFile()) {
            return;
        }

        path.delete();
    }

    /**
     * Unlike saveBitmapToDir, writes to an exact caller-chosen path. An existing file there is
     * deleted and logged first; failures in either step are printed, not thrown.
     */
    public static void saveBitmap(String filePath, Bitmap bitmap) {
        try {
            File checkFile = new File(filePath);
            if (checkFile.exists()) {
                checkFile.delete();
                Log.d("ImageSavingUtils", "delete file exists: " + filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            bitmap.compress(SdkConfig.usePngFormat ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * type becomes the file extension, e.g. "png" gives <imageDir>/3DFace_portrait.png; no file is
     * created or checked.
     */
    public static String getPortraitPath(Context context, String type) {
        final ContextWrapper cw = new ContextWrapper(context);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        String myImageDir = directory.getAbsolutePath() + "/" + "3DFace_portrait." + type;
        return myImageDir;
    }

    /**
     * Creates the "EKYCVideo" folder and an empty file when the file is missing. It returns ""
     * only on IOException, or when shared storage is unavailable.
     */
    public static String getVideoFilePath(Context context, String name){
        try {
            if (context.getExternalFilesDir(null) == null) return "";
            // e.g. name "a.mp4" resolves to <external files dir>/EKYCVideo/a.mp4.
            File mediaStorageDir = new File(context.getExternalFilesDir(null).getAbsolutePath(), "/EKYCVideo/".concat(name));
            if(!mediaStorageDir.exists()){
                // The parent folder must exist before createNewFile, which throws IOException
                // otherwise.
                File dir = new File(context.getExternalFilesDir(null).getAbsolutePath() + "/EKYCVideo");
                if(!dir.exists()){
                    dir.mkdirs();
                }
                // An existing file is returned untouched; only a missing one is created, empty.
                mediaStorageDir.createNewFile();
            }

            return mediaStorageDir.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Joins queued chunks into one array of exactly totalLength bytes and removes them from the
     * queue; the chunks must hold at least totalLength bytes in all, or remove() throws. E.g.
     * chunks of 128 and 512 with totalLength 300: the first 128 are copied, remaining is 172, and
     * 172 bytes of the second chunk land at offset 128.
     */
    public static byte[] concatChunks(ArrayDeque<byte[]> chunks, int totalLength) {
        if (chunks.isEmpty()) {
            return new byte[0];
        }
        byte[] firstChunk = (byte[]) chunks.remove();
        // An exact-size first chunk is returned as is, with no copy.
        if (firstChunk.length == totalLength) {
            return firstChunk;
        }
        int remaining = totalLength - firstChunk.length;
        // copyOf pads or truncates to totalLength; with totalLength 0 (an empty stream) remaining
        // is negative, the loop is skipped and an empty array comes back.
        byte[] result = Arrays.copyOf(firstChunk, totalLength);
        while (remaining > 0) {
            byte[] nextChunk = (byte[]) chunks.remove();
            int numBytes = Math.min(remaining, nextChunk.length);
            System.arraycopy(nextChunk, 0, result, totalLength - remaining, numBytes);
            remaining -= numBytes;
        }
        return result;
    }

    /**
     * Reads until end of stream into a queue of growing buffers, then lets concatChunks cut the
     * result to the bytes actually read, so a partly filled last buffer is trimmed.
     */
    public static byte[] readAllBytes(InputStream byteReader) throws IOException {
        ArrayDeque<byte[]> bufs = new ArrayDeque<>(20);
        int size = 8192;//8 * 1024

        // highestOneBit(0) is 0, so the first buffer is max(128, 0) = 128 bytes.
        int bytesToRead = Math.min(size, Math.max(128, Integer.highestOneBit(0) * 2));
        int bytesRead = 0;
        while (true) {
            // Total reads are capped at 2147483639 bytes; each new buffer is shrunk to what is
            // left under that cap.
            if (bytesRead < 2147483639) {
                int bytesRemaining = 2147483639 - bytesRead;
                int bytesToRead2 = Math.min(bytesToRead, bytesRemaining);
                byte[] buf = new byte[bytesToRead2];
                // The buffer joins the queue before it is filled, which is why concatChunks is
                // told the real count and not the buffer sizes.
                bufs.add(buf);
                int totalBytesReadInChunk = 0;
                // read may return fewer bytes than asked, so the loop keeps reading until this
                // buffer is full or the stream ends.
                while (totalBytesReadInChunk < bytesToRead2) {
                    int numBytesRead = byteReader.read(buf, totalBytesReadInChunk, bytesToRead2 - totalBytesReadInChunk);
                    if (numBytesRead == -1) {
                        return concatChunks(bufs, bytesRead);
                    }
                    totalBytesReadInChunk += numBytesRead;
                    bytesRead += numBytesRead;
                }
                // Buffers grow fourfold below 4096 and twofold from there: 128, 512, 2048, 8192,
                // 16384 and on.
                long newBufferSize = ((long) bytesToRead) * ((long) (bytesToRead < 4096 ? 4 : 2));
                // The long product is clamped to the int range before the cast so growth cannot
                // wrap to a negative size.
                if (newBufferSize > 2147483647L) {
                    bytesToRead = Integer.MAX_VALUE;
                } else if (newBufferSize < -2147483648L) {
                    bytesToRead = Integer.MIN_VALUE;
                } else {
                    bytesToRead = (int) newBufferSize;
                }
            } else if (byteReader.read() == -1) {
                return concatChunks(bufs, bytesRead);
            } else {
                throw new OutOfMemoryError("input is too large to fit in a byte array");
            }
        }
    }

    /**
     * Always three entries in this order: toString(), the simple class name, then the cause and
     * full stack trace in one string.
     */
    public static ArrayList<String> describeThrowable(Throwable throwable) {
        List<String> classes = new ArrayList<String>(3);
        classes.add(throwable.toString());
        classes.add(throwable.getClass().getSimpleName());
        classes.add("Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable));

        return (ArrayList<String>) classes;
    }

    public static EdgeTreatment createDefaultConfig() {
        return new EdgeTreatment(0, null);
    }

    /**
     * 0 gives RoundedCornerTreatment and 1 gives CutCornerTreatment, a new instance on each call.
     */
    public static CornerTreatment createStrategy(int id) {
        switch (id) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            // Any id other than 0 or 1 falls back to RoundedCornerTreatment.
            default:
                return new RoundedCornerTreatment();
        }
    }

    // Scrambles the bits of the input value
    public static int mixHash(int input) {
        // Both multiplications run in long and the casts keep the low 32 bits, so overflow wraps
        // as int arithmetic would; input 0 maps to 0.
        return (int) (Integer.rotateLeft((int) (input * -862048943L), 15) * 461845907L);
    }

    /**
     * Sums ViewCompat.getElevation over every ancestor that is a View, stores the total as the
     * drawable's parentElevation, and calls refresh only when the total changed. Nothing happens
     * when the overlay config is missing or disabled.
     */
    public static void syncParentScale(View view, MaterialShapeDrawable renderer) {
        ElevationOverlayProvider config = renderer.state.config;
        if (config != null && config.enabled) {
            float scaleY = 0.0f;
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                WeakHashMap cache = ViewCacheRegistry.cache;
                scaleY += ViewCompat.getElevation((View) parent);
                parent = parent.getParent();
            }
            MaterialShapeDrawableState state = renderer.state;
            if (state.parentElevation != scaleY) {
                state.parentElevation = scaleY;
                renderer.refresh();
            }
        }
    }

    /**
     * Makes sure table exists with the required columns. createStatement runs when the table is
     * missing; verifyStatement is a comma-separated list of column names that must all be present.
     * columnsToAdd holds pairs, a column name followed by the SQL that adds it, run only when that
     * column is absent.
     */
    public static void verifyTable(DatabaseHelperConfig helper, SQLiteDatabase database, String table, String createStatement, String verifyStatement, String[] columnsToAdd) {
        ConnectionSpecSelector specSelector = helper.warningLog;
        Cursor cursor = null;
        boolean exists = false;
        try {
            String[] nameColumns = {"name"};
            String[] selectionArgs = {table};
            // The table name is bound as a parameter in this lookup of SQLITE_MASTER; moveToFirst
            // is true when a row matches.
            cursor = database.query("SQLITE_MASTER", nameColumns, "name=?", selectionArgs, null, null, null);
            exists = cursor.moveToFirst();
        } catch (SQLiteException e2) {
            specSelector.logWithTwoArgs(table, e2, "Error querying for table");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!exists) {
            database.execSQL(createStatement);
        }
        try {
            HashSet hashSet = new HashSet();
            // LIMIT 0 returns no rows but still reports the column names. table is pasted into the
            // SQL here, so it must be a bare table name.
            Cursor rq = database.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
            try {
                Collections.addAll(hashSet, rq.getColumnNames());
            } finally {
                rq.close();
            }
            // split does not trim, so names must match exactly with no spaces around the commas.
            String[] requiredColumns = verifyStatement.split(",");
            for (String column : requiredColumns) {
                // Each found column is removed from the set, so what is left at the end is the set
                // of columns nobody asked for.
                if (!hashSet.remove(column)) {
                    throw new SQLiteException("Table " + table + " is missing required column: " + column);
                }
            }
            if (columnsToAdd != null) {
                int i = 0;
                while (i < columnsToAdd.length) {
                    if (!hashSet.remove(columnsToAdd[i])) {
                        database.execSQL(columnsToAdd[i + 1]);
                        // Both branches step by two to move to the next name and SQL pair.
                        i += 2;
                    } else {
                        i += 2;
                    }
                }
            }
            // Extra columns are only logged as a warning, never dropped.
            if (!hashSet.isEmpty()) {
                specSelector.logWithTwoArgs(table, TextUtils.join(", ", hashSet), "Table has extra columns. table, columns");
            }
        } catch (SQLiteException e) {
            // Any SQLiteException while checking, including a missing required column, is logged
            // and rethrown to the caller.
            helper.errorLog.logWithArg("Failed to verify columns on table that was just created", table);
            throw e;
        }
    }

    public static boolean isAsciiByte(byte b) {
        // Signed bytes 0..127 are the single-byte UTF-8 range.
        return b >= 0;
    }

    public static boolean isNotContinuationByte(byte b) {
        // UTF-8 continuation bytes 0x80..0xBF are -128..-65 as signed bytes, so anything above -65
        // is not one.
        return b > -65;
    }

    /**
     * Lead bytes below -62 (0xC0, 0xC1) would give overlong forms and are rejected. E.g. 0xC3 0xA9
     * gives (3 << 6) | 0x29 = 233, U+00E9.
     */
    public static void decodeTwoByteUtf8(byte byte1, byte byte2, char[] resultChars, int resultPos) throws InvalidProtocolBufferException {
        if (byte1 < -62 || isNotContinuationByte(byte2)) {
            throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
        }
        resultChars[resultPos] = (char) (((byte1 & 31) << 6) | (byte2 & 63));
    }

    public static void decodeThreeByteUtf8(byte byte1, byte byte2, byte byte3, char[] resultChars, int resultPos) throws InvalidProtocolBufferException {
        // Rejects a non-continuation byte, an overlong form (lead 0xE0 with a second byte below
        // 0xA0), and surrogates (lead 0xED with a second byte of 0xA0 or more), which encode
        // U+D800..U+DFFF.
        if (!isNotContinuationByte(byte2) && ((byte1 != -32 || byte2 >= -96) && ((byte1 != -19 || byte2 < -96) && !isNotContinuationByte(byte3)))) {
            resultChars[resultPos] = (char) (((byte1 & 15) << 12) | ((byte2 & 63) << 6) | (byte3 & 63));
            return;
        }
        throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
    }

    public static void decodeFourByteUtf8(byte byte1, byte byte2, byte byte3, byte byte4, char[] resultChars, int resultPos) throws InvalidProtocolBufferException {
        // The shifted sum is zero only when the lead and second byte form a code point from
        // U+10000 to U+10FFFF, so overlong forms and leads above 0xF4 are rejected.
        if (isNotContinuationByte(byte2) || ((byte1 << 28) + (byte2 + 112)) >> 30 != 0 || isNotContinuationByte(byte3) || isNotContinuationByte(byte4)) {
            throw new InvalidProtocolBufferException("Protocol message had invalid UTF-8.");
        }
        int codePoint = ((byte1 & 7) << 18) | ((byte2 & 63) << 12) | ((byte3 & 63) << 6) | (byte4 & 63);
        // Writes a surrogate pair, so resultChars needs room at resultPos + 1. E.g. U+1F600:
        // (0x1F600 >>> 10) + 55232 = 0xD83D and (0x1F600 & 1023) + 56320 = 0xDE00.
        resultChars[resultPos] = (char) ((codePoint >>> 10) + 55232);
        resultChars[resultPos + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static boolean isAtLeastLevel1(int level) {
        return level >= 1;
    }

    public static boolean isAtLeastLevel2(int level) {
        return level >= 2;
    }

    /**
     * Replaces each %s in order with the next argument; unused arguments go after the text in
     * brackets. E.g. ("a %s b %s", 1) gives "a 1 b %s", and ("x", 1, 2) gives "x [1, 2]". The args
     * array is overwritten with the strings.
     */
    public static String lenientFormat(String template, Object... args) {
        int placeholderStart;
        for (int i = 0; i < args.length; i++) {
            Object obj = args[i];
            String arg = null;
            if (obj == null) {
                arg = "null";
            } else {
                try {
                    arg = obj.toString();
                } catch (Exception e) {
                    arg = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for " + arg, (Throwable) e);
                    arg = OutlinedCalls.builderOf("<", arg, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            args[i] = arg;
        }
        // Sized as the template plus about 16 chars per argument so appends seldom grow the
        // buffer.
        StringBuilder builder = new StringBuilder(template.length() + (args.length * 16));
        int templateStart = 0;
        int argIndex = 0;
        while (argIndex < args.length && (placeholderStart = template.indexOf("%s", templateStart)) != -1) {
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        builder.append(template, templateStart, template.length());
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int next = argIndex + 1; next < args.length; next++) {
                builder.append(", ");
                builder.append(args[next]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Clears read and write permission for everyone, owner included, then grants them back to the
     * owner alone. Each failed step is logged as a warning and the remaining steps still run.
     */
    public static void restrictDatabaseFile(DatabaseHelperConfig helper, SQLiteDatabase db) {
        String path = db.getPath();
        int ignored = D_2.d;
        File dbFile = new File(path);
        if (!dbFile.setReadable(false, false)) {
            helper.warningLog.logMessage("Failed to turn off database read permission");
        }
        if (!dbFile.setWritable(false, false)) {
            helper.warningLog.logMessage("Failed to turn off database write permission");
        }
        if (!dbFile.setReadable(true, true)) {
            helper.warningLog.logMessage("Failed to turn on database read permission for owner");
        }
        if (!dbFile.setWritable(true, true)) {
            helper.warningLog.logMessage("Failed to turn on database write permission for owner");
        }
    }

    /**
     * null maps to RuleValue.NULL. Long and Integer become NumberValue through doubles. Maps and
     * lists convert each element recursively, and any other type (Float, arrays) throws
     * IllegalArgumentException.
     */
    public static RuleValue toValue(Object obj) {
        if (obj == null) {
            return RuleValue.NULL;
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        if (obj instanceof Double) {
            return new NumberValue((Double) obj);
        }
        if (obj instanceof Long) {
            return new NumberValue(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new NumberValue(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BooleanValue((Boolean) obj);
        }
        if (obj instanceof Map) {
            MapValue map = new MapValue();
            for (Object key : ((Map) obj).keySet()) {
                // The value is converted before the key is checked, so an unconvertible value
                // throws even under a null key; null keys are then dropped and other keys turned
                // into strings.
                RuleValue value = toValue(((Map) obj).get(key));
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    map.put((String) key, value);
                }
            }
            return map;
        } else if (!(obj instanceof List)) {
            throw new IllegalArgumentException("Invalid value type");
        } else {
            ListValue arrayList = new ListValue();
            for (Object item : (List) obj) {
                RuleValue value2 = toValue(item);
                // Setting at the current length appends, keeping the list's order.
                arrayList.set(arrayList.length(), value2);
            }
            return arrayList;
        }
    }

    /**
     * A null entity yields RuleValue.UNDEFINED. Values of getKind() outside 2..5 throw. Each list child is converted
     * recursively.
     */
    public static RuleValue convertEntity(RuleEntity entity) {
        if (entity == null) {
            return RuleValue.UNDEFINED;
        }
        // Kind 2 is a string, 3 a number, 4 a boolean and 5 a call named by getName whose
        // arguments are the converted children.
        switch (entity.getKind() - 1) {
            case 1:
                if (entity.hasString()) {
                    return new StringValue(entity.getString());
                }
                // A string entity without a string yields EMPTY_STRING, while missing numbers and
                // booleans yield values wrapping null.
                return RuleValue.EMPTY_STRING;
            case 2:
                if (entity.hasNumber()) {
                    return new NumberValue(entity.getNumber());
                }
                return new NumberValue(null);
            case 3:
                if (entity.hasBoolean()) {
                    return new BooleanValue(entity.getBoolean());
                }
                return new BooleanValue(null);
            case 4:
                List<RuleEntity> list = entity.getChildren();
                ArrayList result = new ArrayList();
                for (RuleEntity item : list) {
                    result.add(convertEntity(item));
                }
                String name = entity.getName();
                return new CallValue(name, result);
            default:
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
        }
    }

    /**
     * Runs the callable under the LAX thread policy; finally restores the caller's policy even
     * when call() throws, and the exception still propagates.
     */
    public static Object callWithLaxStrictMode(Callable callable) throws Exception {
        StrictMode.ThreadPolicy oldThreadPolicy = StrictMode.getThreadPolicy();
        try {
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
            return callable.call();
        } finally {
            StrictMode.setThreadPolicy(oldThreadPolicy);
        }
    }

    /** Null, empty or whitespace only. */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** True when any of the bitmaps is missing or already recycled, so it can't be saved or sent. */
    public static boolean anyRecycled(Bitmap... bitmaps) {
        // With no arguments the loop is skipped and the result is false.
        for (Bitmap bitmap : bitmaps) {
            if (isNullOrRecycled(bitmap)) return true;
        }
        return false;
    }

    public static boolean isNullOrRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The bitmap as Core.process takes it: width, height, then the ARGB pixels row by row. */
    public static int[] pixelsWithHeader(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Two header slots plus one int per pixel; e.g. a 3x2 bitmap gives 8 ints.
        int[] data = new int[2 + width * height];
        data[0] = width;
        data[1] = height;
        bitmap.getPixels(data, 2, width, 0, 0, width, height);
        return data;
    }

    /** The reverse of pixelsWithHeader; null for missing or short data. */
    public static Bitmap createBitmapFromPixels(int[] data) {
        // Width and height must be positive and data must hold at least width*height pixels after
        // the header; extra entries are ignored.
        if (data == null || data.length < 2 || data[0] <= 0 || data[1] <= 0 || data.length < 2 + data[0] * data[1]) return null;
        Bitmap bitmap = Bitmap.createBitmap(data[0], data[1], Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 2, data[0], 0, 0, data[0], data[1]);
        return bitmap;
    }

    /** Whether the default network is up, as the eKYC requests need it. */
    public static boolean isNetworkConnected(Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        if (manager == null) return false;
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The build's own marks of an emulator. */
    public static boolean isEmulator() {
        // String.valueOf turns an absent field into "null" instead of throwing; any single match
        // below marks an emulator.
        String fingerprint = String.valueOf(android.os.Build.FINGERPRINT);
        String model = String.valueOf(android.os.Build.MODEL);
        String product = String.valueOf(android.os.Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") || fingerprint.contains("robolectric")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || product.contains("sdk") || product.contains("emulator") || product.contains("simulator");
    }

    /** Density-independent pixels to pixels on this device. */
    public static int dpToPx(int dp) {
        // Uses the system display density and rounds; e.g. 10 dp at density 2.75 gives 27.5,
        // rounded to 28.
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** Digits only, at least one. */
    public static boolean isNumeric(String value) {
        // Character.isDigit accepts digits of any script, while signs, spaces and decimal points
        // make it false, e.g. "-1".
        return value != null && !value.isEmpty() && value.chars().allMatch(Character::isDigit);
    }

    /** Shows the logo given by a content or file path in the view (an ImageView), on the UI thread. */
    public static void showOnUiThread(View view, android.app.Activity activity, String path) {
        if (view == null || activity == null || isBlank(path)) return;
        // The view is made visible even when it is not an ImageView; only an ImageView gets the
        // image.
        activity.runOnUiThread(() -> {
            view.setVisibility(View.VISIBLE);
            if (view instanceof android.widget.ImageView) {
                ((android.widget.ImageView) view).setImageURI(android.net.Uri.parse(path));
            }
        });
    }
}
