/*
 * Label implementation that answers from stored fields and fixed values: it always reports itself
 * inline and never textual, and getText returns null for any context. getPath resolves the
 * expression, then the name, and asks the expression for the path of that name. createConverter
 * reads the text and default type. It rejects a type the context cannot represent with a
 * RepresentationException naming the annotation and the type; otherwise it wraps the context, type
 * and text in a ConvertingValueReader.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Objects;

class XmlLabel extends AbstractUnionContract {
   private RouteListener annotationInfo;
   private UnionLabel annotation;
   private Settings2 converter;
   private Expression expression;
   private boolean required;
   private String entry;
   private Class type;

   @Override
   public Annotation getAnnotation() {
      return this.annotation;
   }

   @Override
   public LabelType getDefaultType() {
      throw null;
   }

   @Override
   public Expression getExpression() throws Exception {
      // Throws NullPointerException when no expression is held, rather than returning null.
      return (Expression) Objects.requireNonNull(this.expression);
   }

   @Override
   public String getName() throws Exception {
      this.converter.resolveName();
      throw null;
   }

   @Override
   public String getPath() throws Exception {
      Expression path = this.getExpression();
      String name = this.getName();
      return path.getPath(name);
   }

   @Override
   public Converter2 createConverter(ConverterContext context) throws Exception {
      String source = this.getText(context);
      LabelType type = this.getDefaultType();
      if (!context.canRepresent(type)) {
         throw new RepresentationException("Cannot use %s to represent %s", new Object[]{this.annotation, type});
      } else {
         return new ConvertingValueReader(context, type, source);
      }
   }

   @Override
   public boolean isRequired() {
      return this.required;
   }

   @Override
   public String getEntry() {
      return this.entry;
   }

   @Override
   public RouteListener getAnnotationInfo() throws Exception {
      return this.annotationInfo;
   }

   @Override
   public boolean isInline() {
      return true;
   }

   @Override
   public boolean isTextual() {
      return false;
   }

   @Override
   public String getText(ConverterContext context) {
      return null;
   }

   @Override
   public Class getType() {
      return this.type;
   }

   @Override
   public String toString() {
      throw null;
   }
}
