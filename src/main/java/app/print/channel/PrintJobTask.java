/*
 * Sends one image's bytes to a printer on a worker thread and reports the outcome on the main
 * thread. Variant 0 connects through a PrintSession built from AppStorage and reports success with
 * ResultNotifier 5; any other variant uses BluetoothPrinter and reports ResultNotifier 6. Both
 * close and clear the socket afterwards. They report ResultNotifier 9 ("print_success" "false")
 * when connecting or writing fails or throws.
 */
package app.print.channel;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.Socket;

import app.print.BluetoothPrinter;
import app.print.PrintSession;
import storage.AppStorage;
import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.print.model.PrinterInfo;

public final class PrintJobTask implements Runnable {
  public final int variant;
  public final MainActivity activity;
  public final PrinterInfo printer;
  public final byte[] image;

  public PrintJobTask(MainActivity activity, PrinterInfo printer, byte[] image, int variant) {
    this.variant = variant;
    this.activity = activity;
    this.printer = printer;
    this.image = image;
  }

  @Override
  public final void run() {
    switch (variant) {
      case 0: {
        MainActivity host = activity;
        PrinterInfo info = printer;
        byte[] data = image;
        try {
          Context ctx = host.getApplicationContext();
          Intrinsics.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
          AppStorage storage = new AppStorage(ctx);
          PrintSession session = new PrintSession(storage);
          // A null printer makes checkNotNull throw NullPointerException, which the catch below
          // turns into a failure report.
          Intrinsics.checkNotNull(info);
          boolean ok = session.connect(info);
          // If connect or write returns false, the socket is closed and a failure is posted
          // below.
          if (ok) {
            boolean wrote = session.write(data);
            if (wrote) {
              // An error while closing after a good write is ignored; the socket field is cleared
              // and success is still reported.
              try {
                Socket s = session.socket;
                if (s != null) s.close();
              } catch (Exception ig) {
              } finally {
                session.socket = null;
              }
              Handler mainHandler = new Handler(Looper.getMainLooper());
              mainHandler.post(new ResultNotifier(host, 5));
              // Returning here skips the failure report that is posted after the try.
              return;
            }
          }
          // An exception from this close is caught too, so the failure report below is still
          // posted.
          Socket failed = session.socket;
          session.socket = null;
          if (failed != null) failed.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Posting through a main-looper Handler moves the MethodChannel call off this worker
        // thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ResultNotifier(host, 9));
        break;
      }
      default: {
        MainActivity host = activity;
        PrinterInfo info = printer;
        byte[] data = image;
        try {
          BluetoothPrinter bt = new BluetoothPrinter(host);
          Intrinsics.checkNotNull(info);
          // Same sequence as variant 0, with a BluetoothSocket in place of a network Socket.
          boolean ok = bt.connect(info);
          if (ok) {
            boolean wrote = bt.writeBytes(data);
            if (wrote) {
              try {
                BluetoothSocket sock = bt.socket;
                if (sock != null) sock.close();
              } catch (Exception ig) {
              } finally {
                bt.socket = null;
              }
              Handler mainHandler = new Handler(Looper.getMainLooper());
              mainHandler.post(new ResultNotifier(host, 6));
              return;
            }
          }
          BluetoothSocket failed = bt.socket;
          bt.socket = null;
          if (failed != null) failed.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ResultNotifier(host, 9));
        break;
      }
    }
  }
}
