/*
 * Describes one annotated property for a converter layer by holding its type, annotation,
 * expression and flags, and turning them into type info, a reader and a writer. The conversion
 * type comes from an explicit type list, falling back to the union label's list. The writer kind
 * follows the annotation's inline flag. The path is derived from the expression and the name, then
 * cached.
 */
package unnamed;

import java.lang.annotation.Annotation;

class AnnotatedField extends AbstractUnionContract {

    private RouteListener label;
    private EmptyInlineFlag annotation;
    private Expression expression;
    private Settings2 provider;
    private Class[] types;
    private String entry;
    private String path;
    private String name;
    private Class type;
    private boolean required;
    private boolean readOnly;
    private boolean serializer;


    @Override
    public PropertyInfo toConverter() throws Exception{
        UnionLabel unionLabel = getSerializer();

        // The type list is fetched lazily and stored in the field, so later calls reuse it.
        if(this.types == null) {
            this.types = unionLabel.getTypes();
        }

        if(this.types  == null) {
            throw new TypeResolutionException("Unable to determine type for %s", unionLabel);
        }
        // An empty list places no constraint, so Object is used; otherwise the first listed class
        // wins, e.g. {String, Integer} gives String.
        if (this.types.length == 0) {
            return new ClassPropertyInfo(Object.class);
        } else {
            return new ClassPropertyInfo(types[0]);
        }

    }

    @Override
    public String getEntry() throws Exception {
        this.provider.validate();
        throw null;
    }

    @Override
    public Expression getExpression() throws Exception {
        if(this.expression == null) {
            throw new NullPointerException();
        }
        return this.expression;
    }

    @Override
    public String getName() throws Exception {
        if(this.name == null) {
            this.provider.validate();
            throw null;
        }
        return this.name;
    }

    @Override
    public String getPath() throws Exception {

        // Cached after the first success; getExpression throws NullPointerException when no
        // expression is set, leaving the path unset.
        if(this.path == null) {
            this.path = this.getExpression().pathOf(this.getName());
        }
        return this.path;
    }
    @Override
    public Object read(ConverterContext converterContext) throws Exception {
        PropertyInfo propertyInfo = new ClassPropertyInfo(this.type);

        CollectionInstantiator instantiator = new MapInstantiator(converterContext, propertyInfo);

        // A map instance is produced only when the annotation is not empty; otherwise read returns
        // null, which callers must handle.
        if(!this.annotation.empty()) {
            return instantiator.createInstance();
        }

        return null;
    }

    @Override
    public Converter2 getWriter(ConverterContext converterContext)throws Exception {

        PropertyInfo propertyInfo = getTypeInfo();

       // Non-inline annotations get an ElementWriter and inline ones an InlineElementWriter; both
       // get a null second argument and the declared type.
       if(!this.annotation.inline()){
           return new ElementWriter(converterContext, null, propertyInfo);
       } else {
           return new InlineElementWriter(converterContext, null, propertyInfo);
       }

    }

    private PropertyInfo getTypeInfo() {
        return new ClassPropertyInfo(this.type);
    }

    @Override
    public Annotation getAnnotation() {
        return this.annotation;
    }

    @Override
    public boolean isRequired() {
        return this.required;
    }

    @Override
    public String getEntryValue() {
        return this.entry;
    }

    @Override
    public RouteListener getSource() throws Exception {
        return this.label;
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Override
    public boolean isReadOnly() {
        return this.readOnly;
    }

    @Override
    public boolean isText() {
        return true;
    }

    @Override
    public UnionLabel getSerializer(){
        throw null;
    }

    @Override
    public boolean isInline() {
        return this.serializer;
    }

    @Override
    public String toString() {
        throw null;
    }
}
