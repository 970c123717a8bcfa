/*
 * Holder that ties a parameter's type and expression node to two field contracts and an optional
 * flag; the annotation source is the one read for a BindingAnnotation.
 */
package unnamed;

class ParameterBinding {
   private final FieldContract valueSource;
   private final ResultSource parameterType;
   private final FieldContract annotationSource;
   private final boolean optional;
   private final ExpressionNode expressionNode;

   public ParameterBinding(ResultSource parameterType, ExpressionNode expressionNode, FieldContract annotationSource, FieldContract valueSource, boolean optional) {
      this.optional = optional;
      this.parameterType = parameterType;
      this.annotationSource = annotationSource;
      this.expressionNode = expressionNode;
      this.valueSource = valueSource;
   }

   /**
    * Returns null when no annotation source was given; otherwise it returns whatever the annotated
    * element reports for BindingAnnotation, which may also be null.
    */
   public BindingAnnotation getAnnotation2() {
      FieldContract source = this.annotationSource;
      return source != null ? source.getAnnotatedElement().getAnnotation(BindingAnnotation.class) : null;
   }

   public ResultSource getParameterType() {
      return this.parameterType;
   }

   public ValueNode createValueNode() {
      // Each call creates a new ExpressionValueNode, always over the same expression node.
      return new ExpressionValueNode(this.expressionNode);
   }

   public FieldContract getValueSource() {
      return this.valueSource;
   }

   public FieldContract getAnnotationSource() {
      return this.annotationSource;
   }

   public boolean isOptional() {
      return this.optional;
   }
}
