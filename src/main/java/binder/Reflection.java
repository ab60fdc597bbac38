/*
 * Calls a static, parameterless method by name through reflection; only a call with zero arguments
 * reaches the lookup, and every failure leaves through rethrow as an unchecked throw, including
 * the wrapper exception that invoke raises.
 */
package binder;

import java.lang.reflect.Method;

public abstract class Reflection {

    public static Object invokeStatic(Class clazz, String methodName, Object... args) {
        return invokeReflective(clazz, methodName, null, false, args);
    }

    private static Object invokeReflective(Class clazz, String methodName, Object target, boolean trustedCaller, Object... args) {
        try {
            Class[] types = new Class[args.length];
            Object[] values = new Object[args.length];
            // Any option fails with a NullPointerException
            if (args.length > 0) {
                throw new NullPointerException();
            }
            final Method m = clazz.getDeclaredMethod(methodName, types);
            return m.invoke(target, values);
        } catch (Throwable tx) {
            // The return type lets callers write throw, so the compiler sees the path end; rethrow
            // itself never returns.
            throw rethrow(tx);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
