/*
 * A static initializer resolves LongAdder, its add and sum methods and its public no-argument
 * constructor once, recording any failure in initError. Each instance then wraps one LongAdder
 * created through that constructor and forwards add calls to it. Callers should check isAvailable
 * before constructing, since the constructor throws when the lookup failed.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Counter backed by {@link java.util.concurrent.atomic.LongAdder}, whose methods are reached
 * through reflection.
 */
public final class ReflectiveLongAdder implements LongCounter {
    private static final Object[] ONE_ARGS = new Object[]{1L};
    private static final RuntimeException initError;
    private static final Logger LOG = Logger.getLogger(ReflectiveLongAdder.class.getName());
    private static Method sumMethod;
    private static Constructor<?> longAdderConstructor;
    private static Method addMethod;
    static {
        Throwable t = null;
        Constructor<?> ctor = null;
        Method add = null;
        Method sum = null;

        try {
            Class<?> klass = Class.forName("java.util.concurrent.atomic.LongAdder");
            add = klass.getMethod("add", long.class);
            sum = klass.getMethod("sum");

            // Only a public constructor with no parameters is accepted. If none exists, ctor stays
            // null and the class is marked unavailable.
            for (Constructor<?> constructor : klass.getConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 0) {
                    ctor = constructor;

                    break;
                }
            }
        } catch (Throwable e) {
            t = e;
            ctor = null;
            LOG.log(Level.FINE, "LongAdder can not be found via reflection, this is normal for JDK7 and below", e);
        }

        // A missing constructor with no thrown error still sets initError, wrapping a null cause.
        if (t != null || ctor == null) {
            longAdderConstructor = null;
            addMethod = null;
            sumMethod = null;
            initError = new RuntimeException(t);
        } else {
            longAdderConstructor = ctor;
            addMethod = add;
            sumMethod = sum;
            initError = null;
        }
    }

    private final Object adder;

    ReflectiveLongAdder() {
        if (initError != null) {
            // The same stored exception instance is thrown on every attempt.
            throw initError;
        }
        try {
            adder = longAdderConstructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void add(long n) {
        try {
            // Reuses a shared argument array for the common add(1) case.
            addMethod.invoke(adder, n == 1L ? ONE_ARGS : new Object[]{Long.valueOf(n)});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean isAvailable() {
        return initError == null;
    }
}
