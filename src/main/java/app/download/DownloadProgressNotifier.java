package app.download;

import S8.k_2;

import android.content.Context;

import c0.B_2;
import c0.i0_2;
import c0.z_2;

import d9.p_2;

import downloader.DownloadService;

import vn.com.misa.ms_downloader.FileDownloadWorker;

/**
 * Progress callback that receives downloaded and total byte counts as Longs and posts a
 * notification only when showProgress is set.
 */
public final class DownloadProgressNotifier implements p_2 {
  public final boolean showProgress;
  public final Context context;
  public final String fileName;
  public final String title;

  public DownloadProgressNotifier(boolean showProgress, Context context, String fileName, String title) {
    this.showProgress = showProgress;
    this.context = context;
    this.fileName = fileName;
    this.title = title;
  }

  @Override
  public final Object i(Object downloaded, Object total) {
    long downloadedLong = (Long) downloaded;
    long totalLong = (Long) total;

    if (showProgress) {
      DownloadService companion = FileDownloadWorker.Companion;
      // The notification id is derived from the file name.
      int id = fileName.hashCode();
      // Percent done, for example 512 of 2048 bytes gives 25. Multiplying before dividing keeps
      // integer precision.
      int progress = (int) (downloadedLong * 100 / totalLong);
      try {
        B_2 builder = new B_2(context, "vn.com.misa.msdowloader.channel_id");
        builder.e = B_2.b("Downloading");
        z_2 style = new z_2(0);
        style.f = B_2.b(title);
        builder.f(style);
        // The icon switches to the finished icon once progress reaches 100.
        int icon = progress < 100 ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done;
        builder.G.icon = icon;
        builder.H = true;
        builder.c(2, true);
        builder.p = 100;
        builder.q = progress;
        builder.r = false;
        new i0_2(context).b(null, id, builder.a());
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

    return k_2.a;
  }
}
