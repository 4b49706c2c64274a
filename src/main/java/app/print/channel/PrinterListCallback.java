/*
 * Function callback whose variant fixes the kind of argument it takes. Variants 1 and 2 take a
 * Bitmap and return the build of a MultipartBuilder over its EscPosRaster.commands output. Every
 * other variant takes a list of printers, posts a ListJsonSender to the main looper and returns
 * Unit.
 */
package app.print.channel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import F4.EscPosRaster;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.telemetry.MultipartBuilder;
import vn.com.misa.eshop.MainActivity;

public final class PrinterListCallback implements Function1 {
  public final int variant;
  public final MainActivity activity;

  public PrinterListCallback(MainActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object param) {
    // Unit is returned by the list variants; the bitmap variants return the built value instead.
    Unit u = Unit.INSTANCE;
    switch (variant) {
      case 0: {
        List ls = (List) param;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Posting moves the event sink call onto the main looper, whatever thread called invoke.
        // Variants 0, 3 and the default use ListJsonSender 0, 1 and 2, which all send the same
        // JSON.
        mainHandler.post(new ListJsonSender(activity, ls, 0));
        return u;
      }
      case 1: {
        Bitmap bmp = (Bitmap) param;
        Iterable bytes = EscPosRaster.commands(bmp);
        return new MultipartBuilder(bytes).build();
      }
      case 2: {
        Bitmap bmp = (Bitmap) param;
        Iterable chunks = EscPosRaster.commands(bmp);
        return new MultipartBuilder(chunks).build();
      }
      case 3: {
        List ls = (List) param;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ListJsonSender(activity, ls, 1));
        return u;
      }
      default: {
        List ls = (List) param;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new ListJsonSender(activity, ls, 2));
        return u;
      }
    }
  }

  /** BluetoothPrinter's name for this callback: the printers found. */
  public final void onPrintersFound(List printers) {
    // Delegates so that BluetoothPrinter's list callback takes the same path as invoke.
    invoke(printers);
  }
}
