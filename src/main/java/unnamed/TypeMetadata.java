/*
 * Reads one class's structure by reflection. It wraps the declared methods and fields as
 * MethodInfo and FieldInfo and captures the class-level Element, Items, NamedOption, Order and
 * FieldConfig annotations. The constructor does all the reading through readClass, in order:
 * methods, then fields, then annotations. The getters only return what was stored. Values not set
 * by an annotation stay null or false, except strict, which starts true.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedList;
import java.util.List;

class TypeMetadata implements ConfigOptions {
    private Element elementAnnotation;
    /**
     * Member kind from FieldConfig, used by getAccess only when the constructor's kind is null.
     */
    private MemberKind defaultAccess;
    private Order orderAnnotation;
    private String name;
    private List<MethodInfo> methods;
    private NamedOption rootElement;
    private List<FieldInfo> fields;
    private Annotation[] annotations;
    private Class type;
    private Items rootAnnotation;
    /**
     * Kind passed to the constructor, which takes precedence over defaultAccess.
     */
    private MemberKind access;
    /**
     * False unless the class carries FieldConfig, whose own default is true.
     */
    private boolean required;
    /**
     * Starts true and is replaced only by a NamedOption's strict value.
     */
    private boolean strict;

    public TypeMetadata(Class type, MemberKind member) {
        this.methods = new LinkedList();
        this.fields = new LinkedList();
        this.annotations = type.getDeclaredAnnotations();
        this.access = member;
        this.strict = true;
        this.type = type;
        // The annotations array must be filled before this call, because readAnnotations walks
        // that array.
        readClass(type);
    }

    private void readFieldConfig(Annotation annotation) {
        if (annotation != null) {
            FieldConfig config = (FieldConfig) annotation;
            MemberKind value = config.value();
            this.required = config.required();
            this.defaultAccess = value;
        }
    }

    /**
     * Walks the annotations captured in the constructor and routes each recognized type to its
     * reader; any other annotation is ignored.
     */
    private void readAnnotations(Class type) {
        for (Annotation label : this.annotations) {
            if (label instanceof Element) {
                readElement(label);
            }
            if (label instanceof Items) {
                readRoot(label);
            }
            if (label instanceof NamedOption) {
                readRootElement(label);
            }
            if (label instanceof Order) {
                readOrder(label);
            }
            if (label instanceof FieldConfig) {
                readFieldConfig(label);
            }
        }
    }

    private void readFields(Class type) {
        // getDeclaredFields includes private fields but not inherited ones; getSuperType lets
        // callers walk up the hierarchy.
        Field[] list = type.getDeclaredFields();
        for (Field field : list) {
            FieldInfo info = new FieldInfo(field);
            this.fields.add(info);
        }
    }

    private void readMethods(Class type) {
        // Covers declared methods only, in whatever order reflection returns them.
        Method[] list = type.getDeclaredMethods();
        for (Method method : list) {
            MethodInfo info = new MethodInfo(method);
            this.methods.add(info);
        }
    }

    private void readRootElement(Annotation annotation) {
        if (annotation != null) {
            NamedOption root = (NamedOption) annotation;
            String text = this.type.getSimpleName();
            String value = root.name();
            // An empty name falls back to NameUtils.decapitalize of the simple class name.
            // Annotation values cannot be null, so isEmpty needs no null check.
            if (isEmpty(value)) {
                value = NameUtils.decapitalize(text);
            }
            this.strict = root.strict();
            this.rootElement = root;
            this.name = value;
        }
    }

    private void readClass(Class type) {
        readMethods(type);
        readFields(type);
        readAnnotations(type);
    }

    /**
     * True for static nested classes and for non-member classes. A non-static inner class is a
     * member class without the static modifier, so it returns false.
     */
    public boolean isInstantiable() {
        int modifiers = this.type.getModifiers();
        if (Modifier.isStatic(modifiers)) {
            return true;
        }
        return !this.type.isMemberClass();
    }

    @Override
    public MemberKind getAccess() {
        MemberKind accessType = this.access;
        // The constructor's kind wins. If that kind was null, the FieldConfig value is used, and
        // that value is itself null when the class has no FieldConfig.
        return accessType != null ? accessType : this.defaultAccess;
    }

    @Override
    public Class getSuperType() {
        Class parent = this.type.getSuperclass();
        // A direct Object parent gives null. getSuperclass itself also returns null for
        // interfaces, primitives and Object.
        if (parent == Object.class) {
            return null;
        }
        return parent;
    }

    private boolean isEmpty(String text) {
        return text.length() == 0;
    }

    private void readElement(Annotation annotation) {
        if (annotation != null) {
            this.elementAnnotation = (Element) annotation;
        }
    }

    private void readOrder(Annotation annotation) {
        if (annotation != null) {
            this.orderAnnotation = (Order) annotation;
        }
    }

    private void readRoot(Annotation annotation) {
        if (annotation != null) {
            this.rootAnnotation = (Items) annotation;
        }
    }

    public boolean isStrict() {
        return this.strict;
    }

    @Override
    public boolean isPrimitive() {
        return this.type.isPrimitive();
    }

    @Override
    public boolean isRequired() {
        return this.required;
    }

    /**
     * Returns the constructor's kind, not the FieldConfig value held in defaultAccess.
     */
    @Override
    public MemberKind getDefaultAccess() {
        return this.access;
    }

    @Override
    public Constructor[] getConstructors() {
        return this.type.getDeclaredConstructors();
    }

    @Override
    public Element getElementAnnotation() {
        return this.elementAnnotation;
    }

    /**
     * The live list is returned, so changes made by callers alter this metadata.
     */
    @Override
    public List<FieldInfo> getFields() {
        return this.fields;
    }

    /**
     * Null unless a NamedOption annotation was read.
     */
    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Order getOrder() {
        return this.orderAnnotation;
    }

    @Override
    public NamedOption getRoot() {
        return this.rootElement;
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Override
    public Items getRootAnnotation() {
        return this.rootAnnotation;
    }

    @Override
    public List<MethodInfo> getMethods() {
        return this.methods;
    }

    public String toString() {
        return this.type.toString();
    }
}
