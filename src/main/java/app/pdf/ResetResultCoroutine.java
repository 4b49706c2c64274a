package app.pdf;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.flutter.plugin.common.MethodChannel;


/**
 * Coroutine body that answers methodResult with a null success. It never suspends.
 */
public final class ResetResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MethodChannel.Result methodResult;

    public ResetResultCoroutine(MethodChannel.Result methodResult, Continuation continuation) {
        super(2, continuation);
        this.methodResult = methodResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance bound to its own continuation. methodResult is shared between
        // instances.
        return new ResetResultCoroutine(this.methodResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetResultCoroutine coroutine = (ResetResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs to completion inside this call, so invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure outcome passed in is rethrown here, so success is sent only on a normal
        // resume.
        ResultKt.throwOnFailure(obj);
        this.methodResult.success(null);
        return Unit.INSTANCE;
    }
}
