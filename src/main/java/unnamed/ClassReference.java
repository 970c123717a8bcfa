/*
 * Wraps a Java Class together with a module name; getTargetClass and getJClass return the same
 * class, and that class alone drives equality and hashing.
 */
package unnamed;

public final class ClassReference implements ClassProvider {
   private final Class<?> jClass;
   private final String moduleName;

   public ClassReference(Class<?> jClass, String moduleName) {
      super();
      // Each argument is checked for null, and a null one is rejected with an exception that names
      // the parameter.
      Intrinsics.checkNotNullParameter(jClass, "jClass");
      Intrinsics.checkNotNullParameter(moduleName, "moduleName");
      this.jClass = jClass;
      this.moduleName = moduleName;
   }

   @Override
   public Class<?> getTargetClass() {
      return this.jClass;
   }

   @Override
   public Class<?> getJClass() {
      return this.jClass;
   }

   @Override
   public boolean equals(Object other) {
      boolean equal;
      // The module name is ignored, so two references to the same class with different module
      // names are equal.
      if (other instanceof ClassReference && Intrinsics.areEqual(this.getTargetClass(), ((ClassReference)other).getTargetClass())) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public int hashCode() {
      return this.getTargetClass().hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      // Uses the Class's own toString, giving for example "class java.lang.String (Kotlin
      // reflection is not available)".
      builder.append(this.getTargetClass().toString());
      builder.append(" (Kotlin reflection is not available)");
      return builder.toString();
   }
}
