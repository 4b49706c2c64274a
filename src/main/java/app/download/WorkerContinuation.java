package app.download;

import vn.com.misa.ms_downloader.FileDownloadWorker;

/**
 * Holds the state of FileDownloadWorker.runDownload between resumptions.
 */
public final class WorkerContinuation extends W8.c_2 {
   public String downloadUrl;
   public final FileDownloadWorker worker;
   public Object result;
   public int resultState;

   public WorkerContinuation(FileDownloadWorker worker, U8.e_2 completion) {
      super(completion);
      this.worker = worker;
   }

   @Override
   public final Object p(Object result) {
      this.result = result;
     // The sign bit marks this continuation as resumed before it is passed back.
     resultState |= Integer.MIN_VALUE;
      return worker.runDownload(this);
   }
}
