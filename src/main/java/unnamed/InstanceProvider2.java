/*
 * Supplies one instance of a type on demand, keeping it in the given holder so that later get
 * calls return the stored value instead of creating another.
 */
package unnamed;

class InstanceProvider2 implements Provider {
    private final Class type;
    private final ConverterContext injector;
    private final ArrayAccessor holder;

    public InstanceProvider2(ConverterContext injector, ArrayAccessor holder, Class type) throws Exception {
        this.injector = injector;
        this.type = type;
        this.holder = holder;
    }

    @Override
    public Object get() throws Exception {
        // A null result from create is returned but not stored, so the next call tries to create
        // it again.
        if (holder.isSet()) {
            return holder.getValue();
        }
        Object value = create(type);
        if(value != null){
            set(value);
        }
        return value;
    }

    @Override
    public Object set(Object instance) throws Exception {
        if(holder != null) {
            holder.setValue(instance);
        }
        return instance;
    }

    public Object create(Class type) throws Exception {
        // Gets an object for the type from the injector and calls newInstance on it; any exception
        // propagates to the caller of get.
        return injector.getInstance(type).newInstance();
    }

    @Override
    public boolean hasValue() {
        return holder.isSet();
    }

    @Override
    public Class getType() {
        return type;
    }
}
