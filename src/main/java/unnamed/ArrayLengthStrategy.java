/*
 * Maps array properties to and from two child attributes, one naming a concrete element class and
 * one holding an array length. read resolves the element type from the declared property type,
 * narrowed by the class attribute when present, then builds a sized ArrayAccessorImpl for array
 * properties, or an ArrayReferenceStrategy for other properties whose type was overridden. write
 * records the length and, when the runtime class differs from the declared one, a class name, and
 * always returns false.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Map;

public class ArrayLengthStrategy implements ParamStrategy {
   private final String lengthAttribute;
   private final String typeAttribute;
   private final ClassLoaderHelper typeResolver;

   public ArrayLengthStrategy() {
      // The first argument is the type attribute name, so the defaults are "class" for the type
      // and "length" for the length.
      this("class", "length");
   }

   public ArrayLengthStrategy(String typeAttribute, String lengthAttribute) {
      this.typeResolver = new ClassLoaderHelper();
      this.lengthAttribute = lengthAttribute;
      this.typeAttribute = typeAttribute;
   }

   private ArrayAccessor createArrayAccessor(Class type, ChildList childList) throws Exception {
      int length = 0;
      XmlAttribute2 item = childList.get(this.lengthAttribute);
      if (item != null) {
         String value = item.getValue();
         // A missing length attribute leaves the length at 0; a non-numeric value makes parseInt
         // throw NumberFormatException.
         length = Integer.parseInt(value);
      }

      return new ArrayAccessorImpl(type, length);
   }

   private Class resolveComponentType(PropertyInfo property, ChildList childList) throws Exception {
      XmlAttribute2 item = childList.get(this.typeAttribute);
      Class type = property.getType();
      Class componentType = type;
      if (type.isArray()) {
         componentType = type.getComponentType();
      }

      if (item != null) {
         String value = item.getValue();
         Class loaded = this.typeResolver.loadClass2(value);
         // The named class must load and be a subtype of the element type, e.g. Object[] accepts
         // any class but String[] rejects Integer.
         if (loaded == null || !componentType.isAssignableFrom(loaded)) {
            throw new IllegalArgumentException("Type " + value + " is not compatible with " + componentType.getName());
         }

         componentType = loaded;
      }

      return componentType;
   }

   private Class writeArrayLength(Class fromClass, Object value, ChildList childList) {
      int length = Array.getLength(value);
      if (this.lengthAttribute != null) {
         childList.put(this.lengthAttribute, String.valueOf(length));
      }

      // Returns the declared type's element class, which write then uses as the type name.
      return fromClass.getComponentType();
   }

   @Override
   public ArrayAccessor read(PropertyInfo property, ChildList childList, Map map) throws Exception {
      Class fromClass = this.resolveComponentType(property, childList);
      Class type = property.getType();
      if (type.isArray()) {
         return this.createArrayAccessor(fromClass, childList);
      } else {
         // For non-arrays, fromClass differs from the type only when a type attribute named a
         // subclass; otherwise null is returned.
         return type != fromClass ? new ArrayReferenceStrategy(fromClass) : null;
      }
   }

   @Override
   public boolean write(PropertyInfo property, Object value, ChildList childList, Map map) {
      Class valueClass = value.getClass();
      Class type = property.getType();
      Class targetClass = valueClass;
      if (valueClass.isArray()) {
         targetClass = this.writeArrayLength(type, value, childList);
      }

      if (valueClass != type) {
         childList.put(this.typeAttribute, targetClass.getName());
      }

      return false;
   }
}
