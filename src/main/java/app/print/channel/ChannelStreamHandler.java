/*
 * Bridges a Flutter event stream to printer discovery: listening stores the sink on MainActivity
 * and starts a search, and cancelling clears it. Variant 0 searches over Bluetooth through
 * BluetoothPrinter, and any other variant runs a MultiPrinterJob coroutine on the network port
 * held by a PrintSession. Found printers reach Flutter as JSON via PrinterListCallback, and the
 * end of a search arrives as "Finished" via PrinterCallbackTask.
 */
package app.print.channel;

import io.flutter.plugin.common.EventChannel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;

import errors.PortException;
import app.print.BluetoothPrinter;
import app.print.MultiPrinterJob;
import app.print.PrintSession;
import storage.AppStorage;
import vn.com.misa.eshop.MainActivity;

public final class ChannelStreamHandler implements EventChannel.StreamHandler {
  public final int variant;
  public final MainActivity activity;

  public ChannelStreamHandler(MainActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final void onCancel(Object args) {
    // Both variants only drop the sink, so results posted afterwards find it null and are
    // discarded.
    switch (variant) {
      case 0: {
        activity.eventSink = null;
        break;
      }
      default: {
        activity.eventSink = null;
        break;
      }
    }
  }

  @Override
  public final void onListen(Object ev, EventChannel.EventSink sink) throws PortException {
    switch (variant) {
      case 0: {
        // The sink is stored before discovery starts because the callbacks read it from the
        // activity when they run.
        activity.eventSink = sink;
        BluetoothPrinter bt = new BluetoothPrinter(activity);
        PrinterListCallback cb = new PrinterListCallback(activity, 3);
        // PrinterCallbackTask 1 sends "Finished" and PrinterListCallback 3 sends each found list
        // as JSON.
        bt.discoverDevices(new PrinterCallbackTask(activity, 1), cb);
        break;
      }
      default: {
        activity.eventSink = sink;
        Context ctx = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
        AppStorage storage = new AppStorage(ctx);
        PrintSession session = new PrintSession(storage);
        PrinterListCallback onList = new PrinterListCallback(activity, 4);
        PrinterCallbackTask onDone = new PrinterCallbackTask(activity, 2);
        int port = session.port;
        // Valid ports run from 1 to 65535, so 0 or 65536 fails. "Finished" is posted before
        // PortException is thrown, so the stream still gets its end event.
        if (!(port >= 1 && port < 65536)) {
          onDone.invoke();
          throw new PortException("Incorrect port");
        }
        BuildersKt.launch(session.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiPrinterJob(session, onDone, onList, null));
        break;
      }
    }
  }
}
