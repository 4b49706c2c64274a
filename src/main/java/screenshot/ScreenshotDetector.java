/*
 * Holds five untyped slots and a long whose meaning depends on the method that reads them. The
 * constructors put a Signature, Cipher or Mac into one slot. The screenshot-watching methods read
 * the slots as a ContentResolver, a MethodChannel result, an Activity and a ContentObserver.
 * build() reads them as JSON and Date pieces for ConfigData, and createImageRequest() reads them
 * as a detector, capture target, two image records and a frame. registerIfPermitted checks the
 * media read permission and then calls registerObserver, which registers a main-looper
 * DispatchingObserver on the external images URI that findLatestImagePath also queries.
 */
package screenshot;

import app.collect.ImageRequestHolder;
import app.collect.ImageRequestSource;
import app.collect.InferenceImageFormat;
import app.collect.ImageConfig;
import app.collect.ImageSpec;
import app.collect.BufferType;
import imaging.CaptureTarget;
import app.collect.ImageData;
import app.collect.ImageBuilder;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.camera.core.impl.InferenceLogBuilder;
import androidx.core.content.ContextCompat;

import io.flutter.plugin.common.MethodChannel;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.OutlinedCalls;


import config.ConfigData;

import detection.Detector;
import detection.OptionsMapper;

import frames.FrameData;

import java.io.File;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import app.observer.DispatchingObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestBuilder;

import results.ImageResult;

public final class ScreenshotDetector implements ImageRequestSource {
   /**
    * Read as a ContentResolver by the screenshot methods, as a JSONObject by build, as a Detector
    * by createImageRequest, and set to the Signature by the Signature constructor; a slot holding
    * another type fails its cast with ClassCastException.
    */
   public Object first;
   /**
    * Read as a MethodChannel.Result by registerObserver, a Date by build and a CaptureTarget by
    * createImageRequest; set to the Cipher by the Cipher constructor.
    */
   public Object second;
   /**
    * Read as the Activity for the permission check, a JSONArray by build and the first ImageData
    * by createImageRequest; set to the Mac by the Mac constructor.
    */
   public Object third;
   /**
    * Holds the registered observer, and its being non-null is the guard that makes both
    * registration methods return early; build reads it as a JSONObject and createImageRequest as
    * the second ImageData.
    */
   public Object fourth;
   /**
    * Read as the trailing JSONArray by build and as the FrameData by createImageRequest.
    */
   public Object fifth;
   /**
    * Timestamp for createImageRequest and the long argument passed to ConfigData by build.
    */
   public long longValue;

   /**
    * Leaves every slot null and the long 0, so the caller must fill the slots a method reads
    * before calling it.
    */
   public ScreenshotDetector() {
   }

   public ScreenshotDetector(Signature signature) {
      this.first = signature;
      this.second = null;
      this.third = null;
      this.fourth = null;
      this.fifth = null;
      this.longValue = 0L;
   }

   public ScreenshotDetector(Cipher cipher) {
      this.first = null;
      this.second = cipher;
      this.third = null;
      this.fourth = null;
      this.fifth = null;
      this.longValue = 0L;
   }

   public ScreenshotDetector(Mac mac) {
      this.first = null;
      this.second = null;
      this.third = mac;
      this.fourth = null;
      this.fifth = null;
      this.longValue = 0L;
   }

   /**
    * Returns seven candidate paths under external storage only below API 29; from API 29 on the
    * list comes back empty.
    */
   public static ArrayList<String> screenshotDirectories() {
      ArrayList list = new ArrayList();

      try {
         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            list.add(root + "/DCIM/Screenshots");
            list.add(root + "/Pictures/Screenshots");
            list.add(root + "/Pictures/Screen Captures");
            list.add(root + "/DCIM/Screen Captures");
            list.add(root + "/DCIM/ScreenCapture");
            list.add(root + "/Pictures/ScreenCapture");
            list.add(root + "/MIUI/Gallery/Screenshots");
         }
      } catch (Exception e) {
         // Paths added before the failure are still returned after the message is printed.
         String message = OutlinedCalls.concat("Không thể truy cập thư mục screenshot: ", e.getMessage());
         System.out.println(message);
      }

      return list;
   }

   /**
    * Queries images newest-first by date_added and reads the _data column of at most five rows,
    * returning the first path whose file exists. It returns null when the cursor is null, none of
    * those rows qualifies, or the query throws.
    */
   public final String findLatestImagePath(String selection, String[] projection, String[] selectionArgs) {
      try {
         Uri uri;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 the primary external volume is named explicitly.
            uri = MediaStore.Images.Media.getContentUri("external_primary");
         } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
         }

         Cursor cursor = ((ContentResolver)this.first).query(uri, projection, selection, selectionArgs, "date_added DESC");
         if (cursor != null) {
            String found = null;

            try {
               if (cursor.moveToFirst()) {
                  // Looks at the five newest images at most
                  int checked = 0;

                  while (true) {
                     if (checked >= 5) {
                        break;
                     }

                     // This is -1 when the projection omits _data, so every row is skipped and
                     // null is returned.
                     int column = cursor.getColumnIndex("_data");
                     if (column != -1) {
                        String path = cursor.getString(column);
                        if (path != null && new File(path).exists()) {
                           found = path;
                           break;
                        }
                     }

                     // If the three newest rows name deleted files and the fourth exists, checked
                     // reaches 3 and the fourth path is returned; a sixth row is never read.
                     ++checked;
                     if (!cursor.moveToNext()) {
                        break;
                     }
                  }
               }
            } catch (Throwable t) {
               // Closing with the cause attaches any close error to t, which is then rethrown and,
               // when it is an Exception, logged below, giving null.
               CloseableKt.closeFinally(cursor, t);
               throw t;
            }

            CloseableKt.closeFinally(cursor, null);
            return found;
         }
      } catch (SecurityException e) {
         String message = OutlinedCalls.concat("Không có quyền truy cập MediaStore: ", e.getMessage());
         System.out.println(message);
      } catch (Exception e) {
         String message = OutlinedCalls.concat("Lỗi khi truy vấn MediaStore: ", e.getMessage());
         System.out.println(message);
      }

      return null;
   }

   /**
    * Requires the slots to hold JSONObject, Date, JSONArray, JSONObject and JSONArray in that
    * order, with longValue passed between the last two.
    */
   public final ConfigData build() throws JSONException {
      return new ConfigData((JSONObject)this.first, (Date)this.second, (JSONArray)this.third, (JSONObject)this.fourth, this.longValue, (JSONArray)this.fifth);
   }

   /**
    * Chooses READ_MEDIA_IMAGES on API 33 and later, READ_EXTERNAL_STORAGE before that. If the
    * permission is not granted it returns silently without requesting it.
    */
   public final void registerIfPermitted() {
      if (this.fourth == null) {
         if (this.third != null) {
            Activity activity = (Activity)this.third;
            Intrinsics.checkNotNullParameter(activity, "context");
            String permission;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
               permission = "android.permission.READ_MEDIA_IMAGES";
            } else {
               permission = "android.permission.READ_EXTERNAL_STORAGE";
            }

            String[] permissions = new String[]{permission};

            boolean granted = true;
            for(int i = 0; i < permissions.length; ++i) {
               if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                  granted = false;
                  break;
               }
            }

            if (!granted) {
               return;
            }

            this.registerObserver();
         }
      }
   }

   /**
    * Skips the permission check, so callers must already hold media read access.
    */
   public final void registerObserver() {
      if (this.fourth == null) {
         Handler handler = new Handler(Looper.getMainLooper());
         // Stored before registering, so even when registration throws, fourth stays non-null and
         // later calls of either method do nothing.
         this.fourth = new DispatchingObserver(this, handler, 5);

         try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
               uri = MediaStore.Images.Media.getContentUri("external_primary");
            } else {
               uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            ContentResolver resolver = (ContentResolver)this.first;
            ContentObserver observer = (ContentObserver)this.fourth;
            Intrinsics.checkNotNull(observer);
            // Passing true also delivers changes to descendant URIs such as individual image
            // entries.
            resolver.registerContentObserver(uri, true, observer);
         } catch (Exception e) {
            // The failure is also sent to the Flutter side through the result in second, with the
            // code permissionError.
            String message = OutlinedCalls.concat("Lỗi khi đăng ký ContentObserver: ", e.getMessage());
            System.out.println(message);
            ((MethodChannel.Result)this.second).error("permissionError", e.getMessage(), null);
         }
      }
   }

   /**
    * Assembles an ImageSpec, the mapped detector options, both built images and an ImageConfig of
    * format and byte size into one request. It wraps that request with a thick or thin buffer
    * type.
    */
   @Override
   public final ImageResult createImageRequest() {
      Detector detector = (Detector)this.first;
      long timestamp = this.longValue;
      CaptureTarget target = (CaptureTarget)this.second;
      ImageData firstImage = (ImageData)this.third;
      ImageData secondImage = (ImageData)this.fourth;
      FrameData frame = (FrameData)this.fifth;
      // getClass() throws NullPointerException here when the detector slot is null, before any
      // builder is made.
      detector.getClass();
      InferenceLogBuilder request = new InferenceLogBuilder();
      InferenceLogBuilder spec = new InferenceLogBuilder();
      // Masking clears the sign bit, so -1L becomes Long.MAX_VALUE rather than staying negative.
      spec.a = timestamp & Long.MAX_VALUE;
      spec.b = target;
      spec.e = Detector.sourceKind;
      spec.c = Boolean.TRUE;
      spec.d = Boolean.TRUE;
      request.a = new ImageSpec(spec);
      request.b = OptionsMapper.convert(detector.options);
      request.c = firstImage.build();
      request.d = secondImage.build();
      int format = frame.format;
      Detector.frameUtils.getClass();
      int currentFormat = frame.format;
      // Byte size of the frame, by its format
      int size;
      // Format -1 marks a bitmap-backed frame, sized by the bitmap's allocation.
      if (currentFormat == -1) {
         Bitmap bitmap = frame.bitmap;
         Intrinsics.checkNotNull(bitmap);
         size = bitmap.getAllocationByteCount();
      } else if (currentFormat == ImageFormat.NV21 || currentFormat == ImageFormat.YV12) {
         Intrinsics.checkNotNull(null);
         throw null;
      } else if (currentFormat == ImageFormat.YUV_420_888) {
         Image.Plane[] planes = frame.getPlanes();
         Intrinsics.checkNotNull(planes);
         // The first plane's buffer limit times 3/2, for example 307200 bytes giving 460800.
         size = planes[0].getBuffer().limit() * 3 / 2;
      } else {
         // Formats without a branch above, NV16 among them, report size 0.
         size = 0;
      }

      ImageBuilder builder = new ImageBuilder(0);
      InferenceImageFormat imageFormat;
      // Unlike the size branches, this mapping gives NV16 its own format value and sends any
      // unlisted format to UNKNOWN_FORMAT.
      if (format != -1) {
         if (format != ImageFormat.NV21) {
            if (format != ImageFormat.YUV_420_888) {
               if (format != ImageFormat.YV12) {
                  if (format != ImageFormat.NV16) {
                     imageFormat = InferenceImageFormat.UNKNOWN_FORMAT;
                  } else {
                     imageFormat = InferenceImageFormat.NV16;
                  }
               } else {
                  imageFormat = InferenceImageFormat.YV12;
               }
            } else {
               imageFormat = InferenceImageFormat.YUV_420_888;
            }
         } else {
            imageFormat = InferenceImageFormat.NV21;
         }
      } else {
         imageFormat = InferenceImageFormat.BITMAP;
      }

      builder.format = imageFormat;
      // Clearing the sign bit keeps the stored size non-negative even if limit() * 3 overflowed
      // int.
      builder.sizeBytes = size & Integer.MAX_VALUE;
      request.e = new ImageConfig(builder);
      RequestBuilder requestBuilder = new RequestBuilder();
      BufferType bufferType;
      // The detector's thick flag alone selects the buffer type.
      if (detector.thick) {
         bufferType = BufferType.TYPE_THICK;
      } else {
         bufferType = BufferType.TYPE_THIN;
      }

      requestBuilder.clientType = bufferType;
      requestBuilder.imageRequest = new ImageRequestHolder(request);
      return new ImageResult(requestBuilder, 0);
   }
}
