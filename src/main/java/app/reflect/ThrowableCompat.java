package app.reflect;

import e8.d_2;

import java.lang.reflect.Method;

public abstract class ThrowableCompat {

    // Throwable.addSuppressed(Throwable) looked up reflectively, or null when it is absent.
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        d_2.b(methods);
        int length = methods.length;
        int index = 0;
        Method found = null;
        while (true) {
            // cls is reset on every pass, so a method whose parameter count is not one never
            // matches.
            Class<?> cls = null;
            if (index >= length) {
                break;
            }
            Method method = methods[index];
            if (!d_2.a(method.getName(), "addSuppressed")) {
                index++;
            } else {
                Class<?>[] parameterTypes = method.getParameterTypes();
                d_2.d("getParameterTypes(...)", parameterTypes);
                if (parameterTypes.length == 1) {
                    cls = parameterTypes[0];
                }
                if (d_2.a(cls, Throwable.class)) {
                    found = method;
                    break;
                }
                index++;
            }
        }
        // The scan stops at the first match. With no match, found stays null, and callers must
        // check it before invoking.
        addSuppressedMethod = found;
        int length2 = methods.length;
        int suppressedIndex = 0;
        while (suppressedIndex < length2 && !d_2.a(methods[suppressedIndex].getName(), "getSuppressed")) {
            suppressedIndex++;
        }
    }
}
