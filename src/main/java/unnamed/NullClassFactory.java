/*
 * An ObjectFactory whose createInstance ignores the class and returns null for every input.
 */
package unnamed;

class NullClassFactory implements ObjectFactory {

        @Override
        public StringConverter createInstance(Class clazz) throws Exception {
            return null;
        }
}
