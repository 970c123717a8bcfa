/*
 * Reads and writes a collection-valued property through JsonReader and JsonWriter. An instantiator
 * from CollectionInstantiator2 reports whether a finished value already exists. If none exists,
 * each child node is read as elementType through ConstructorAdapter and added to the target
 * collection. Writing checks each non-null element against the element type before handing it to
 * ConstructorAdapter.
 */
package unnamed;

import java.util.Collection;

class CollectionAdapter implements Converter2 {
    private final String propertyName;
    private final CollectionInstantiator2 elementAdapter;
    private final ConstructorAdapter constructorAdapter;
    private final PropertyInfo elementType;
    private final PropertyInfo declaredType;

    public CollectionAdapter(ConverterContext ctx, PropertyInfo info, PropertyInfo elementType, String propertyName) {
        elementAdapter = new CollectionInstantiator2(ctx, info);
        constructorAdapter = new ConstructorAdapter(ctx);
        this.elementType = elementType;
        declaredType = info;
        this.propertyName = propertyName;
    }

    /**
     * Loops until getNext returns null. The target must be a Collection, or the cast throws
     * ClassCastException.
     */
    private Object readElements(JsonReader reader, Object target) throws Exception {
        Collection collect = ((Collection) target);
        while (true) {
            JsonReader child = reader.getNext();
            Class clazz = elementType.getType();
            if (child == null) break;
            collect.add(constructorAdapter.read(child,clazz));
        }

        return target;
    }

    @Override
    public Object read(JsonReader reader, Object instance) throws Exception {
        Provider tracker = elementAdapter.createInstantiator(reader);
        // If the instantiator already holds a value, that value is returned and the passed
        // instance is ignored.
        if (tracker.hasValue()) return tracker.get();
        // The instance is registered with the instantiator before being filled. A null instance is
        // stored and returned without reading any elements.
        tracker.set(instance);
        if (instance != null) return readElements(reader, instance);
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Object target) throws Exception {
        Collection collect = (Collection) target;
        for (Object o : collect) {
            // Null elements are skipped, so they are not written.
            if (o == null) continue;
            Class elementType = this.elementType.getType();
            Class clazz = o.getClass();
            if (!elementType.isAssignableFrom(clazz)) {
                // An element whose runtime class is not a subtype of the element type stops the
                // write with a ReadException.
                throw new ReadException("Entry %s does not match %s for %s", clazz, this.elementType, declaredType);
            }
            constructorAdapter.write(writer, o, elementType, propertyName);
        }
    }

    @Override
    public Object readNew(JsonReader reader) throws Exception {
        Provider tracker = elementAdapter.createInstantiator(reader);
        // The value is fetched before hasValue is checked. When no finished value exists, the
        // fetched object becomes the collection that readElements fills.
        Object r = tracker.get();
        if (tracker.hasValue()) return r;
        return readElements(reader, r);
    }
}
