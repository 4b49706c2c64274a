package app.download

import androidx.work.Constraints as d_2
import androidx.work.ContentUriTriggers as f_2
import androidx.work.Data as i_2
import androidx.work.ExistingWorkPolicy as j_2
import androidx.work.NetworkType as t_2
import androidx.work.OneTimeWorkRequest.Builder as u_2
import androidx.work.WorkManager as k_2
import java.util.Collections
import io.flutter.plugin.common.MethodCall as n_2
import io.flutter.plugin.common.MethodChannel.Result as p_2
import org.json.JSONObject
import vn.com.misa.ms_downloader.FileDownloadWorker

class DownloadFileTask(
    private val owner: MsDownloaderPlugin,
    private val arguments: n_2,
    private val listener: p_2
)
{
    suspend fun run()
    {
        try {
            if (!MsDownloaderPlugin.requestPermission(owner, arguments, listener)) {
                return
            }
            owner.pendingCall = null
            owner.pendingResult = null
            val context = owner.context
            context ?: return
            val map = arguments.arguments as Map<*, *>
            val useWorkManager = map.get("useWorkManager") as? Boolean ?: true
            val urlLink = map.get("url") as? String
            val fileName = map.get("fileName") as? String
            if (urlLink.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                listener.success(null)
                return
            }

            val inputData = hashMapOf<String, Any>(
                "KEY_FILE_NAME" to fileName,
                "KEY_FILE_URL" to urlLink
            )
            val headers = map.get("headers") as? Map<*, *>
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
            val data = i_2(inputData)
            i_2.toByteArrayInternal(data)
            if (useWorkManager) {
                val triggers = f_2()
                val networkType = t_2.CONNECTED
                val constraints = d_2()
                constraints.requiredNetworkType = t_2.NOT_REQUIRED
                constraints.triggerContentUpdateDelay = -1L
                constraints.triggerMaxContentDelay = -1L
                HashSet<Any>()
                constraints.setRequiresCharging(false)
                constraints.setRequiresDeviceIdle(false)
                constraints.requiredNetworkType = networkType
                constraints.setRequiresBatteryNotLow(true)
                constraints.setRequiresStorageNotLow(true)
                constraints.setContentUriTriggers(triggers)
                constraints.triggerContentUpdateDelay = -1L
                constraints.triggerMaxContentDelay = -1L
                val builderWorker = u_2(FileDownloadWorker::class.java)
                builderWorker.setConstraints(constraints)
                builderWorker.setInputData(data)
                val request = builderWorker.build()
                // One unique work per URL; concurrent callers for the same URL share it
                k_2.getInstance(context).enqueueUniqueWork(
                    urlLink,
                    j_2.KEEP,
                    Collections.singletonList(request)
                )
                if (FileDownloadWorker.listeners[urlLink] == null) {
                    FileDownloadWorker.listeners[urlLink] = mutableListOf(listener)
                } else {
                    FileDownloadWorker.listeners[urlLink]?.add(listener)
                }
            } else {
                val outputData = FileDownloadWorker.downloadFile(context, data)
                listener.success(outputData)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            listener.error("downloadException", exception.message, null)
        }
    }
}
