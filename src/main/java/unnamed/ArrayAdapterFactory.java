/*
 * Builds a StringConverter for an array type from its component type: char arrays, primitive or
 * boxed, get a CharacterConverter, String arrays get a CommaListConverter, and any other component
 * type gets an ElementAdapter around the delegate's converter.
 */
package unnamed;

class ArrayAdapterFactory implements ObjectFactory {
   private final ObjectFactory delegate;

   public ArrayAdapterFactory(ObjectFactory delegate) {
      this.delegate = delegate;
   }

   private StringConverter createElementAdapter(Class type) throws Exception {
      StringConverter converter = this.delegate.create(type);
      // Returns null when the delegate has no converter for the component type, so the array type
      // as a whole gets none either.
      return (StringConverter)(converter == null ? null : new ElementAdapter(converter, type));
   }

   @Override
   public StringConverter create(Class type) throws Exception {
      // For a non-array type this is null, and null then reaches the delegate.
      Class componentType = type.getComponentType();
      return (StringConverter)(componentType == Character.TYPE ? new CharacterConverter(componentType) : (componentType == Character.class ? new CharacterConverter(componentType) : (componentType == String.class ? new CommaListConverter() : this.createElementAdapter(componentType))));
   }
}
