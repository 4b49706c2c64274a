/*
 * Serialises a list with Gson and sends the JSON string on MainActivity's event sink; the three
 * variants behave the same. PrinterListCallback posts it to the main looper.
 */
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
        EventChannel.EventSink sink = host.eventSink;
        // If the stream was cancelled, the sink is null and the list is dropped. An empty list
        // still goes out as "[]".
        if (sink != null) sink.success(new Gson().toJson(items));
        break;
      }
      case 1: {
        EventChannel.EventSink sink = host.eventSink;
        if (sink != null) sink.success(new Gson().toJson(items));
        break;
      }
      default: {
        EventChannel.EventSink sink = host.eventSink;
        if (sink != null) sink.success(new Gson().toJson(items));
        break;
      }
    }
  }
}
