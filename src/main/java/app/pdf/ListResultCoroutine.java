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

import java.util.List;

/**
 * Coroutine body that answers $result with $resultList. The same list reference is passed through,
 * and no copy is made here.
 */
public final class ListResultCoroutine extends SuspendLambda implements Function2 {

    public final MethodResult $result;
    public final List $resultList;

    public ListResultCoroutine(MethodResult methodResult, List list, Continuation continuation) {
        super(2, continuation);
        this.$result = methodResult;
        this.$resultList = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a new instance bound to its own continuation. The result and list are
        // shared between instances.
        return new ListResultCoroutine(this.$result, this.$resultList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListResultCoroutine listCoroutine = (ListResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit alwaysNull = Unit.INSTANCE;
        // The body runs to completion inside this call, so invoke always returns Unit.
        listCoroutine.invokeSuspend(alwaysNull);
        return alwaysNull;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure outcome passed in is rethrown here, so the list is sent only on a normal
        // resume.
        Coroutines.throwOnFailure(obj);
        ((PluginResult) this.$result).success(this.$resultList);
        return Unit.INSTANCE;
    }
}
