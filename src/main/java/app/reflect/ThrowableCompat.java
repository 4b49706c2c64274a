/*
 * Scans Throwable's public methods once, at class load, for addSuppressed taking exactly one
 * Throwable parameter. The scan stops at the first match and skips same-named methods with other
 * parameters. A second scan then walks the same array to the first method named getSuppressed.
 */
package app.reflect;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class ThrowableCompat {

    // Throwable.addSuppressed(Throwable) looked up reflectively, or null when it is absent.
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        int length = methods.length;
        int index = 0;
        Method found = null;
        while (true) {
            // cls is reset on each pass, so a parameter type found for an earlier candidate never
            // carries over to a later method.
            Class<?> cls = null;
            if (index >= length) {
                break;
            }
            Method method = methods[index];
            if (!Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                index++;
            } else {
                Class<?>[] parameterTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // A method with zero parameters, or with more than one, leaves cls null.
                // areEqual(null, Throwable.class) is then false, so the scan moves on.
                if (parameterTypes.length == 1) {
                    cls = parameterTypes[0];
                }
                if (Intrinsics.areEqual(cls, Throwable.class)) {
                    found = method;
                    break;
                }
                index++;
            }
        }
        addSuppressedMethod = found;
        int length2 = methods.length;
        int suppressedIndex = 0;
        while (suppressedIndex < length2 && !Intrinsics.areEqual(methods[suppressedIndex].getName(), "getSuppressed")) {
            suppressedIndex++;
        }
    }
}
