package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Stand-in for kotlinx-coroutines-play-services' listener that resumes an awaiting coroutine
 * (internal there): with the task's exception, a cancellation, or its result. Kind 1 is the one
 * TasksKt.awaitTask uses.
 */
public final class ResumeListener implements OnCompleteListener {
    public final int kind;
    public final CancellableContinuation continuation;

    public ResumeListener(int kind, CancellableContinuation continuation) {
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public void onComplete(Task task) {
        Exception exception = task.getException();
        if (exception != null) {
            continuation.resumeWith(ResultKt.createFailure(exception));
        } else if (task.isCanceled()) {
            continuation.cancel(null);
        } else {
            continuation.resumeWith(task.getResult());
        }
    }
}
