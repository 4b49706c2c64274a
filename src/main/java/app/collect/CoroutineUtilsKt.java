package app.collect;

import app.coroutines.CoroutineContext;
import app.functions.Function2;
import app.handlers.ExceptionHandlerImpl;
import app.intrinsics.CoroutineSingletons;
import app.jobs.CompletedExceptionally;
import app.jobs.ExceptionHandler;
import app.jobs.ExceptionHandlerKey;
import app.jobs.ResultKt;
import app.scope.CancellableContinuation;
import io.flutter.plugins.videoplayer.k_2;

public abstract class CoroutineUtilsKt {

  /**
   * Routes an exception to the context's handler if present, else to the uncaught path.
   */
  public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
    try {
      ExceptionHandler handler = (ExceptionHandler) context.get(ExceptionHandlerKey.INSTANCE);
      if (handler != null) {
        ((ExceptionHandlerImpl) handler).handleException(context, exception);
        return;
      }
    } catch (Throwable throwable) {
      // When the handler itself fails, the original exception is attached as suppressed, unless
      // both are the same object.
      if (exception != throwable) {
        RuntimeException runtimeException =
            new RuntimeException("Exception while trying to handle coroutine exception", throwable);
        JvmUtilsKt.addSuppressed(runtimeException, exception);
        exception = runtimeException;
      }
      CoroutineHelpersKt.handleUncaught(context, exception);
      return;
    }
    CoroutineHelpersKt.handleUncaught(context, exception);
  }

  /**
   * Runs function2 directly on the calling thread. A thrown exception is turned into
   * CompletedExceptionally instead of propagating out of invoke.
   */
  public static final Object startUndispatched(
      CancellableContinuation cancellableContinuation,
      CancellableContinuation r,
      Function2 function2) {
    Object result;
    try {
      k_2.b(2, function2);
      result = function2.invoke(r, cancellableContinuation);
    } catch (Throwable failure) {
      result = new CompletedExceptionally(failure, false);
    }
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    if (result != suspended) {
      Object makeCompletingOnce$kotlinx_coroutines_core =
          cancellableContinuation.makeCompletingOnce$kotlinx_coroutines_core(result);
      // UNDEFINED means completion is still pending, so the caller receives COROUTINE_SUSPENDED.
      // An exceptional outcome is rethrown unchecked.
      if (makeCompletingOnce$kotlinx_coroutines_core != ResultKt.UNDEFINED) {
        if (makeCompletingOnce$kotlinx_coroutines_core instanceof CompletedExceptionally) {
          throw sneakyThrow(((CompletedExceptionally) makeCompletingOnce$kotlinx_coroutines_core).cause);
        }
        suspended = ResultKt.box(makeCompletingOnce$kotlinx_coroutines_core);
      }
    }
    return suspended;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
