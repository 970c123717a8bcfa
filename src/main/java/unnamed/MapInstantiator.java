/*
 * Chooses and creates the concrete Map class for a mapped property. Each entry point takes a
 * declared type, from the property or from an override found in the reader, swaps a type that
 * fails isInstantiable for HashMap or TreeMap, and accepts the result only if it is a Map,
 * otherwise throwing MappingException.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

class MapInstantiator extends CollectionInstantiator {
    public MapInstantiator(ConverterContext converterContext, PropertyInfo propertyInfo) {
        super(converterContext, propertyInfo);
    }

    private boolean isMapType(Class cls) {
        return Map.class.isAssignableFrom(cls);
    }

    public Provider buildFromProperty(ArrayAccessor arrayAccessor) throws Exception {
        Class type = arrayAccessor.getType();
        if (!CollectionInstantiator.isInstantiable(type)) {
            type = resolveMapClass(type);
        }
        if (isMapType(type)) {
            return new InstanceProvider(this.context, arrayAccessor, type);
        }
        throw new MappingException("Invalid map %s for %s", type, this.property);
    }

    @Override
    public Object createInstance() throws Exception {
        Class type = getType();
        if (!CollectionInstantiator.isInstantiable(type)) {
            type = resolveMapClass(type);
        }
        if (isMapType(type)) {
            // Reflective no-argument construction; exceptions thrown by the constructor propagate.
            return type.newInstance();
        }
        throw new MappingException("Invalid map %s for %s", type, this.property);
    }

    /**
     * Takes the first of HashMap or TreeMap assignable to cls: Map or AbstractMap gives HashMap,
     * SortedMap gives TreeMap, anything else throws.
     */
    public Class resolveMapClass(Class cls) throws Exception {
        if (cls.isAssignableFrom(HashMap.class)) {
            return HashMap.class;
        }
        if (cls.isAssignableFrom(TreeMap.class)) {
            return TreeMap.class;
        }
        throw new MappingException("Cannot instantiate %s for %s", cls, this.property);
    }

    public Provider buildInstantiator(JsonReader jsonReader) throws Exception {
        // A type override read from the input wins over the property's own type.
        ArrayAccessor override = getOverride(jsonReader);
        Class type = getType();
        if (override != null) {
            return buildFromProperty(override);
        }
        if (!CollectionInstantiator.isInstantiable(type)) {
            type = resolveMapClass(type);
        }
        if (isMapType(type)) {
            return this.context.getInstance(type);
        }
        throw new MappingException("Invalid map %s for %s", type, this.property);
    }
}
