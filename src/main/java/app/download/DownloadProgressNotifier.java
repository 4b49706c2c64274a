/*
 * Shows download progress as a notification: it is invoked with the downloaded and total byte
 * counts as boxed Long values and, when enabled, posts a silent, ongoing notification with a 0–100
 * progress bar. Calls for the same file name share one notification id, so each update replaces
 * the previous one. It always returns Unit, as a Kotlin function value does.
 */
package app.download;

import kotlin.Unit;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.functions.Function2;

public final class DownloadProgressNotifier implements Function2<Object, Object, Object> {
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
  public final Object invoke(Object downloaded, Object total) {
    // Both arguments must be Long, or the casts throw ClassCastException.
    long downloadedLong = (Long) downloaded;
    long totalLong = (Long) total;

    if (showProgress) {
      // The notification id is derived from the file name.
      int id = fileName.hashCode();
      // Percent is computed in long arithmetic before narrowing; for example, 512 of 2048 bytes
      // gives 512*100/2048 = 25.
      int progress = (int) (downloadedLong * 100 / totalLong);
      try {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "vn.com.misa.msdowloader.channel_id");
        builder.setContentTitle("Downloading");
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(title);
        builder.setStyle(style);
        // The icon switches to the finished variant once the percentage reaches 100.
        int icon = progress < 100 ? android.R.drawable.stat_sys_download : android.R.drawable.stat_sys_download_done;
        builder.setSmallIcon(icon);
        builder.setSilent(true);
        builder.setOngoing(true);
        builder.setProgress(100, progress, false);
        NotificationManagerCompat.from(context).notify(null, id, builder.build());
      } catch (Exception e) {
        e.printStackTrace();
      }
  }

    return Unit.INSTANCE;
  }
}
