/*
 * Loads a class by qualified name through the current thread's context class loader, or through
 * the loader of this helper class when no context loader is set.
 */
package unnamed;

class ClassLoaderHelper {
    public Class loadClass(String qualifiedClassName) throws Exception {
        ClassLoader local;
        ClassLoader contextClassLoader = getContextClassLoader();
        if (contextClassLoader == null) {
            local = getDefaultClassLoader();
        } else {
            local = contextClassLoader;
        }
        // Only the chosen loader is tried; if it cannot find the name, ClassNotFoundException
        // propagates.
        return local.loadClass(qualifiedClassName);
    }

    private static ClassLoader getDefaultClassLoader() throws Exception {
        return ClassLoaderHelper.class.getClassLoader();
    }

    private static ClassLoader getContextClassLoader() throws Exception {
        return Thread.currentThread().getContextClassLoader();
    }
}
