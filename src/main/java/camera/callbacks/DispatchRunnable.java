/*
 * Runs a deferred action chosen by kind, using a receiver and three arguments typed only by cast.
 * A mismatch between kind and arguments therefore fails with ClassCastException when run()
 * executes. Kinds 0 to 2 forward completed, progressed and failed camera captures to the callback
 * wrapped by a CaptureListener. Kinds 3 and 4 run a handler delegate and report the outcome to a
 * ResultSink. The remaining kinds dispatch requests, send plugin and event replies, schedule
 * transport events, persist metadata, set analytics properties, initialise a Firebase app, and
 * relay WebView client events over channels.
 */
package camera.callbacks;

import core.PromptController;


import com.google.android.gms.tasks.Tasks;

import app.webview.ApiRegistrar;
import app.webview.ChannelDispatcher;
import app.webview.ReplyCallback;
import app.webview.ReplyHandler;
import app.webview.WebViewClientImpl;
import app.webview.WebViewFlutterApi;

import dispatch.Dispatcher;
import dispatch.Listener;
import dispatch.Request;
import dispatch.Target;

import handlers.MethodHandler;
import handlers.SendTask;
import routing.MethodRouter;
import futures.ResultSink;
import plugin.PluginResult;
import channels.EventSink;
import channels.MessageCodec;
import channels.MethodResult;
import threads.MainThread;
import scheduling.TransportRuntime;
import transport.EventRecord;
import transport.TransportContext;
import completion.CompletionCallback;
import backends.TransportBackend;
import processing.EventProcessor;
import sync.ExecutorHolder;
import store.EventStore;
import session.MetadataHolder;
import storage.MetadataStore;
import bridge.Bridge;
import plugins.AnalyticsHolder;
import plugins.ConnectTask;
import kotlin.jvm.internal.Intrinsics;
import setup.FirebaseInit;
import setup.Result;
import setup.Settings;
import com.google.android.gms.tasks.TaskCompletionSource;
import apps.AppInitializer;
import apps.AppOptions;
import messaging.MessageChannel;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.SetUserPropertyTask;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.flutter.plugins.camera.FlutterError;
import io.flutter.plugins.camera.Q_2;
import io.flutter.plugins.camera.x_2;
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

public final class DispatchRunnable implements Runnable {

  /**
   * Any value not listed below, including one above 20, falls to the default case, which treats
   * the arguments as an SSL error.
   */
  public final int kind;

  public final Object receiver;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;

  public DispatchRunnable(
      Object receiver, Object arg1,
      Object arg2, Object arg3, int kind) {
    this.kind = kind;
    this.receiver = receiver;
    this.arg1 = arg1;
    this.arg2 = arg2;
    this.arg3 = arg3;
  }

  @Override
  public final void run() {
    switch (kind) {
      // Kinds 0 to 2 match the values CaptureListener posts from onCaptureCompleted,
      // onCaptureProgressed and onCaptureFailed.
      case 0: {
        CaptureListener listener = (CaptureListener)receiver;
        CameraCaptureSession session = (CameraCaptureSession)arg1;
        CaptureRequest request = (CaptureRequest)arg2;
        TotalCaptureResult result = (TotalCaptureResult)arg3;
        ((CameraCaptureSession.CaptureCallback)listener.target)
            .onCaptureCompleted(session,request,result);
        break;
      }
      case 1: {
        CaptureListener listener = (CaptureListener)receiver;
        CameraCaptureSession session = (CameraCaptureSession)arg1;
        CaptureRequest request = (CaptureRequest)arg2;
        CaptureResult result = (CaptureResult)arg3;
        ((CameraCaptureSession.CaptureCallback)listener.target)
            .onCaptureProgressed(session,request,result);
        break;
      }
      case 2: {
        CaptureListener listener = (CaptureListener)receiver;
        CameraCaptureSession session = (CameraCaptureSession)arg1;
        CaptureRequest request = (CaptureRequest)arg2;
        CaptureFailure failure = (CaptureFailure)arg3;
        ((CameraCaptureSession.CaptureCallback)listener.target)
            .onCaptureFailed(session,request,failure);
        break;
      }
      case 3: {
        MethodHandler handler = (MethodHandler)receiver;
        PromptController controller = (PromptController)arg1;
        Map args = (Map)arg2;
        ResultSink sink = (ResultSink)arg3;
        // success(null) is sent only after handle returns. A RuntimeException becomes a failure on
        // the sink, while an Error propagates out of run().
        try {
          handler.delegate.handle(controller, args);
          sink.success(null);
        } catch (RuntimeException ex) {
          sink.failure(ex);
        }
        break;
      }
      case 4: {
        MethodRouter router = (MethodRouter)receiver;
        PromptController controller = (PromptController)arg1;
        Map args = (Map)arg2;
        ResultSink sink = (ResultSink)arg3;
        try {
          router.delegate.handle(controller, args);
          sink.success(null);
        } catch (RuntimeException ex) {
          sink.failure(ex);
        }
        break;
      }
      case 5: {
        Target target = (Target)receiver;
        Dispatcher dispatcher = (Dispatcher)arg1;
        Request request = (Request)arg2;
        Listener listener = (Listener)arg3;
        // The dispatcher routes the request and listener by the target's key.
        dispatcher.dispatch(target.key, request, listener);
        break;
      }
      case 6: {
        PluginResult code = (PluginResult)receiver;
        String message = (String)arg1;
        String details = (String)arg2;
        ((PluginResult)code.result).send(arg3, message, details);
        break;
      }
      case 7: {
        MethodResult result = (MethodResult)receiver;
        String message = (String)arg1;
        String details = (String)arg2;
        Handler handler = MainThread.handler;
        ((PluginResult)result).send(arg3, message, details);
        break;
      }
      case 8: {
        TransportRuntime runtime = (TransportRuntime)receiver;
        TransportContext context = (TransportContext)arg1;
        CompletionCallback callback = (CompletionCallback)arg2;
        EventRecord record = (EventRecord)arg3;
        Logger logger = TransportRuntime.logger;
        logger = TransportRuntime.logger;
        try {
          TransportBackend backend = runtime.registry.get(context.name);
          // For an unregistered backend, a warning is logged and the callback gets an
          // IllegalArgumentException. For example, name "x" gives "Transport backend 'x' is not
          // registered".
          if (backend == null) {
            String message =
                (new StringBuilder("Transport backend '")
                    .append(context.name)
                    .append("' is not registered")).toString();
            logger.warning(message);
            callback.complete(new IllegalArgumentException(message));
          } else {
            // The backend transforms the record, and a SendTask of kind 2 is scheduled on the
            // runtime's executor. The callback then completes with null, which means the event was
            // scheduled, not that it was sent.
            EventRecord event = ((EventProcessor)backend).process(record);
            ExecutorHolder executor = runtime.executor;
            SendTask task =
                new SendTask(runtime,context,event,2);
            ((EventStore)executor).schedule(task);
            callback.complete((Exception)null);
          }
        } catch (Exception ex) {
          logger.warning(
              (new StringBuilder("Error scheduling event ")
                  .append(ex.getMessage())).toString());
          callback.complete(ex);
        }
        break;
      }
      case 9: {
        MetadataHolder holder = (MetadataHolder)receiver;
        String key = (String)arg1;
        Map map = (Map)arg2;
        List list = (List)arg3;
        // The cached value is written only when it is non-null, the map only when it is non-empty
        // and the list only when it is non-empty. Empty inputs therefore leave the stored values
        // untouched.
        if ((String)((AtomicMarkableReference)holder.cachedRef).getReference() != null) {
          ((MetadataStore)holder.store)
              .setValue(key, (String)((AtomicMarkableReference)holder.cachedRef).getReference());
        }

        if (!map.isEmpty()) {
          ((MetadataStore)holder.store).setMap(key, map, false);
        }

        if (!list.isEmpty()) {
          ((MetadataStore)holder.store).setList(key, list);
        }
        break;
      }
      case 10: {
        Bridge bridge = (Bridge)receiver;
        String code = (String)arg1;
        String message = (String)arg2;
        EventSink sink = bridge.sink;
        if (sink != null) {
          // If no sink is attached, the event is dropped without notice.
          sink.send(arg3, code, message);
        }
        break;
      }
      case 11: {
        Q_2 capturer = (Q_2)receiver;
        String message = (String)arg1;
        String details = (String)arg2;
        // The code carried in arg3 becomes the FlutterError's code.
        FlutterError error = new FlutterError(arg3, message, details);
        ((x_2)capturer).F(error);
        break;
      }
      case 12: {
        AnalyticsHolder holder = (AnalyticsHolder)receiver;
        String name = (String)arg1;
        String value = (String)arg2;
        TaskCompletionSource source = (TaskCompletionSource)arg3;
        try {
          FirebaseAnalytics analytics = holder.analytics;
          // If analytics is null, Kotlin's uninitialized-property exception is thrown, and the
          // catch passes it to source.
          if (analytics == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
          }

          SetUserPropertyTask task =
              new SetUserPropertyTask(analytics.client, null, name, value, false);
          MeasurementClient manager = analytics.client;
          manager.run(task);
          // The source completes with null once the client has been handed the user-property task.
          source.setResult(null);
        } catch (Exception ex) {
          source.setException(ex);
        }
        break;
      }
      case 13: {
        FirebaseInit init = (FirebaseInit)receiver;
        Settings settings = (Settings)arg1;
        String appName = (String)arg2;
        TaskCompletionSource source = (TaskCompletionSource)arg3;
        HashMap tokens = FirebaseInit.tokens;
        try {
          String key = settings.apiKey;
          // An empty apiKey or applicationId makes Preconditions throw, and the catch reports that
          // to source.
          Preconditions.checkNotEmpty(key, "ApiKey must be set.");
          String appId = settings.applicationId;
          Preconditions.checkNotEmpty(appId, "ApplicationId must be set.");
          String projectId = settings.projectId;
          String sender = settings.gcmSenderId;
          String bucket = settings.storageBucket;
          String tracking = settings.gaTrackingId;
          String app = settings.appName;
          AppOptions options =
              new AppOptions(appId, key, projectId, app, sender, tracking, bucket);

          try {
            // Looper.prepare throws when the thread already has a looper.
            Looper.prepare();
          } catch (Exception ignored) {
            // The thread may already have a looper.
          }

          String token = settings.token;
          // The token is stored in the static map under appName only when it is non-null, so an
          // earlier token for that name otherwise stays in place.
          if (token != null) {
            FirebaseInit.tokens.put(appName, token);
          }

          AppInitializer initializer = AppInitializer.initialize(init.context, options, appName);
          TaskCompletionSource connected = new TaskCompletionSource();
          // Connecting runs on the shared cached thread pool; its outcome through connected's task
          // becomes this call's result, and any failure goes to source.setException.
          FlutterFirebasePlugin.cachedThreadPool.execute(new ConnectTask(init, initializer, connected, 1));
          // Tasks.await blocks until the connect task finishes and throws if called on the main
          // thread, so this kind must run on a background thread.
          source.setResult((Result)Tasks.await(connected.getTask()));
        } catch (Exception ex) {
          source.setException(ex);
        }
        break;
      }
      // Cases 14 to 17 always fail with a NullPointerException.
      case 14: {
        ChannelDispatcher dispatcher = (ChannelDispatcher)receiver;
        int id = ChannelDispatcher.id;
        throw null;
      }
      case 15: {
        ChannelDispatcher dispatcher = (ChannelDispatcher)receiver;
        int id = ChannelDispatcher.id;
        throw null;
      }
      case 16: {
        ChannelDispatcher dispatcher = (ChannelDispatcher)receiver;
        int id = ChannelDispatcher.id;
        throw null;
      }
      case 17: {
        ChannelDispatcher dispatcher = (ChannelDispatcher)receiver;
        int id = ChannelDispatcher.id;
        throw null;
      }
      case 18: {
        WebViewClientImpl client = (WebViewClientImpl)receiver;
        WebView view = (WebView)arg1;
        WebResourceRequest request = (WebResourceRequest)arg2;
        WebResourceError error = (WebResourceError)arg3;
        int idCounter = WebViewClientImpl.idCounter;
        ReplyHandler reply = new ReplyHandler(13);
        WebViewFlutterApi api = client.api;
        Object[] args = new Object[]{client, view, request, error};
        ApiRegistrar registrar = (ApiRegistrar)api.registrar;
        MessageCodec codec = registrar.getCodec();
        // The client, view, request and error are sent as one list over a message channel built
        // from the registrar's messenger and codec. ReplyCallback(13) handles the reply.
        new MessageChannel(
                registrar.messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                codec,
                null)
            .send(
                kotlin.collections.ArraysKt.asList(args),
                new ReplyCallback(13));
        break;
      }
      case 19: {
        WebViewClientImpl client = (WebViewClientImpl)receiver;
        WebView view = (WebView)arg1;
        WebResourceRequest request = (WebResourceRequest)arg2;
        WebResourceResponse response = (WebResourceResponse)arg3;
        int idCounter = WebViewClientImpl.idCounter;
        ReplyHandler reply = new ReplyHandler(5);
        // The HTTP error is forwarded through the API together with a ReplyHandler built with 5.
        client.api
            .onReceivedHttpError(
                client, view, request, response, reply);
        break;
      }
      case 20: {
        WebViewClientImpl client = (WebViewClientImpl)receiver;
        WebView view = (WebView)arg1;
        Message message = (Message)arg2;
        Message other = (Message)arg3;
        int idCounter = WebViewClientImpl.idCounter;
        ReplyHandler reply = new ReplyHandler(10);
        // The window-creation request and both messages are forwarded with a ReplyHandler built
        // with 10.
        client.api
            .onCreateWindow(client, view, message, other, reply);
        break;
      }
      default: {
        WebViewClientImpl client = (WebViewClientImpl)receiver;
        WebView webView = (WebView)arg1;
        SslErrorHandler handler = (SslErrorHandler)arg2;
        SslError error = (SslError)arg3;
        int idCounter = WebViewClientImpl.idCounter;
        ReplyHandler reply = new ReplyHandler(14);
        // The SSL error and its handler are forwarded with a ReplyHandler built with 14.
        client.api
            .onReceivedSslError(
                client, webView, handler, error, reply);
      }
    }
  }
}
