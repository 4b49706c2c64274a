/*
 * Flutter plugin that serves PDF requests on the "ms_pdf_helper" method channel and keeps open
 * documents in a map keyed by document ID. Attaching creates the channel and stores the
 * application context; calls then arrive in onMethodCall, which launches coroutines in this scope
 * for loading, creating and rendering, and handles closing directly. If no PdfiumCore exists yet,
 * getPageImage builds one and stores it for later calls. Detaching clears the handler, closes each
 * document still in the map and empties it.
 */
package app.pdf;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import io.flutter.plugin.common.MethodChannel.Result;

import descriptor.DescriptorHolder;

import kotlin.coroutines.CoroutineContext;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

import kotlin.jvm.internal.TypeIntrinsics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.MainCoroutineDispatcher;

import vn.com.misa.ms_pdf_helper.pdfium.PdfiumCore;

public final class PdfPlugin implements FlutterPlugin, MethodCallHandler, CoroutineScope {

   public Context context;
   public MethodChannel channel;
   /**
    * Main dispatcher, set once in the constructor; each launch below adds only an empty context,
    * so the coroutine bodies run on the main thread.
    */
   public final MainCoroutineDispatcher coroutineContext;
   /**
    * getPageImage reads entries, closeDocument removes one, and detaching closes and drops all of
    * them.
    */
   public final HashMap<String, DescriptorHolder> openDocuments = new HashMap<>();
   /**
    * Null until a page render creates it; closing skips the PdfiumCore call while it is null.
    */
   public PdfiumCore pdfiumCore;

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.coroutineContext;
   }

   public PdfPlugin() {
      super();
      this.coroutineContext = Dispatchers.getMain();
   }

   @Override
   public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
      Intrinsics.checkNotNullParameter(flutterPluginBinding, "flutterPluginBinding");
      this.channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "ms_pdf_helper");
      this.channel.setMethodCallHandler(this);
      this.context = flutterPluginBinding.getApplicationContext();
   }

   @Override
   public void onDetachedFromEngine(FlutterPluginBinding binding) {
      Intrinsics.checkNotNullParameter(binding, "binding");
      MethodChannel channel1 = null;
      // Detaching before onAttachedToEngine has set the channel throws here.
      if (channel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("channel");
      } else {
         channel1 = this.channel;
      }
      // The handler is cleared and the documents still open are closed.
      channel1.setMethodCallHandler(null);
      // An IOException on one document is printed and the loop goes on, so the remaining documents
      // are still closed before the map is cleared.
      for (DescriptorHolder document : this.openDocuments.values()) {
         try {
            if (this.pdfiumCore != null) this.pdfiumCore.closeDocument(document);
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      this.openDocuments.clear();
   }

   @Override
   public void onMethodCall(MethodCall call, Result result) {
      Object arguments;
      Intrinsics.checkNotNullParameter(call, "call");
      String method = call.method;
      if (method != null) {
         switch (method) {
            case "loadDocument":
               try {
                  // An exception thrown inside the launched coroutine does not reach this catch;
                  // only failures while launching are reported here.
                  BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PdfPageListLoader(call, this, result).run(continuation));
                  return;
               } catch (Exception e2) {
                  String message = e2.toString();
                  result.error("Exception", message, null);
                  return;
               }
            case "createDocument":
               try {
                  BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PdfDocumentLoader(call, this, result).run(continuation));
                  return;
               } catch (Exception e2) {
                  String message2 = e2.toString();
                  result.error("Exception", message2, null);
                  return;
               }
            case "getPageImage":
               try {
                  // Arguments that are not a map, or a map lacking an Integer pageIndex or a
                  // String documentID, get a null success rather than an error.
                  if (call.arguments instanceof Map) {
                     arguments = call.arguments;
                  } else {
                     arguments = null;
                  }
                  if (arguments == null) {
                     result.success(null);
                  } else {
                     Object pageIndexArg = ((Map) arguments).get("pageIndex");
                     Integer pageIndex;
                     if (pageIndexArg instanceof Integer) {
                        pageIndex = (Integer) pageIndexArg;
                     } else {
                        pageIndex = null;
                     }
                     Object documentIdArg = ((Map) arguments).get("documentID");
                     String documentId;
                     if (documentIdArg instanceof String) {
                        documentId = (String) documentIdArg;
                     } else {
                        documentId = null;
                     }
                     Object scaleArg = ((Map) arguments).get("scale");
                     Integer scaleValue;
                     if (scaleArg instanceof Integer) {
                        scaleValue = (Integer) scaleArg;
                     } else {
                        scaleValue = null;
                     }
                     // A missing or non-Integer scale falls back to 1; e.g. {pageIndex: 0,
                     // documentID: "a"} renders page 0 of document "a" at scale 1.
                     int scale;
                     if (scaleValue != null) {
                        scale = scaleValue.intValue();
                     } else {
                        scale = 1;
                     }
                     if (pageIndex == null || documentId == null) {
                        result.success(null);
                        return;
                     }
                     DescriptorHolder doc = this.openDocuments.get(documentId);
                     if (doc != null) {
                        // If no core exists yet, one is built from the stored context and saved in
                        // the field, so later renders and closeDocument use the same instance; the
                        // lambda reads it through pdfiumRef.
                        Ref.ObjectRef pdfiumRef = new Ref.ObjectRef();
                        pdfiumRef.element = this.pdfiumCore;
                        if (pdfiumRef.element == null) {
                           PdfiumCore pdfiumCore = new PdfiumCore(this.context);
                           pdfiumRef.element = pdfiumCore;
                           this.pdfiumCore = pdfiumCore;
                        }

                        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PageRenderer(pdfiumRef, doc, pageIndex, scale, result).run(continuation));
                        return;
                     }
                     // An unknown document ID also answers null rather than an error.
                     result.success(null);
                  }
                  return;
               } catch (Exception e) {
                  String message3 = e.toString();
                  result.error("Exception", message3, null);
                  return;
               }

            case "closeDocument":
               try {
                  Object args = call.arguments;
                  String arg;
                  // The arguments must be the document ID string itself; anything else is looked
                  // up as a null key.
                  if (args instanceof String) {
                     arg = (String) call.arguments;
                  } else {
                     arg = null;
                  }
                  DescriptorHolder document1 = this.openDocuments.get(arg);
                  if (document1 == null) {
                     // An ID with no open document answers false rather than an error.
                     result.success(Boolean.FALSE);
                  } else {
                     PdfiumCore core = this.pdfiumCore;
                     if (core != null) {
                        core.closeDocument(document1);
                     }
                     TypeIntrinsics.asMutableMap(this.openDocuments);
                     // If closeDocument throws, this removal is skipped, the entry stays in the
                     // map and the caller receives an error instead of true.
                     this.openDocuments.remove(arg);
                     result.success(Boolean.TRUE);
                  }
                  return;
               } catch (IOException e3) {
                  e3.printStackTrace();
                  String message4 = e3.toString();
                  result.error("Exception", message4, null);
                  return;
               }
            default:
               break;
         }
      }
      // Reached for a null method name or any name not matched above.
      result.notImplemented();
   }
}
