// Stand-in, with vn.com.misa.ms_downloader.FileDownloadWorker, for the maker's ms_downloader
// plugin (no registry serves it): the type of the worker's companion, whose suspending download
// runs FileDownloadWorker.downloadFile on the IO dispatcher.
package downloader;

import android.content.Context;

import androidx.work.Data;

import app.download.DownloadFileContinuation;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import vn.com.misa.ms_downloader.FileDownloadWorker;

public final class DownloadService {
    /** Suspends while the file of data (a work Data) downloads; returns downloadFile's output. */
    public Object download(Object context, Object data, Continuation<Object> completion) {
        DownloadFileContinuation state;
        if (completion instanceof DownloadFileContinuation && (((DownloadFileContinuation) completion).resultState & Integer.MIN_VALUE) != 0) {
            state = (DownloadFileContinuation) completion;
            state.resultState -= Integer.MIN_VALUE;
        } else {
            state = new DownloadFileContinuation(this, completion);
        }
        if (state.resultState == 0) {
            Data input = (Data) data;
            state.appContext = ((Context) context).getApplicationContext();
            state.url = input.getString("KEY_FILE_URL");
            state.destinationName = input.getString("KEY_FILE_NAME");
            state.destinationPath = state.appContext.getFilesDir().getPath();
            state.savedService = this;
            state.isRunning = true;
            state.resultState = 1;
            Context appContext = state.appContext;
            state.result = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
                try {
                    return FileDownloadWorker.downloadFile(appContext, input);
                } catch (Exception e) {
                    throw FileDownloadWorker.<RuntimeException>rethrow(e);
                }
            }, state);
            if (state.result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return state.result;
            }
        }
        state.isRunning = false;
        ResultKt.throwOnFailure(state.result);
        return state.result;
    }
}
