/*
 * Array-typed mapping contract. It reports a configured class, annotation and flags, derives the
 * component type, and picks an object or primitive array converter for that component. Reading a
 * value goes through an ArrayFactory for the configured class, guided by the annotation's empty()
 * flag.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Objects;

class ElementProperty extends AbstractUnionContract {
   private RouteListener accessor;
   private EmptyDefault annotation;
   private Expression expression;
   private Settings2 resolver;
   private Class componentClass;
   private String name;
   private boolean required;
   private boolean optional;

   private Converter2 createConverter(ConverterContext context, String entry) throws Exception {
      PropertyInfo prop = this.getComponentType();
      UnionLabel label = this.getProperty();
      // The context decides: components it reports as non-primitive get an ObjectArrayConverter
      // and the rest a PrimitiveArrayConverter, both built with the same label, type and entry
      // name.
      return (Converter2)(!context.isPrimitive(prop) ? new ObjectArrayConverter(context, label, prop, entry) : new PrimitiveArrayConverter(context, label, prop, entry));
   }

   @Override
   public PropertyInfo getComponentType() {
      // For an array class this is its element type, e.g. String[] gives String; for a non-array
      // class getComponentType returns null and the class itself is used.
      Class type = this.componentClass.getComponentType();
      return type == null ? new ClassType(this.componentClass) : new ClassType(type);
   }

   @Override
   public String getEntry() throws Exception {
      this.resolver.resolve();
      throw null;
   }

   @Override
   public Expression getExpression() throws Exception {
      // Throws NullPointerException when no expression is set, instead of returning null.
      return Objects.requireNonNull(this.expression);
   }

   @Override
   public String getName() throws Exception {
      this.resolver.resolve();
      throw null;
   }

   @Override
   public String getPath() throws Exception {
      Expression path = this.getExpression();
      String name = this.getName();
      // The path is the expression's own path with the name joined in by Expression.getPath.
      return path.getPath(name);
   }

   @Override
   public Object readValue(ConverterContext context) throws Exception {
      ClassType componentType = new ClassType(this.componentClass);
      ArrayFactory builder = new ArrayFactory(context, componentType);
      // An empty array instance is built only when the annotation's empty() flag is cleared, as
      // AnnotatedField and AnnotatedLabel do; otherwise the value read is null.
      return !this.annotation.empty() ? builder.getInstance() : null;
   }

   @Override
   public Converter2 createArrayConverter(ConverterContext context) throws Exception {
      UnionLabel label = this.getProperty();
      // The entry name is resolved before the array check, so resolution happens even for a type
      // that is then rejected.
      String entry = this.getEntry();
      // Only array classes are accepted; any other type raises an ElementException naming the
      // class and label.
      if (!this.componentClass.isArray()) {
         throw new ElementException("Type is not an array %s for %s", new Object[]{this.componentClass, label});
      } else {
         return this.createConverter(context, entry);
      }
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
   public String getDefaultValue() {
      return this.name;
   }

   @Override
   public RouteListener getAccessor() throws Exception {
      return this.accessor;
   }

   @Override
   public Class getType() {
      return this.componentClass;
   }

   @Override
   public UnionLabel getProperty() {
      throw null;
   }

   @Override
   public boolean isOptional() {
      return this.optional;
   }

   @Override
   public String toString() {
      throw null;
   }
}
