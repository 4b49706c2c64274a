/*
 * Replies to a Flutter method-channel call with a list, wrapped as a two-argument suspend lambda
 * that can be launched as a coroutine. create copies the result and list references into a new
 * instance bound to a continuation; invoke does that and runs invokeSuspend once, so the reply is
 * sent on the thread that starts the coroutine.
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
 * Coroutine body that answers methodResult with resultList. The same list reference is passed through,
 * and no copy is made here.
 */
public final class ListResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MethodChannel.Result methodResult;
    public final List resultList;

    public ListResultCoroutine(MethodChannel.Result methodResult, List list, Continuation continuation) {
        super(2, continuation);
        this.methodResult = methodResult;
        this.resultList = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListResultCoroutine(this.methodResult, this.resultList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListResultCoroutine listCoroutine = (ListResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        listCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Unit is not a failure, so this passes when reached from invoke; a failed Result would be
        // rethrown before any reply.
        ResultKt.throwOnFailure(obj);
        this.methodResult.success(this.resultList);
        return Unit.INSTANCE;
    }
}
