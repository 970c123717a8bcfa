/*
 * Describes one reflected method using the name, kind and annotations supplied at construction,
 * and answers type queries from the Method itself or from Reflector. Annotation lookups go through
 * a concurrent cache that is filled from the annotations array on first use.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

class MethodInfo implements Invocation {
    private final Method method;
    private final String name;
    private final MethodType kind;
    /**
     * Keyed by annotation type, and empty until the first getAnnotation call.
     */
    private final Cache<Annotation> annotationCache = new ConcurrentCacheMap<Annotation>();
    private final Annotation annotation;
    private final Annotation[] annotations;

    public MethodInfo(MethodName info, Annotation annotation, Annotation[] annotations)  {
        this.method = info.getMethod();
        this.name = info.getName();
        this.kind = info.getType();
        this.annotation = annotation;
        this.annotations = annotations;
    }

    @Override public Class getType() {
        return method.getReturnType();
    }

    @Override public String getName() {
        return this.name;
    }

    @Override public Class getDeclaringClass() {
        return method.getDeclaringClass();
    }

    @Override public MethodType getKind() {
        return kind;
    }

    @Override public Class[] getParameterTypes() {
        return Reflector.getReturnDependents(method);
    }

    @Override public Class getRawReturnType() {
        return  Reflector.getReturnDependent(method);
    }

    @Override public Annotation getPrimaryAnnotation() {
        return annotation;
    }

    @Override public Method getMethod() {
        // Turns off Java access checks on the Method before handing it out, so non-public methods
        // can be invoked through it.
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        return method;
    }

    @Override
    public String toString() {
        return method.toGenericString();
    }

    @Override public <T extends Annotation> T getAnnotation(Class<T> type) {
        // Fills the cache while it is empty. With no annotations the cache stays empty, so the
        // fill loop runs again on each call; otherwise it runs once.
        if (annotationCache.isEmpty()) {
            for (Annotation a : annotations) {
                Class key = a.annotationType();
                annotationCache.cache(key, a);
            }
        }
        return (T) annotationCache.a(type);
    }

}
