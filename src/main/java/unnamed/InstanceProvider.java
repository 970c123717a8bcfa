/*
 * Lazily creates one shared EmptyDerivedView on the first call and returns that same object on
 * later calls.
 */
package unnamed;

public abstract class InstanceProvider {

    private static InstanceProvider instance;

    public static InstanceProvider getInstance() {
        if (instance == null) {
            instance = new EmptyDerivedView();
        }
        return instance;
    }

}
