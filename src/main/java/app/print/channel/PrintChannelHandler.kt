/*
 * Handles Flutter method-channel calls for one of three channel roles, chosen by the constructor's
 * mode value. Mode 0 serves screenshot detection: it checks media-read permission, starts
 * observing, and looks up the newest screenshot path. Mode 1 decodes a Base64 JSON printer
 * description and then either renders its HTML to images for printing or starts a connect task on
 * a new thread. Any other mode turns drawable names and the default alarm sound into URI strings.
 * State comes from the hosting activity, which owns the screenshot detector.
 */
package app.print.channel

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.print.model.PaperSize
import screenshot.ScreenshotDetector
import app.util.HtmlRenderer
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import vn.com.misa.eshop.MainActivity
import vn.com.misa.eshop.print.model.PrinterInfo
import java.io.File

/**
 * One instance per channel. Mode fixes which method names are recognised, so the same method name
 * can mean different things or be unimplemented depending on the channel it arrives on.
 */
class PrintChannelHandler(val activity: MainActivity, val mode: Int) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when(mode){
            0-> {
                when(call.method){
                    "initialize" ->{
                        val screenshotDetector = activity.screenshotDetector
                        // When this component is null, the permission check is skipped and the
                        // code falls through to registerObserver below.
                        val detectorActivity = screenshotDetector.third as Activity?
                        if (detectorActivity != null ){
                            // From API 33 (TIRAMISU) image access needs READ_MEDIA_IMAGES. Older
                            // releases need READ_EXTERNAL_STORAGE.
                            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                            } else {
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                            }
                            // True if at least one required permission is not granted. It decides
                            // between requesting permissions and registering the observer.
                            val missingPermission = permissions.any {
                                ContextCompat.checkSelfPermission(detectorActivity, it) != PackageManager.PERMISSION_GRANTED
                            }
                            if (missingPermission) {
                                // Request only the permissions that are not granted yet
                                val requestActivity = screenshotDetector.third as Activity
                                val requiredPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                                } else {
                                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                                }
                                // Requests only the ungranted entries. With a single-element array
                                // this is either that one permission or nothing.
                                val permissionsToRequest = requiredPermissions.filter {
                                    ContextCompat.checkSelfPermission(requestActivity, it) != PackageManager.PERMISSION_GRANTED
                                }.toTypedArray()
                                if (permissionsToRequest.isNotEmpty()) {
                                    // 1001 is the request code that comes back with the permission
                                    // result.
                                    ActivityCompat.requestPermissions(requestActivity, permissionsToRequest, 1001)
                                }
                                (screenshotDetector.second as MethodChannel).invokeMethod("permissionRequired", null, null)
                                result.success(true)
                                return
                            }
                        }
                        // Permissions already granted: start observing screenshots
                        screenshotDetector.registerObserver()
                        result.success(true)
                    }
                    "onPermissionGranted" -> {
                        // Dart calls this after the user grants access, so the detector can
                        // register when permission now allows it.
                        activity.screenshotDetector.registerIfPermitted()
                        result.success(true)
                    }
                    "getLatestScreenshotPath" -> {
                        val screenshotDetector = activity.screenshotDetector
                        // Any exception in the three lookup stages yields a null path instead of
                        // an error reply.
                        val path = try {
                            val projection = arrayOf(
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.Media.DISPLAY_NAME
                            )

                            // Time window: last 10 seconds
                            val tenSeconds = (System.currentTimeMillis() / 1000) - 10

                            // Try querying MediaStore with keywords
                            val selectionWithKeywords = "(${MediaStore.Images.Media.DISPLAY_NAME} LIKE ? OR " +
                                    "${MediaStore.Images.Media.DISPLAY_NAME} LIKE ? OR " +
                                    "${MediaStore.Images.Media.DATA} LIKE ? OR " +
                                    "${MediaStore.Images.Media.DATA} LIKE ?) AND " +
                                    "${MediaStore.Images.Media.DATE_ADDED} >= ?"
                            // The last argument binds to DATE_ADDED >= ?, which MediaStore stores
                            // in seconds. That is why the cutoff is divided by 1000. For example,
                            // 5,000,000 ms gives 5000 s and a cutoff of 4990.
                            val selectionArgsWithKeywords = arrayOf(
                                "%screenshot%",
                                "%capture%",
                                "%/screenshot%",
                                "%/screen%",
                                tenSeconds.toString()
                            )
                            // First stage: the newest image from the last ten seconds whose name
                            // or data path matches one of the four LIKE patterns.
                            var path = screenshotDetector.findLatestImagePath(selectionWithKeywords, projection, selectionArgsWithKeywords)

                            // If no result, try without keywords
                            if (path == null) {
                                // Second stage: the same time window with no name filter, so any
                                // recent image can be returned.
                                val selectionWithoutKeywords = "${MediaStore.Images.Media.DATE_ADDED} >= ?"
                                val selectionArgsWithoutKeywords = arrayOf(tenSeconds.toString())
                                path = screenshotDetector.findLatestImagePath(selectionWithoutKeywords, projection, selectionArgsWithoutKeywords)
                            }

                            // If still no result, try direct directory scan
                            if (path == null) {
                                // Third stage: scans known screenshot folders on disk. This
                                // applies when MediaStore has no matching row yet.
                                for (dirPath in ScreenshotDetector.screenshotDirectories()) {
                                    val dir = File(dirPath)
                                    if (dir.exists() && dir.isDirectory) {
                                        // listFiles can return null for an unreadable directory,
                                        // which leaves screenshots null so it is skipped.
                                        // lastModified is in milliseconds and is divided by 1000
                                        // to match the cutoff. Every name containing "screenshot"
                                        // also contains "screen", so the second test covers both.
                                        val screenshots = dir.listFiles()?.filter { file ->
                                            val fileTime = file.lastModified() / 1000
                                            file.isFile && (file.name.contains("screenshot", ignoreCase = true) ||
                                                    file.name.contains("screen", ignoreCase = true)) && fileTime >= tenSeconds
                                        }?.sortedWith(compareByDescending<File> { it.lastModified() })

                                        // After the descending sort, the first entry is the newest
                                        // file. The break stops at the first directory with a
                                        // match, so directory order takes precedence over recency
                                        // across directories.
                                        if (!screenshots.isNullOrEmpty()) {
                                            path = screenshots.first().absolutePath
                                            break
                                        }
                                    }
                                }
                            }

                            path
                        } catch (e: Exception) {
                            null
                        }
                        // Replies with null when no stage found anything or an exception occurred.
                        result.success(path)
                    }
                    else -> {
                        result.notImplemented()
                    }
                }
            }
            1 ->{
                when(call.method){
                    "connectAndPrint" ->{
                        // Arguments must be a list of strings. Only the first element is read: a
                        // Base64 string of UTF-8 JSON for a printer description.
                        val arrayList = call.arguments as List<String>
                        if (arrayList.isEmpty()){
                            // An empty list returns without calling result.
                            return
                        }
                        // Flag 0 is Base64.DEFAULT. The decoded bytes are read back as UTF-8 JSON
                        // and mapped by Gson.
                        val data = Base64.decode(arrayList.firstOrNull()?.toByteArray(Charsets.UTF_8), 0)
                        val json = String(data, Charsets.UTF_8)
                        val exmplePrinterInfo = Gson().fromJson(
                            json,
                            PrinterInfo::class.java
                        )
                        // Null when no PaperSize code equals the given code.
                        val findPaperSize = PaperSize.values().find { it.code == exmplePrinterInfo.paperSizeCode }
                        // Only Page80mm gets 570 by 316. Every other value, including an unmatched
                        // code, gets 380 by 210.
                        val targetWidth = if (findPaperSize == PaperSize.Page80mm) 570 else 380
                        val targetHeight = if (findPaperSize == PaperSize.Page80mm) 316 else 210
                        // Renders the single HTML string to images at the chosen size. The
                        // callback gets 1 and the converter gets 0, while the Bluetooth path below
                        // uses 2 and 1.
                        HtmlRenderer().convert(activity.applicationContext, arrayListOf(exmplePrinterInfo.stringHTML),
                            targetWidth, targetHeight,
                            PrinterListCallback(activity, 1), HtmlImageConverter(activity, exmplePrinterInfo, 0)
                        )
                    }
                    "connect" ->{
                        val arrayList = call.arguments as List<String>
                        if (arrayList.isEmpty()){
                            return
                        }
                        val data = Base64.decode(arrayList.firstOrNull()?.toByteArray(Charsets.UTF_8), 0)
                        val json = String(data, Charsets.UTF_8)
                        val exmplePrinterInfo = Gson().fromJson(
                            json,
                            PrinterInfo::class.java
                        )
                        // The connect task runs on a new thread, so onMethodCall returns at once.
                        // Flag 0 matches the print path above.
                        Thread(PrinterConnectTask(activity, exmplePrinterInfo, 0)).start()
                    }
                    "connectAndPrintViaBluetooth" ->{
                        val arrayList = call.arguments as List<String>
                        if (arrayList.isEmpty()){
                            return
                        }
                        val data = Base64.decode(arrayList.firstOrNull()?.toByteArray(Charsets.UTF_8), 0)
                        val json = String(data, Charsets.UTF_8)
                        val exmplePrinterInfo = Gson().fromJson(
                            json,
                            PrinterInfo::class.java
                        )
                        val findPaperSize = PaperSize.values().find { it.code == exmplePrinterInfo.paperSizeCode }
                        // The default here is the inverse of connectAndPrint: only Page58mm gets
                        // 380 by 210, and an unmatched code gets 570 by 316.
                        val targetWidth = if (findPaperSize == PaperSize.Page58mm) 380 else 570
                        val targetHeight = if (findPaperSize == PaperSize.Page58mm) 210 else 316
                        // Same render flow as connectAndPrint, with callback 2 and converter 1.
                        HtmlRenderer().convert(activity.applicationContext, arrayListOf(exmplePrinterInfo.stringHTML),
                            targetWidth, targetHeight,
                            PrinterListCallback(activity, 2), HtmlImageConverter(activity, exmplePrinterInfo, 1)
                        )
                    }
                    "connectViaBluetooth" ->{
                        val arrayList = call.arguments as List<String>
                        if (arrayList.isEmpty()){
                            return
                        }
                        val data = Base64.decode(arrayList.firstOrNull()?.toByteArray(Charsets.UTF_8), 0)
                        val json = String(data, Charsets.UTF_8)
                        val exmplePrinterInfo = Gson().fromJson(
                            json,
                            PrinterInfo::class.java
                        )
                        // Flag 1 matches the converter flag used in connectAndPrintViaBluetooth.
                        Thread(PrinterConnectTask(activity, exmplePrinterInfo, 1)).start()
                    }
                    else -> {
                        result.notImplemented()
                    }
                }
            }
            else -> {
                // The argument is a drawable name in this app's package. getIdentifier returns 0
                // for an unknown name, and the name lookups below then throw
                // Resources.NotFoundException.
                if ("drawableToUri" == call.method) {
                    val resourceId: Int = activity.getResources()
                        .getIdentifier(call.arguments as String, "drawable", activity.getPackageName())
                    val context : Context = activity.getApplicationContext();
                    val uri: String = ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://" + context.getResources().getResourcePackageName(resourceId) +
                            "/" + context.getResources().getResourceTypeName(resourceId) + "/" +
                            context.getResources().getResourceEntryName(resourceId)
                    result.success(uri);
                }
                if ("getAlarmUri" == call.method) {
                    // The system's default alarm sound URI, returned as a string.
                    val uri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                    result.success(uri.toString());
                }
                // The two checks above are separate ifs rather than an else chain. This guard
                // sends notImplemented only when neither name matched, so each call gets exactly
                // one reply.
                if ("drawableToUri" != call.method && "getAlarmUri" != call.method) {
                    result.notImplemented()
                }
            }
        }

    }

}
