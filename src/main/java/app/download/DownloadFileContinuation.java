/*
 * Holds resume state for a suspended DownloadService.download call so the suspended work can
 * continue later. When the coroutine resumes, invokeSuspend stores the delivered result, flags the
 * state word and calls download again with this object in place of its usual arguments.
 */
package app.download;

import android.content.Context;

import org.json.JSONException;

import downloader.DownloadService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadFileContinuation extends ContinuationImpl {
   public String url;
   public String destinationPath;
   public String destinationName;
   public boolean isRunning;
   public Context appContext;
   public DownloadService savedService;
   public final DownloadService downloadService;
   public Object result;
   public int resultState;

   public DownloadFileContinuation(DownloadService downloadService, Continuation<Object> completion) {
      super(completion);
      this.downloadService = downloadService;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
     // Setting the sign bit marks the state word as a resumption, leaving the lower bits as they
     // were.
     resultState |= Integer.MIN_VALUE;
      // Both regular arguments are passed as null, so on this path download works from this
      // continuation object.
      return downloadService.download(null, null, this);
   }
}
