/*
 * Coroutine helpers built on kotlinx internals. One sends an uncaught coroutine exception to the
 * context's CoroutineExceptionHandler, or else to the global uncaught handler. The other runs a
 * two-argument block at once on the calling thread and folds its outcome into a ScopeCoroutine's
 * completion state.
 */
package app.collect;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ExceptionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class CoroutineUtilsKt {

  public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
    try {
      CoroutineExceptionHandler handler = context.get(CoroutineExceptionHandler.Key);
      if (handler != null) {
        handler.handleException(context, exception);
        return;
      }
    } catch (Throwable throwable) {
      // If the handler rethrew the exception it was given, that exception goes on unchanged.
      // Otherwise the handler's own failure becomes the reported error, with the original attached
      // as suppressed.
      if (exception != throwable) {
        RuntimeException runtimeException =
            new RuntimeException("Exception while trying to handle coroutine exception", throwable);
        ExceptionsKt.addSuppressed(runtimeException, exception);
        exception = runtimeException;
      }
      CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
      return;
    }
    CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(context, exception);
  }

  /**
   * Runs block directly on the calling thread. A thrown exception is turned into
   * CompletedExceptionally instead of propagating out of invoke.
   */
  public static final Object startUndispatched(
      ScopeCoroutine coroutine,
      ScopeCoroutine receiver,
      Function2 block) {
    Object result;
    try {
      // The arity check is inside the try, so a block of the wrong shape also ends up as
      // CompletedExceptionally.
      TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
      result = block.invoke(receiver, coroutine);
    } catch (Throwable failure) {
      result = new CompletedExceptionally(failure, false);
    }
    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    if (result != suspended) {
      Object state =
          coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
      // COMPLETING_WAITING_CHILDREN means children are still running, so the caller gets
      // COROUTINE_SUSPENDED.
      if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
        if (state instanceof CompletedExceptionally) {
          // An exceptional final state is rethrown, so a failure in block still reaches the caller
          // once the coroutine has recorded it.
          throw sneakyThrow(((CompletedExceptionally) state).cause);
        }
        suspended = JobSupportKt.unboxState(state);
      }
    }
    return suspended;
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes the cast unchecked, so a checked exception passes through. The
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
