/*
 * Delivers the bytes gathered in a ByteArrayOutputStream to a Flutter method-channel result from a
 * coroutine body that completes without suspending. invoke builds a fresh instance for the given
 * continuation through create, then runs invokeSuspend on it, which rethrows a failed input and
 * otherwise replies.
 */
package app.pdf;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import io.flutter.plugin.common.MethodChannel;


import java.io.ByteArrayOutputStream;

/**
 * Coroutine body that answers methodResult with the bytes written to stream so far.
 */
public final class BytesResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MethodChannel.Result methodResult;
    public final ByteArrayOutputStream stream;

    public BytesResultCoroutine(MethodChannel.Result methodResult, ByteArrayOutputStream byteArrayOutputStream, Continuation continuation) {
        super(2, continuation);
        this.methodResult = methodResult;
        this.stream = byteArrayOutputStream;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BytesResultCoroutine(this.methodResult, this.stream, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BytesResultCoroutine bytesCoroutine = (BytesResultCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend gets Unit here, so throwOnFailure passes and the reply is sent before
        // invoke returns.
        bytesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // toByteArray copies the stream as it stands now, so bytes written afterwards are not part
        // of the reply.
        this.methodResult.success(this.stream.toByteArray());
        return Unit.INSTANCE;
    }
}
