/*
 * Holds resume state for a suspended FileDownloadWorker.runDownload call. On resumption,
 * invokeSuspend stores the delivered result, sets the sign bit of the state word, and calls
 * runDownload again with this object as its only argument.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import vn.com.misa.ms_downloader.FileDownloadWorker;

public final class WorkerContinuation extends ContinuationImpl {
   public String downloadUrl;
   public final FileDownloadWorker worker;
   public Object result;
   public int resultState;

   public WorkerContinuation(FileDownloadWorker worker, Continuation<Object> completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
     // The sign bit flags the state word as a resumption and leaves the lower bits unchanged.
     resultState |= Integer.MIN_VALUE;
      return worker.runDownload(this);
   }
}
