/*
 * Delivers one print or connection result to Flutter and must run on the main thread, which is
 * where every caller shown posts it. The variant picks the message. Variants 0 and 7, and any
 * unlisted one such as 8, send "Finished" on MainActivity's event sink. Variants 1 to 6 and 9 call
 * a method on MainActivity's MethodChannel.
 */
package app.print.channel;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import kotlin.jvm.internal.Intrinsics;

import vn.com.misa.eshop.MainActivity;

public final class ResultNotifier implements Runnable {
  public final int variant;
  public final MainActivity activity;

  public ResultNotifier(MainActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final void run() {
    MainActivity host = activity;
    switch (variant) {
      case 0: {
        EventChannel.EventSink sink = host.eventSink;
        // A null sink means there is no listener, so the end event is dropped.
        if (sink != null) sink.success("Finished");
        break;
      }
      case 1: {
        MethodChannel ch = host.channel;
        if (ch != null) {
          // Variants 1 and 2 report the PrintSession.connect result. Variants 3 and 4 report the
          // BluetoothPrinter.connect result.
          ch.invokeMethod("connect_success", true, null);
        } else {
          // An unset channel throws UninitializedPropertyAccessException instead of dropping the
          // result the way a null event sink is dropped.
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          // throw null raises a NullPointerException after the throwUninitializedPropertyAccessException call.
          throw null;
        }
        break;
      }
      case 2: {
        MethodChannel ch = host.channel;
        if (ch != null) {
          // No reply callback is passed, so Flutter's answer to this call is ignored.
          ch.invokeMethod("connect_success", false, null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 3: {
        MethodChannel ch = host.channel;
        if (ch != null) {
          ch.invokeMethod("connect_bluetooth_success", true, null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 4: {
        MethodChannel ch = host.channel;
        if (ch != null) {
          ch.invokeMethod("connect_bluetooth_success", false, null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 5: {
        MethodChannel ch = host.channel;
        if (ch != null) {
          // print_success carries the string "true" or "false", unlike the Boolean sent by the
          // connect messages.
          ch.invokeMethod("print_success", "true", null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 6: {
        MethodChannel ch = host.channel;
        if (ch != null) {
          // Variant 6 is posted after a Bluetooth print and variant 5 after a network print;
          // Flutter gets the same message from both.
          ch.invokeMethod("print_success", "true", null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 7: {
        EventChannel.EventSink sink = host.eventSink;
        // Variant 7 follows the end of Bluetooth discovery, via PrinterCallbackTask 1.
        if (sink != null) sink.success("Finished");
        break;
      }
      case 9: {
        MethodChannel ch = host.channel;
        if (ch != null) {
          // A print job that could not connect or send its bytes reports "false".
          ch.invokeMethod("print_success", "false", null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      default: {
        EventChannel.EventSink sink = host.eventSink;
        // Variant 8, from PrinterCallbackTask 2 after a network search or a bad port, lands here.
        if (sink != null) sink.success("Finished");
        break;
      }
    }
  }
}
