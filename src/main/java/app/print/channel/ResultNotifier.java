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
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          // throw null raises a NullPointerException after the throwUninitializedPropertyAccessException call.
          throw null;
        }
        break;
      }
      case 2: {
        MethodChannel ch2 = host.channel;
        if (ch2 != null) {
          ch2.invokeMethod("connect_success", false, null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 3: {
        MethodChannel ch3 = host.channel;
        if (ch3 != null) {
          ch3.invokeMethod("connect_bluetooth_success", true, null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 4: {
        MethodChannel ch4 = host.channel;
        if (ch4 != null) {
          ch4.invokeMethod("connect_bluetooth_success", false, null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 5: {
        MethodChannel ch5 = host.channel;
        if (ch5 != null) {
          // print_success carries the string "true", not a boolean. Both 5 and 6 send the same
          // value.
          ch5.invokeMethod("print_success", "true", null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 6: {
        MethodChannel ch6 = host.channel;
        if (ch6 != null) {
          ch6.invokeMethod("print_success", "true", null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      case 7: {
        EventChannel.EventSink s1 = host.eventSink;
        if (s1 != null) s1.success("Finished");
        break;
      }
      case 9: {
        MethodChannel ch9 = host.channel;
        if (ch9 != null) {
          // A print job that could not connect or send its bytes reports "false".
          ch9.invokeMethod("print_success", "false", null);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("channel");
          throw null;
        }
        break;
      }
      default: {
        EventChannel.EventSink s2 = host.eventSink;
        if (s2 != null) s2.success("Finished");
        break;
      }
    }
  }
}
