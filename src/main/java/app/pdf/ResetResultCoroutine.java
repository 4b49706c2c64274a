package app.pdf;

import app.collect.Coroutines;

import functions.Function2;

import scope.CoroutineScope;

import continuations.Continuation;

import units.Unit;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import messaging.MethodResult;

import responses.PluginResult;

/**
 * Coroutine body that answers $result with a null success. It never suspends.
 */
public final class ResetResultCoroutine extends SuspendLambda implements Function2 {

    public final MethodResult $result;

    public ResetResultCoroutine(MethodResult methodResult, Continuation continuation) {
        super(2, continuation);
        this.$result = methodResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance bound to its own continuation. $result is shared between
        // instances.
        return new ResetResultCoroutine(this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetResultCoroutine coroutine = (ResetResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit alwaysNull = Unit.INSTANCE;
        // The body runs to completion inside this call, so invoke always returns Unit.
        coroutine.invokeSuspend(alwaysNull);
        return alwaysNull;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure outcome passed in is rethrown here, so success is sent only on a normal
        // resume.
        Coroutines.throwOnFailure(obj);
        ((PluginResult) this.$result).success(null);
        return Unit.INSTANCE;
    }
}
