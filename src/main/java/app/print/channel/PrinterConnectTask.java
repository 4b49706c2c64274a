/*
 * Tests a connection to one printer on a worker thread, writes no data, and reports the boolean
 * result to Flutter on the main thread. Variant 0 connects through a PrintSession built from
 * AppStorage and answers through ResultNotifier 1 or 2 ("connect_success"). Any other variant uses
 * BluetoothPrinter and answers through ResultNotifier 3 or 4 ("connect_bluetooth_success").
 */
package app.print.channel;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.print.BluetoothPrinter;
import app.print.PrintSession;
import storage.AppStorage;
import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.print.model.PrinterInfo;

public final class PrinterConnectTask implements Runnable {
  public final int variant;
  public final MainActivity activity;
  public final PrinterInfo printer;

  public PrinterConnectTask(MainActivity activity, PrinterInfo printer, int variant) {
    this.variant = variant;
    this.activity = activity;
    this.printer = printer;
  }

  @Override
  public final void run() {
    switch (variant) {
      case 0: {
        MainActivity host = activity;
        PrinterInfo info = printer;
        try {
          Context ctx = host.getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
          AppStorage storage = new AppStorage(ctx);
          PrintSession session = new PrintSession(storage);
          // A null printer throws NullPointerException here, and the catch only logs it, so no
          // result is posted for that call.
          Intrinsics.checkNotNull(info);
          // Both outcomes are posted before the socket is closed, so an error from close is only
          // logged and does not change what Flutter was told.
          if (session.connect(info)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ResultNotifier(host, 1));
          } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ResultNotifier(host, 2));
          }
          // The socket is not kept: the session ends with it.
          if (session.socket != null) session.socket.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      default: {
        MainActivity host = activity;
        PrinterInfo info = printer;
        try {
          BluetoothPrinter bt = new BluetoothPrinter(host);
          Intrinsics.checkNotNull(info);
          if (bt.connect(info)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ResultNotifier(host, 3));
          } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new ResultNotifier(host, 4));
          }
          // Here too the Bluetooth socket is closed only after the result has been posted.
          if (bt.socket != null) bt.socket.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
    }
  }
}
