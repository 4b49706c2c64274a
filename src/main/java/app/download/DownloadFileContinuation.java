package app.download;

import android.content.Context;

import org.json.JSONException;

import downloader.DownloadService;

/**
 * Holds the state of DownloadService.download while it is suspended between resumptions.
 */
public final class DownloadFileContinuation extends W8.c_2 {
   public String url;
   public String destinationPath;
   public String destinationName;
   public boolean isRunning;
   public Context appContext;
   public DownloadService savedService;
   public final DownloadService downloadService;
   public Object result;
   public int resultState;

   public DownloadFileContinuation(DownloadService downloadService, U8.e_2 completion) {
      super(completion);
      this.downloadService = downloadService;
   }

   @Override
   public final Object p(Object result) throws JSONException {
      this.result = result;
     // The sign bit marks this continuation as resumed before download is called again with it.
     resultState |= Integer.MIN_VALUE;
      return downloadService.download(null, null, this);
   }
}
