/*
 * Receives a list of converted images and prints the first one. Variant 0 hands the bytes to
 * PrintJobTask 0 (network PrintSession), and any other variant hands them to PrintJobTask 1
 * (Bluetooth). Each job runs on a new Thread, so this callback returns without waiting for the
 * printer.
 */
package app.print.channel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import vn.com.misa.eshop.MainActivity;
import vn.com.misa.eshop.print.model.PrinterInfo;

public final class HtmlImageConverter implements Function1<Object, Unit> {
  public final int variant;
  public final MainActivity activity;
  public final PrinterInfo printer;

  public HtmlImageConverter(MainActivity activity, PrinterInfo printer, int variant) {
    this.variant = variant;
    this.activity = activity;
    this.printer = printer;
  }

  @Override
  public final Unit invoke(Object param) {
    ArrayList dataList = (ArrayList) param;
    Unit u = Unit.INSTANCE;
    switch (variant) {
      case 0: {
        MainActivity host = activity;
        PrinterInfo info = printer;
        // An empty list gives null and only logs. The first element must be a byte array, or the
        // cast throws ClassCastException.
        byte[] bytes = (byte[]) CollectionsKt.firstOrNull(dataList);
        if (bytes != null) {
          new Thread(new PrintJobTask(host, info, bytes, 0)).start();
        } else {
          System.out.println("Failed to convert HTML to image");
        }
        return u;
      }
      default: {
        MainActivity host = activity;
        PrinterInfo info = printer;
        byte[] out = (byte[]) CollectionsKt.firstOrNull(dataList);
        if (out != null) {
          new Thread(new PrintJobTask(host, info, out, 1)).start();
        } else {
          System.out.println("Failed to convert HTML to image");
        }
        return u;
      }
    }
  }
}
