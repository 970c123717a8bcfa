/*
 * Converts between Class objects and their names for the StringConverter interface. The eight
 * primitive type names and void map straight to their class literals; any other name is loaded
 * through the current thread's context class loader, or this class's own loader when the thread
 * has none. The reverse direction is Class.getName.
 */
package unnamed;

class ClassNameConverter implements StringConverter<Class> {

    private Class primitiveClass(String cls) throws Exception {
        if (cls.equals("byte")) {
            return byte.class;
        }
        if (cls.equals("short")) {
            return short.class;
        }
        if (cls.equals("int")) {
            return int.class;
        }
        if (cls.equals("long")) {
            return long.class;
        }
        if (cls.equals("char")) {
            return char.class;
        }
        if (cls.equals("float")) {
            return float.class;
        }
        if (cls.equals("double")) {
            return double.class;
        }
        if (cls.equals("boolean")) {
            return boolean.class;
        }
        if (cls.equals("void")) {
            return void.class;
        }
        // A null result tells fromString that the name is not a primitive and must be loaded.
        return null;
    }

    @Override
    public Class fromString(String value) throws Exception {
        Class type = primitiveClass(value);
        if (type == null) {
            ClassLoader loader = getContextLoader();
            if (loader == null) {
                loader = getOwnClassLoader();
            }
            // Only the chosen loader is tried; if it cannot find the name, loadClass throws
            // ClassNotFoundException rather than falling back to the other loader.
            return loader.loadClass(value);
        }
        return type;
    }

    private ClassLoader getOwnClassLoader() {
        return getClass().getClassLoader();
    }

    private static ClassLoader getContextLoader() {
        return Thread.currentThread().getContextClassLoader();
    }

    @Override
    public String toStringValue(Class value) throws Exception {
        return value.getName();
    }
}
