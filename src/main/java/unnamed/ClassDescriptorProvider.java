/*
 * Looks up the TypeDescriptor for a given Java class.
 */
package unnamed;

public interface ClassDescriptorProvider {
   TypeDescriptor getClassDescriptor(Class<?> type);
}
