/*
 * Sends a list to a Flutter method-channel result from a coroutine body that finishes without
 * suspending. invoke makes a fresh instance through create, bound to the given continuation, and
 * calls invokeSuspend with Unit, which rethrows only a failed input and then replies.
 */
package app.pdf;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.flutter.plugin.common.MethodChannel;


import java.util.List;

/**
 * Coroutine body that answers methodResult with results. The same list reference is passed through,
 * and no copy is made here.
 */
public final class ListFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MethodChannel.Result methodResult;
    public final List results;

    public ListFetchCoroutine(MethodChannel.Result methodResult, List list, Continuation continuation) {
        super(2, continuation);
        this.methodResult = methodResult;
        this.results = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every instance made here shares the same list and result objects; only the continuation
        // differs.
        return new ListFetchCoroutine(this.methodResult, this.results, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListFetchCoroutine coroutine = (ListFetchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The list is the one given to the constructor, so changes made to it before this point
        // are part of the reply.
        this.methodResult.success(this.results);
        return Unit.INSTANCE;
    }
}
