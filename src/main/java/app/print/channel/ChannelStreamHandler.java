package app.print.channel;

import android.content.Context;

import errors.PortException;
import app.print.BluetoothPrinter;
import app.print.MultiPrinterJob;
import app.print.PrintSession;
import storage.AppStorage;
import vn.com.misa.eshop.MainActivity;

public final class ChannelStreamHandler implements m8.i_2 {
  public final int variant;
  public final MainActivity activity;

  public ChannelStreamHandler(MainActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final void onCancel(Object args) {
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
  public final void onListen(Object ev, m8.g_2 sink) throws PortException {
    switch (variant) {
      case 0: {
        // The sink is stored before discovery starts, so early results can reach it.
        activity.eventSink = sink;
        BluetoothPrinter bt = new BluetoothPrinter(activity);
        PrinterListCallback cb = new PrinterListCallback(activity, 3);
        bt.discoverDevices(new PrinterCallbackTask(activity, 1), cb);
        break;
      }
      default: {
        activity.eventSink = sink;
        Context ctx = activity.getApplicationContext();
        e8.d_2.d("getApplicationContext(...)", ctx);
        AppStorage storage = new AppStorage(ctx);
        PrintSession session = new PrintSession(storage);
        PrinterListCallback onList = new PrinterListCallback(activity, 4);
        PrinterCallbackTask onDone = new PrinterCallbackTask(activity, 2);
        int p = session.port;
        // Valid ports are 1 to 65535. For example, 0 or 65536 is rejected.
        if (!(p >= 1 && p < 65536)) {
          // Posts "Finished" to the listener before the PortException reaches the caller.
          onDone.b();
          throw new PortException("Incorrect port");
        }
        F4.K5_2.f(session.scope, null, new MultiPrinterJob(session, onDone, onList, null), 3);
        break;
      }
    }
  }
}
