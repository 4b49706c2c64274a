package app.print.channel;

import vn.com.misa.eshop.MainActivity;

// channel notifs
public final class ResultNotifier implements Runnable {
  public final int variant;
  public final MainActivity activity;

  public ResultNotifier(MainActivity activity, int variant) {
    this.variant = variant;
    this.activity = activity;
  }

  @Override
  public final void run() {
    MainActivity n = activity;
    switch (variant) {
      case 0: {
        m8.g_2 sink = n.eventSink;
        if (sink != null) sink.c("Finished");
        break;
      }
      case 1: {
        m8.q_2 ch = n.channel;
        if (ch != null) {
          // Variants 1 and 2 report the PrintSession.connect result. Variants 3 and 4 report the
          // BluetoothPrinter.connect2 result.
          ch.b("connect_success", true, null);
        } else {
          e8.d_2.i("channel");
          // throw null raises a NullPointerException after the e8.d_2.i call.
          throw null;
        }
        break;
      }
      case 2: {
        m8.q_2 ch2 = n.channel;
        if (ch2 != null) {
          ch2.b("connect_success", false, null);
        } else {
          e8.d_2.i("channel");
          throw null;
        }
        break;
      }
      case 3: {
        m8.q_2 ch3 = n.channel;
        if (ch3 != null) {
          ch3.b("connect_bluetooth_success", true, null);
        } else {
          e8.d_2.i("channel");
          throw null;
        }
        break;
      }
      case 4: {
        m8.q_2 ch4 = n.channel;
        if (ch4 != null) {
          ch4.b("connect_bluetooth_success", false, null);
        } else {
          e8.d_2.i("channel");
          throw null;
        }
        break;
      }
      case 5: {
        m8.q_2 ch5 = n.channel;
        if (ch5 != null) {
          // print_success carries the string "true", not a boolean. Both 5 and 6 send the same
          // value.
          ch5.b("print_success", "true", null);
        } else {
          e8.d_2.i("channel");
          throw null;
        }
        break;
      }
      case 6: {
        m8.q_2 ch6 = n.channel;
        if (ch6 != null) {
          ch6.b("print_success", "true", null);
        } else {
          e8.d_2.i("channel");
          throw null;
        }
        break;
      }
      case 7: {
        m8.g_2 s1 = n.eventSink;
        if (s1 != null) s1.c("Finished");
        break;
      }
      default: {
        m8.g_2 s2 = n.eventSink;
        if (s2 != null) s2.c("Finished");
        break;
      }
    }
  }
}
