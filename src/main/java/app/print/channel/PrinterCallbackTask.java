package app.print.channel;

import android.os.Handler;
import android.os.Looper;

import vn.com.misa.eshop.MainActivity;

public final class PrinterCallbackTask implements d9.a_2 {
  public final int variant;
  public final MainActivity activity;

  public PrinterCallbackTask(MainActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final Object b() {
    switch (variant) {
      case 0: {
        Handler h1 = new Handler(Looper.getMainLooper());
        h1.post(new ResultNotifier(activity, 0));
        break;
      }
      case 1: {
        Handler h2 = new Handler(Looper.getMainLooper());
        h2.post(new ResultNotifier(activity, 7));
        break;
      }
      default: {
        Handler h3 = new Handler(Looper.getMainLooper());
        h3.post(new ResultNotifier(activity, 8));
        break;
      }
    }
    return S8.k_2.a;
  }
}
