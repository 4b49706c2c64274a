package app.pdf;

import app.collect.Coroutines;

import responses.PluginResult;

import descriptor.DescriptorHolder;

import continuations.CoroutineContext;

import android.content.Context;

import checks.Intrinsics;

import refs.PdfiumHolder;

import plugin.FlutterPlugin;
import plugin.FlutterPluginBinding;

import io.flutter.plugins.videoplayer.k_2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import messaging.ErrorCallback;
import messaging.MethodCall;
import messaging.MethodCallHandler;
import messaging.MethodResult;

import scope.AppScopes;
import scope.CoroutineScope;

import dispatchers.ContextHolder;
import dispatchers.MainDispatcher;

import vn.com.misa.ms_pdf_helper.pdfium.PdfiumCore;

/**
 * Handles the "ms_pdf_helper" channel. Launched work runs on the main dispatcher. openDocuments
 * maps a document ID string to its DescriptorHolder.
 */
public final class PdfPlugin implements FlutterPlugin, MethodCallHandler, CoroutineScope {

   public Context context;
   public ErrorCallback channel;
   public final MainDispatcher coroutineContext;
   public final HashMap openDocuments = new HashMap();
   public PdfiumCore pdfiumCore;

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   public PdfPlugin() {
      super();
      ContextHolder contextHolder = AppScopes.DEFAULT;
      MainDispatcher dispatcher = MainDispatcher.DEFAULT;
      this.coroutineContext = dispatcher;
   }

   @Override
   public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
      Intrinsics.checkNotNullParameter("flutterPluginBinding", flutterPluginBinding);
      // The channel is created before the handler is set. onDetachedFromEngine relies on it
      // existing.
      this.channel = new ErrorCallback(flutterPluginBinding.binaryMessenger, "ms_pdf_helper");
      this.channel.setMethodCallHandler(this);
      this.context = flutterPluginBinding.applicationContext;
   }

   @Override
   public void onDetachedFromEngine(FlutterPluginBinding binding) {
      Intrinsics.checkNotNullParameter("binding", binding);
      ErrorCallback channel1 = null;
      // Detaching without a prior attach throws here instead of failing on a null channel.
      if (channel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("channel");
      } else {
         channel1 = this.channel;
      }
      // Only the handler is cleared. Open documents and pdfiumCore are kept.
      channel1.setMethodCallHandler(null);
   }

   @Override
   public void onMethodCall(MethodCall call, MethodResult result) {
      Object obj;
      Intrinsics.checkNotNullParameter("call", call);
      String method = call.method;
      if (method != null) {
         switch (method) {
            case "loadDocument":
               try {
                  // The catch covers only exceptions thrown while launching. Failures inside the
                  // coroutine do not reach it.
                  Coroutines.launch(this, null, new PdfPageListLoader(call, this, result, null), 3);
                  return;
               } catch (Exception e2) {
                  String message = e2.toString();
                  ((PluginResult) result).error(null, "Exception", message);
                  return;
               }
            case "createDocument":
               try {
                  Coroutines.launch(this, null, new PdfDocumentLoader(call, this, result, null), 3);
                  return;
               } catch (Exception e2) {
                  String message2 = e2.toString();
                  ((PluginResult) result).error(null, "Exception", message2);
                  return;
               }
            case "getPageImage":
               try {
                  // Non-map arguments are answered with null rather than an error.
                  if (call.arguments instanceof Map) {
                     obj = call.arguments;
                  } else {
                     obj = null;
                  }
                  if (obj == null) {
                     ((PluginResult) result).success(null);
                  } else {
                     Object obj3 = ((Map) obj).get("pageIndex");
                     Integer i;
                     if (obj3 instanceof Integer) {
                        i = (Integer) obj3;
                     } else {
                        i = null;
                     }
                     Object obj4 = ((Map) obj).get("documentID");
                     String str;
                     if (obj4 instanceof String) {
                        str = (String) obj4;
                     } else {
                        str = null;
                     }
                     Object obj5 = ((Map) obj).get("scale");
                     Integer scaleValue;
                     if (obj5 instanceof Integer) {
                        scaleValue = (Integer) obj5;
                     } else {
                        scaleValue = null;
                     }
                     // The scale falls back to 1 when it is missing or not an Integer. A Double of
                     // 1.5 also gives 1.
                     int scale;
                     if (scaleValue != null) {
                        scale = scaleValue.intValue();
                     } else {
                        scale = 1;
                     }
                     // Both pageIndex and documentID are required. If either is missing or has the
                     // wrong type, the answer is null.
                     if (i == null || str == null) {
                        ((PluginResult) result).success(null);
                        return;
                     }
                     DescriptorHolder doc = (DescriptorHolder) this.openDocuments.get(str);
                     if (doc != null) {
                        // PdfiumCore is created on the first render and kept in the field, so
                        // later renders and closeDocument share the same instance.
                        PdfiumHolder pdfiumw = new PdfiumHolder();
                        pdfiumw.core = this.pdfiumCore;
                        if (pdfiumw.core == null) {
                           PdfiumCore pdfiumCore = new PdfiumCore(this.context);
                           pdfiumw.core = pdfiumCore;
                           this.pdfiumCore = pdfiumCore;
                        }

                        Coroutines.launch(this, null, new PageRenderer(pdfiumw, doc, i, scale, result, null), 3);
                        return;
                     }
                     ((PluginResult) result).success(null);
                  }
                  return;
               } catch (Exception e) {
                  String message3 = e.toString();
                  ((PluginResult) result).error(null, "Exception", message3);
                  return;
               }

            case "closeDocument":
               try {
                  // Lets the IOException handler below compile.
                  if (false) {
                     throw (IOException) null;
                  }
                  Object args = call.arguments;
                  String arg;
                  // A non-String argument becomes a null key.
                  if (args instanceof String) {
                     arg = (String) call.arguments;
                  } else {
                     arg = null;
                  }
                  DescriptorHolder document1 = (DescriptorHolder) this.openDocuments.get(arg);
                  // An unknown ID answers FALSE, and a successful close answers TRUE.
                  if (document1 == null) {
                     ((PluginResult) result).success(Boolean.FALSE);
                  } else {
                     PdfiumCore core = this.pdfiumCore;
                     // pdfiumCore exists only after a getPageImage render. Without it, the entry
                     // is only removed from the map.
                     if (core != null) {
                        core.closeDocument(document1);
                     }
                     k_2.a(this.openDocuments);
                     this.openDocuments.remove(arg);
                     ((PluginResult) result).success(Boolean.TRUE);
                  }
                  return;
               } catch (IOException e3) {
                  e3.printStackTrace();
                  String message4 = e3.toString();
                  ((PluginResult) result).error(null, "Exception", message4);
                  return;
               }
            default:
               break;
         }
      }
      ((PluginResult) result).notImplemented();
   }
}
