/*
 * Describes one annotated collection or union member for a serializer. It holds the member's
 * settings, resolves its generic element type, builds a path from its expression and name, and
 * either picks a converter or creates an empty collection value. getConverter chooses between an
 * inline and a regular adapter by the annotation's inline flag. Each adapter is then chosen by
 * whether the context treats the resolved type as a collection. The path and the generic type are
 * resolved lazily and kept in their fields.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Objects;

class AnnotatedLabel extends AbstractUnionContract {
   private RouteListener section;
   private Settings2 converterFactory;
   private CollectionAnnotation annotation;
   private Expression expression;
   /**
    * Void.TYPE here means "not given" and is replaced on the first resolve by the declaring
    * label's type; null means no type could be found.
    */
   private Class genericType;
   private String overrideName;
   private String path;
   private Class type;
   private String name;
   private boolean inline;
   private boolean required;
   private boolean attribute;

   /**
    * When context.isCollection is false this returns a CollectionAdapter, otherwise a
    * UnionAdapter; both get the same label, resolved type and entry.
    */
   private Converter2 createConverter(ConverterContext context, String entry) throws Exception {
      PropertyInfo propertyInfo = this.resolveGenericType();
      UnionLabel label = this.getDeclaringSource();
      if (!context.isCollection(propertyInfo)) {
         return new CollectionAdapter(context, label, propertyInfo, entry);
      } else {
         return new UnionAdapter(context, label, propertyInfo, entry);
      }
   }

   /**
    * Mirrors createConverter with the inline adapter classes, using the same isCollection test.
    */
   private Converter2 createInlineConverter(ConverterContext context, String entry) throws Exception {
      PropertyInfo propertyInfo = this.resolveGenericType();
      UnionLabel label = this.getDeclaringSource();
      if (!context.isCollection(propertyInfo)) {
         return new InlineCollectionAdapter(context, label, propertyInfo, entry);
      } else {
         return new InlineUnionAdapter(context, label, propertyInfo, entry);
      }
   }

   @Override
   public PropertyInfo resolveGenericType() throws Exception {
      UnionLabel label = this.getDeclaringSource();
      // The resolved type is written back to genericType, so later calls skip the label lookup.
      if (this.genericType == Void.TYPE) {
         this.genericType = label.getType();
      }

      if (this.genericType == null) {
         throw new UnresolvedTypeException("Unable to determine generic type for %s", new Object[]{label});
      } else {
         return new ClassPropertyInfo(this.genericType);
      }
   }

   @Override
   public String getEntry() throws Exception {
      this.converterFactory.requireValue();
      // always ends in a NullPointerException
      throw null;
   }

   @Override
   public Expression getExpression() throws Exception {
      // Fails with NullPointerException if no expression was set, before getPath can use it.
      return Objects.requireNonNull(this.expression);
   }

   @Override
   public String getName() throws Exception {
      if (this.name == null) {
         this.converterFactory.requireValue();
         // always ends in a NullPointerException
         throw null;
      }

      return this.name;
   }

   @Override
   public String getPath() throws Exception {
      // Computed once from the expression and the name, then served from the field.
      if (this.path == null) {
         Expression path = this.getExpression();
         String name = this.getName();
         this.path = path.getPath(name);
      }

      return this.path;
   }

   @Override
   public Object readValue(ConverterContext context) throws Exception {
      // The instance is built from the declared type, not the generic element type.
      ClassPropertyInfo propertyInfo = new ClassPropertyInfo(this.type);
      CollectionInstantiator instantiator = new CollectionInstantiator2(context, propertyInfo);
      // When the annotation's empty() reports true, the member reads as null instead of a new
      // collection.
      if (!this.annotation.empty()) {
         return instantiator.instantiate();
      } else {
         return null;
      }
   }

   @Override
   public Converter2 getConverter(ConverterContext context) throws Exception {
      // The entry is fetched before the adapter is chosen, so both branches receive it.
      String entry = this.getEntry();
      return !this.annotation.inline() ? this.createConverter(context, entry) : this.createInlineConverter(context, entry);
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
   public String getOverrideName() {
      return this.overrideName;
   }

   @Override
   public RouteListener getSection() throws Exception {
      return this.section;
   }

   @Override
   public Class getType() {
      return this.type;
   }

   @Override
   public boolean isAttribute() {
      return this.attribute;
   }

   @Override
   public boolean isSupported() {
      return true;
   }

   @Override
   public UnionLabel getDeclaringSource() {
      // always ends in a NullPointerException
      throw null;
   }

   @Override
   public boolean isInlineValue() {
      // Returns the stored field, which is separate from the annotation's inline() flag that
      // getConverter consults.
      return this.inline;
   }

   @Override
   public String toString() {
      // always ends in a NullPointerException
      throw null;
   }
}
