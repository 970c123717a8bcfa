/*
 * Parameter description whose getters return its stored fields; nullability is taken from the text
 * contract and primitiveness from the stored type.
 */
package unnamed;

import java.lang.annotation.Annotation;

class ParameterInfo extends BaseParameterInfo {
   private FieldContract text;
   private String name;
   private String path;
   private int index;
   private Expression expression;
   private Object key;
   private Class type;

   @Override
   public Annotation getAnnotation() {
      throw null;
   }

   @Override
   public Object getKey() {
      return this.key;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public Class getType() {
      return this.type;
   }

   @Override
   public Expression getExpression() {
      return this.expression;
   }

   @Override
   public String getPath() {
      return this.path;
   }

   @Override
   public int getIndex() {
      return this.index;
   }

   @Override
   public boolean isNullable() {
      return this.text.isNullable();
   }

   @Override
   public boolean isPrimitive() {
      // The answer comes from the stored Class, so int.class gives true and Integer.class gives
      // false.
      return this.type.isPrimitive();
   }

   @Override
   public String toString() {
      throw null;
   }
}
