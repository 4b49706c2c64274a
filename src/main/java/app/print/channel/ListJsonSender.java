package app.print.channel;

import io.flutter.plugin.common.EventChannel;

import com.google.gson.Gson;

import java.util.List;

import vn.com.misa.eshop.MainActivity;

public final class ListJsonSender implements Runnable {
  public final int variant;
  public final MainActivity activity;
  public final List items;

  public ListJsonSender(MainActivity activity, List items, int variant) {
    this.variant = variant;
    this.activity = activity;
    this.items = items;
  }

  @Override
  public final void run() {
    MainActivity host = activity;
    switch (variant) {
      case 0: {
        EventChannel.EventSink s = host.eventSink;
        if (s != null) s.success(new Gson().toJson(items));
        break;
      }
      case 1: {
        EventChannel.EventSink s2 = host.eventSink;
        if (s2 != null) s2.success(new Gson().toJson(items));
        break;
      }
      default: {
        EventChannel.EventSink s3 = host.eventSink;
        if (s3 != null) s3.success(new Gson().toJson(items));
        break;
      }
    }
  }
}
