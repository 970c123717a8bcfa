/*
 * Describes the first parameter of a reflected method taken from an AccessorInfo, together with
 * that parameter's annotations. It exposes the type, the declaring class, the generic dependent
 * types and annotation lookup. Lookup fills a cache keyed by annotation type from the annotations
 * array on first use, then answers from the cache.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

class ParameterMetadata implements AccessorPart {

    private final Annotation annotation;
    private final Annotation[] annotations;
    private final AccessorKind kind;
    private final Method method;
    private final String name;

    /**
     * Filled lazily by getAnnotation, not in the constructor.
     */
    private final KeyedCache<Annotation> annotationCache = new ConcurrentCacheMap<>();


    public ParameterMetadata(AccessorInfo ptype, Annotation annotation, Annotation[] annotations) {
        method = ptype.getMethod();
        name = ptype.getName();
        kind = ptype.getKind();
        this.annotation = annotation;
        this.annotations = annotations;
    }

    @Override
    public Annotation getPartAnnotation() {
        return annotation;
    }

    @Override
    public Class getDependentType() {
        // Index 0 resolves the generic arguments of the method's first parameter.
        return TypeResolver.resolveParameterType(method, 0);
    }

    @Override
    public Class[] getDependentTypes() {
        return TypeResolver.resolveParameterTypes(method, 0);
    }

    @Override
    public AccessorKind getKind() {
        return kind;
    }

    @Override
    public Class getDeclaringClass() {

        return method.getDeclaringClass();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Class getType() {
        // The method must take at least one parameter, or this index throws.
        return method.getParameterTypes()[0];
    }

    @Override
    public Method getMethod() {
        // Makes the method invocable even when it is not public, before handing it out.
        if (!method.isAccessible()) method.setAccessible(true);
        return method;
    }

    @Override
    public <T extends Annotation> T getAnnotation(Class<T> type) {
        // Fills the cache on the first call only; later calls read from it.
        if (annotationCache.isEmpty())
            for (Annotation annotation : annotations)
                annotationCache.store(annotation.annotationType(), annotation);
        return (T) annotationCache.lookup(type);
    }

    @Override
    public String toString() {
        return method.toGenericString();
    }
}
