/*
 * Posts a ResultNotifier to the main looper when invoked, so completion is reported on the main
 * thread whatever thread calls it. Variant 0 posts notifier 0, variant 1 posts 7 and any other
 * posts 8; all three make ResultNotifier send "Finished" on the event sink.
 */
package app.print.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.os.Handler;
import android.os.Looper;

import vn.com.misa.eshop.MainActivity;

public final class PrinterCallbackTask implements Function0<Unit> {
  public final int variant;
  public final MainActivity activity;

  public PrinterCallbackTask(MainActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final Unit invoke() {
    switch (variant) {
      case 0: {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ResultNotifier(activity, 0));
        break;
      }
      case 1: {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ResultNotifier(activity, 7));
        break;
      }
      default: {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ResultNotifier(activity, 8));
        break;
      }
    }
    return Unit.INSTANCE;
  }

  /** BluetoothPrinter's name for this callback: discovery failed or finished. */
  public final void onFailure() {
    // Lets BluetoothPrinter's callback share the same posting path as invoke.
    invoke();
  }
}
