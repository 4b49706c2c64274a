/*
 * Static Kotlin-style helpers. Two are suspending functions, one awaiting a Play Services Task and
 * one a delay. Both build a CancellableContinuationImpl whose getResult either yields a value at
 * once or COROUTINE_SUSPENDED. The rest are plain utilities: boxing a KClass's Java class, finding
 * the okio segment that holds a byte position, and packing an amount of a DurationUnit into a
 * tagged long.
 */
package app.collect;

import com.google.android.gms.tasks.Task;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.ClassReference;
import okio.SegmentedByteString;
import kotlin.reflect.KClass;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import app.executors.DirectExecutor;
import app.listeners.ResumeListener;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import java.util.concurrent.CancellationException;

public abstract class TasksKt {
    /**
     * 挂起直到 Task 完成并返回其结果；Task 失败时抛出其异常，被正常取消时抛出 CancellationException。
     */
    public static final Object awaitTask(Task task, Continuation continuation) {
        // An already finished task needs no continuation. Its exception is checked before
        // cancellation, and only then is the result returned.
        if (task.isComplete()) {
            Exception exception = task.getException();
            if (exception != null) {
                throw sneakyThrow(exception);
            }
            if (task.isCanceled()) {
                throw new CancellationException("Task " + task + " was cancelled normally.");
            }
            return task.getResult();
        }

        CancellableContinuationImpl cancellableContinuationImpl =
                new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);

        // Set up before the listener is attached, because the listener may resume this
        // continuation straight away.
        cancellableContinuationImpl.initCancellability();

        // DirectExecutor runs the listener on whichever thread completes the task. If the task
        // finished after the check above, it runs right here.
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new ResumeListener(1, cancellableContinuationImpl));

        // Returns COROUTINE_SUSPENDED if no resume has happened yet; otherwise it returns the
        // resumed value directly.
        Object result = cancellableContinuationImpl.getResult();

        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    public static final Object delay(long timeMillis, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        // A zero or negative delay returns Unit without suspending or reading the context.
        if (timeMillis <= 0) {
            return unit;
        }
        CancellableContinuationImpl cancellableContinuationImpl =
                new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        // Long.MAX_VALUE is never scheduled, so the coroutine stays suspended until it is
        // cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            CoroutineContext.Element element =
                    cancellableContinuationImpl.getContext().get(ContinuationInterceptor.Key);
            // The context's dispatcher supplies the timer when it implements Delay; otherwise the
            // default Delay is used.
            Delay delay = element instanceof Delay ? (Delay) element : null;
            if (delay == null) {
                delay = DefaultExecutorKt.getDefaultDelay();
            }
            delay.scheduleResumeAfterDelay(timeMillis, cancellableContinuationImpl);
        }
        Object result = cancellableContinuationImpl.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        // Any result other than COROUTINE_SUSPENDED is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
    }

    public static final Class toBoxedClass(KClass kClass) {
        Intrinsics.checkNotNullParameter(kClass, "<this>");

        Class javaClass = ((ClassReference) kClass).getJClass();
        // Only primitive classes are mapped by name, for example int to Integer and void to Void.
        // A reference class such as String is returned as is.
        if (!javaClass.isPrimitive()) {
            return javaClass;
        }
        String name = javaClass.getName();
        switch (name) {
            case "boolean":
                return Boolean.class;
            case "char":
                return Character.class;
            case "byte":
                return Byte.class;
            case "short":
                return Short.class;
            case "int":
                return Integer.class;
            case "float":
                return Float.class;
            case "long":
                return Long.class;
            case "double":
                return Double.class;
            case "void":
                return Void.class;
            default:
                return javaClass;
        }
    }

    public static final int binarySearchIndex(SegmentedByteString table, int pos) {
        Intrinsics.checkNotNullParameter(table, "<this>");
        // Searches the first length entries of the directory, one per segment, for pos + 1. With
        // entries 3, 7, 10: pos 6 matches 7 at index 1; pos 3 misses with low 1 and returns 1; pos
        // 7 misses with low 2 and returns 2.
        int target = pos + 1;
        int length = table.getSegments$okio().length;
        int[] offsets = table.getDirectory$okio();
        Intrinsics.checkNotNullParameter(offsets, "<this>");

        int high = length - 1;
        int low = 0;
        while (true) {
            if (low <= high) {
                int mid = (low + high) >>> 1;
                int value = offsets[mid];
                if (value < target) {
                    low = mid + 1;
                } else {
                    if (value <= target) {
                        pos = mid;
                        break;
                    }
                    high = mid - 1;
                }
            } else {
                // A miss is encoded as -(low + 1). The ~ below turns it back into low, the index
                // of the first entry greater than pos + 1.
                pos = -(low + 1);
                break;
            }
        }
        return pos < 0 ? ~pos : pos;
    }

    // 将 amount 个 unit 编码为时长：能用纳秒表示时存纳秒值左移一位，否则存毫秒值左移一位再加 1
    public static final long durationOfUnits(int amount, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // An int count of seconds is at most about 2.1e18 nanoseconds, so the doubled value still
        // fits in a long.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            // 单位不大于秒时直接换算成纳秒
            return DurationUnitKt.convertDurationUnit(amount, unit, DurationUnit.NANOSECONDS) << 1;
        }

        DurationUnit nanoseconds = DurationUnit.NANOSECONDS;
        // Converting the nanosecond bound into unit gives the largest amount whose nanosecond
        // value still fits the shifted form.
        long maxAmount = DurationUnitKt.convertDurationUnit(4611686018426999999L, nanoseconds, unit);
        // Reads as -maxAmount <= amount <= maxAmount. For DAYS, maxAmount is 53375, so 1000 days
        // is stored as nanoseconds while 100000 days falls through to milliseconds.
        if (((-maxAmount) > amount ? 1 : ((-maxAmount) == amount ? 0 : -1)) <= 0 &&
                (amount > maxAmount ? 1 : (amount == maxAmount ? 0 : -1)) <= 0) {
            return DurationUnitKt.convertDurationUnit(amount, unit, nanoseconds) << 1;
        }

        // 将 unit 对应的值转换为 ms（毫秒）
        DurationUnit milliseconds = DurationUnit.MILLISECONDS;
        Intrinsics.checkNotNullParameter(milliseconds, "targetUnit");

        // For 100000 days this is 8640000000000 ms, which is inside the clamp, so the function
        // returns 17280000000001.
        long durationInMilliseconds = DurationUnitKt.toTimeUnit(milliseconds).convert(amount, DurationUnitKt.toTimeUnit(unit));
        // The clamp keeps the doubled value plus one inside a long. The low bit 1 marks
        // milliseconds; 0 marks nanoseconds.
        if ((durationInMilliseconds > -4611686018427387903L ? 1 : (durationInMilliseconds == -4611686018427387903L ? 0 : -1)) < 0) {
            durationInMilliseconds = -4611686018427387903L;
        } else if ((durationInMilliseconds > 4611686018427387903L ? 1 : (durationInMilliseconds == 4611686018427387903L ? 0 : -1)) > 0) {
            durationInMilliseconds = 4611686018427387903L;
        }

        return (durationInMilliseconds << 1) + 1;
    }

    // 不声明即可重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Lets awaitTask rethrow a Task's checked exception unchanged. The return type exists only
        // so callers can write throw.
        throw (T) thrown;
    }
}
