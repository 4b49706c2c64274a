// Stand-in for the WebView plugin's callback of a call to Dart whose outcome the app ignores.
package app.webview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReplyCallback implements Function1<Object, Unit> {
    public final int kind;

    public ReplyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        return Unit.INSTANCE;
    }
}
