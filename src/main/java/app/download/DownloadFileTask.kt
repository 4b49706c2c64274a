package app.download

import F2.d_2
import F2.f_2
import F2.i_2
import F2.j_2
import F2.t_2
import F2.u_2
import G2.k_2
import java.util.Collections
import m8.n_2
import m8.p_2
import org.json.JSONObject
import vn.com.misa.ms_downloader.FileDownloadWorker

class DownloadFileTask(
    private val owner: DownloaderPlugin,
    private val arguments: n_2,
    private val listener: p_2
)
{
    suspend fun run()
    {
        try {
            if (!owner.checkPermission(arguments, listener)) {
                return
            }
            owner.pendingCall = null
            owner.pendingResult = null
            val context = owner.context
            context ?: return
            val map = arguments.b as Map<*, *>
            val useWorkManager = map.get("useWorkManager") as? Boolean ?: true
            val urlLink = map.get("url") as? String
            val fileName = map.get("fileName") as? String
            if (urlLink.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                listener.c(null)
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
            i_2.c(data)
            if (useWorkManager) {
                val triggers = f_2()
                val networkType = t_2.CONNECTED
                val constraints = d_2(0)
                constraints.a = t_2.NOT_REQUIRED
                constraints.f = -1L
                constraints.g = -1L
                HashSet<Any>()
                constraints.b = false
                constraints.c = false
                constraints.a = networkType
                constraints.d = true
                constraints.e = true
                constraints.h = triggers
                constraints.f = -1L
                constraints.g = -1L
                val builderWorker = u_2(FileDownloadWorker::class.java)
                builderWorker.b.j = constraints
                builderWorker.b.e = data
                val request = builderWorker.a()
                // One unique work per URL; concurrent callers for the same URL share it
                k_2.i(context).h(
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
                listener.c(outputData)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            listener.a(null, "downloadException", exception.message)
        }
    }
}
