/*
 * Turns a Flutter method-channel call into a file download. The download is either queued as
 * WorkManager one-time work or run right away in this coroutine. After the plugin's permission
 * check passes, the task reads the url, fileName and optional headers, SSL and timeout settings
 * from the argument map and packs them into WorkManager Data. On the queued path the Result is
 * stored in FileDownloadWorker.listeners under the URL and is not answered here. On the direct
 * path the download's output is sent straight back. Any exception becomes a "downloadException"
 * error.
 */
package app.download

import androidx.work.Constraints
import androidx.work.ContentUriTriggers
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.Collections
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import org.json.JSONObject
import vn.com.misa.ms_downloader.FileDownloadWorker

class DownloadFileTask(
    private val owner: MsDownloaderPlugin,
    private val arguments: MethodCall,
    private val listener: Result
)
{
    suspend fun run()
    {
        try {
            // A false result ends the call with no reply from this method; requestPermission is
            // handed the same listener.
            if (!MsDownloaderPlugin.requestPermission(owner, arguments, listener)) {
                return
            }
            owner.pendingCall = null
            owner.pendingResult = null
            val context = owner.context
            // Without a context the method returns and sends no reply at all.
            context ?: return
            val map = arguments.arguments as Map<*, *>
            // A missing or non-Boolean flag falls back to true, so callers get the queued path by
            // default.
            val useWorkManager = map.get("useWorkManager") as? Boolean ?: true
            val urlLink = map.get("url") as? String
            val fileName = map.get("fileName") as? String
            // A missing or empty url or fileName is answered with success(null), not an error.
            if (urlLink.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                listener.success(null)
                return
            }

            val inputData = hashMapOf<String, Any>(
                "KEY_FILE_NAME" to fileName,
                "KEY_FILE_URL" to urlLink
            )
            val headers = map.get("headers") as? Map<*, *>
            // Headers are flattened into one JSON string of toString() keys and values. For
            // example, {Accept: application/pdf} becomes {"Accept":"application/pdf"}, and a null
            // value becomes the string "null".
            if (!headers.isNullOrEmpty()) {
                val json = JSONObject()
                headers.map { json.put(it.key.toString(), it.value.toString()) }
                inputData["KEY_FILE_HEADER"] = json.toString()
            }
            (map.get("ignoreSSL") as? Boolean)?.let {
                inputData["KEY_IGNORE_SSL"] = it
            }
            (map.get("connectTimeout") as? Int)?.let {
                inputData["KEY_CONNECT_TIMEOUT"] = it
            }
            (map.get("readTimeout") as? Int)?.let {
                inputData["KEY_READ_TIMEOUT"] = it
            }
            val data = Data(inputData)
            Data.toByteArrayInternal(data)
            if (useWorkManager) {
                val triggers = ContentUriTriggers()
                val networkType = NetworkType.CONNECTED
                val constraints = Constraints()
                constraints.requiredNetworkType = NetworkType.NOT_REQUIRED
                constraints.triggerContentUpdateDelay = -1L
                constraints.triggerMaxContentDelay = -1L
                HashSet<Any>()
                constraints.setRequiresCharging(false)
                constraints.setRequiresDeviceIdle(false)
                // This later assignment is the one that takes effect, so the work waits for a
                // connected network, a battery that is not low and storage that is not low, while
                // charging and idle are not required.
                constraints.requiredNetworkType = networkType
                constraints.setRequiresBatteryNotLow(true)
                constraints.setRequiresStorageNotLow(true)
                constraints.setContentUriTriggers(triggers)
                constraints.triggerContentUpdateDelay = -1L
                constraints.triggerMaxContentDelay = -1L
                val builderWorker = OneTimeWorkRequest.Builder(FileDownloadWorker::class.java)
                builderWorker.setConstraints(constraints)
                builderWorker.setInputData(data)
                val request = builderWorker.build()
                // One unique work per URL; concurrent callers for the same URL share it
                WorkManager.getInstance(context).enqueueUniqueWork(
                    urlLink,
                    ExistingWorkPolicy.KEEP,
                    Collections.singletonList(request)
                )
                // KEEP leaves the first work for a URL in place, so every caller for that URL is
                // appended to one shared listener list rather than replacing it.
                if (FileDownloadWorker.listeners[urlLink] == null) {
                    FileDownloadWorker.listeners[urlLink] = mutableListOf(listener)
                } else {
                    FileDownloadWorker.listeners[urlLink]?.add(listener)
                }
            } else {
                // The direct path ignores all constraints and replies with whatever downloadFile
                // returns.
                val outputData = FileDownloadWorker.downloadFile(context, data)
                listener.success(outputData)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            listener.error("downloadException", exception.message, null)
        }
    }
}
