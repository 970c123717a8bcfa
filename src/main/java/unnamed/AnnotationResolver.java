/*
 * Chooses an annotation type for a Java type and returns it as a dynamic proxy implementing that
 * annotation interface. Maps, collections, arrays and single values each get their own type. The
 * settings' priority and whether the type counts as simple decide between some of these types.
 * Every proxy is built through createProxy with the same class loader and lenient flag. Only the
 * low-priority map case sets hasParentContext to true.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.Map;

class AnnotationResolver {
   /**
    * Read once from the options at construction and handed to every proxy's handler, so later
    * changes to the options have no effect here.
    */
   private final boolean useLenientMode;
   /**
    * Kept as an object rather than a copied value, so isLowPriority reads the current priority on
    * each call.
    */
   private final Settings2 settings;

   public AnnotationResolver(ConfigOptions options, ConfigSource configSource) {
      this.useLenientMode = options.isLenient();
      this.settings = configSource.getSettings();
   }

   /**
    * Arrays get ObjectAnnotation when their component is simple and ArrayAnnotation otherwise, so
    * int[] gives ObjectAnnotation and String[] gives ArrayAnnotation. A non-array type gets
    * PrimitiveAnnotation only when it is simple and the priority is LOW. Integer under LOW gives
    * PrimitiveAnnotation, but Integer under any other priority, or String under any priority,
    * gives ObjectAnnotation.
    */
   private Annotation resolveDefaultAnnotation(Class type) throws Exception {
      ClassLoader classLoader = this.getClassLoader();
      // getComponentType is null for non-array types, and the value is only used inside the array
      // branch.
      Class componentType = type.getComponentType();
      if (type.isArray()) {
         return this.isSimpleType(componentType) ? this.createAnnotation(classLoader, ObjectAnnotation.class) : this.createAnnotation(classLoader, ArrayAnnotation.class);
      } else if (!this.isSimpleType(type) || !this.isLowPriority()) {
         return this.createAnnotation(classLoader, ObjectAnnotation.class);
      } else {
         return this.createAnnotation(classLoader, PrimitiveAnnotation.class);
      }
   }

   /**
    * The handler receives the annotation type, the lenient flag and hasParentContext, and answers
    * every method call on the returned proxy.
    */
   private Annotation createProxy(ClassLoader loader, Class annotationType, boolean hasParentContext) throws Exception {
      AnnotationInvocationHandler handler = new AnnotationInvocationHandler(annotationType, this.useLenientMode, hasParentContext);
      return (Annotation)Proxy.newProxyInstance(loader, new Class[]{annotationType}, handler);
   }

   private boolean isLowPriority() {
      Priority priority = this.settings.getPriority();
      // A null priority counts as not low, so the resolver then behaves as for any non-LOW
      // priority.
      return priority != null && priority == Priority.LOW;
   }

   /**
    * Boxed numbers, including any Number subclass such as BigDecimal, count as simple, as do
    * Boolean, Character and all primitives. String and other objects do not.
    */
   private boolean isSimpleType(Class type) {
      if (Number.class.isAssignableFrom(type)) {
         return true;
      } else if (type == Boolean.class) {
         return true;
      } else if (type == Character.class) {
         return true;
      } else {
         // Primitive class objects such as int.class are not Number subclasses, so they only reach
         // true through this check.
         return type.isPrimitive();
      }
   }

   /**
    * Only the first type argument is checked, which for a Map is the key type. A null or empty
    * array gives false, so a raw Map never counts as simple.
    */
   private boolean isSimpleOrEnum(Class[] typeArguments) {
      if (typeArguments != null && typeArguments.length > 0) {
         Class superClass = typeArguments[0].getSuperclass();
         Class elementType = typeArguments[0];
         // Interfaces and Object have a null superclass, so they skip the enum checks and fall
         // through to isSimpleType.
         if (superClass != null) {
            // Catches an enum constant with its own class body, whose runtime class is an
            // anonymous subclass of the enum.
            if (superClass.isEnum()) {
               return true;
            }

            if (elementType.isEnum()) {
               return true;
            }
         }

         return this.isSimpleType(elementType);
      } else {
         return false;
      }
   }

   /**
    * Maps are matched before collections, and a type that is neither falls through to the
    * single-value and array rules. A Map with Integer keys under LOW priority gets a MapAnnotation
    * proxy with parent context. A Map with String keys, or any map under another priority, gets a
    * plain MapAnnotation.
    */
   public Annotation resolve(Class type, Class[] typeArguments) throws Exception {
      ClassLoader classLoader = this.getClassLoader();
      if (Map.class.isAssignableFrom(type)) {
         boolean isSimpleMap = this.isSimpleOrEnum(typeArguments);
         if (isSimpleMap && this.isLowPriority()) {
            return this.createProxy(classLoader, MapAnnotation.class, true);
         } else {
            return this.createAnnotation(classLoader, MapAnnotation.class);
         }
      } else if (Collection.class.isAssignableFrom(type)) {
         return this.createAnnotation(classLoader, CollectionAnnotation.class);
      } else {
         return this.resolveDefaultAnnotation(type);
      }
   }

   /**
    * Uses the loader of this class, so the annotation interfaces given to the proxies must be
    * visible from it.
    */
   private ClassLoader getClassLoader() throws Exception {
      return AnnotationResolver.class.getClassLoader();
   }

   private Annotation createAnnotation(ClassLoader classLoader, Class annotationType) throws Exception {
      return this.createProxy(classLoader, annotationType, false);
   }
}
