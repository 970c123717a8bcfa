/*
 * Lazily builds and caches, per Class, one ClassInfo (a TypeMetadata) and two kinds of adapters,
 * TypeBinding and FieldBinding, each wrapping that class's info together with the shared TypeUtils
 * context. Both adapter lookups go through getClassInfo first, so the two adapter kinds reuse the
 * cached metadata. A null from fetch counts as a miss.
 */
package unnamed;

class AdapterCache
{
    private final Cache<ItemList2> beanAdapters;
    private final Cache<ClassInfo> classInfos;
    private final TypeUtils context;
    private final Cache<ItemList2> fieldAdapters;
    /**
     * Passed unchanged to every TypeMetadata built here; it is null when the one-argument
     * constructor is used.
     */
    private final MemberKind settings;
    
    public AdapterCache(final TypeUtils typeUtils) {
        this(typeUtils, null);
    }
    
    public AdapterCache(final TypeUtils context, final MemberKind settings) {
        this.fieldAdapters = new ConcurrentCacheMap<>();
        this.beanAdapters = new ConcurrentCacheMap<>();
        this.classInfos = new ConcurrentCacheMap<>();
        this.settings = settings;
        this.context = context;
    }
    
    private ItemList2 createBeanAdapter(final Class clazz, final ClassInfo classInfo) throws Exception {
        final TypeBinding typeBinding = new TypeBinding(classInfo, this.context);
        if (classInfo != null) {
            this.beanAdapters.cache(clazz, typeBinding);
        }
        return typeBinding;
    }
    
    private ItemList2 createFieldAdapter(final Class clazz, final ClassInfo classInfo) throws Exception {
        final FieldBinding fieldBinding = new FieldBinding(classInfo, this.context);
        if (classInfo != null) {
            this.fieldAdapters.cache(clazz, fieldBinding);
        }
        return fieldBinding;
    }
    
    /**
     * On a miss, builds TypeMetadata from the class and settings and caches it, so later calls,
     * including both adapter lookups, reuse it.
     */
    public ClassInfo getClassInfo(final Class clazz) {
        ClassInfo classInfo;
        if ((classInfo = this.classInfos.fetch(clazz)) == null) {
            classInfo = new TypeMetadata(clazz, this.settings);
            this.classInfos.cache(clazz, classInfo);
        }
        return classInfo;
    }
    
    /**
     * Returns the cached TypeBinding if there is one; otherwise resolves the class info and builds
     * and caches a new binding. Exceptions from building propagate to the caller.
     */
    public ItemList2 getBeanAdapter(final Class clazz) throws Exception {
        ItemList2 itemList2;
        if ((itemList2 = this.beanAdapters.fetch(clazz)) == null) {
            final ClassInfo classInfo = this.getClassInfo(clazz);
            if (classInfo != null) {
                itemList2 = this.createBeanAdapter(clazz, classInfo);
            }
        }
        return itemList2;
    }
    
    /**
     * Same flow as getBeanAdapter, but builds a FieldBinding and keeps it in fieldAdapters, apart
     * from the bean adapters.
     */
    public ItemList2 getFieldAdapter(final Class clazz) throws Exception {
        ItemList2 itemList2;
        if ((itemList2 = this.fieldAdapters.fetch(clazz)) == null) {
            final ClassInfo classInfo = this.getClassInfo(clazz);
            if (classInfo != null) {
                itemList2 = this.createFieldAdapter(clazz, classInfo);
            }
        }
        return itemList2;
    }
}
