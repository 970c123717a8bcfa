package unnamed;

import androidx.work.Data;

import java.util.List;

/**
 * Merges multiple sets of {@link Data} into a single set.
 */

public abstract class InputMerger {

    private static final String TAG = Logger2.formatTag("InputMerger");

    /**
     * Merges the given sets of {@link Data}.
     *
     * @param input A {@link List} of {@link Data} objects to merge together
     * @return A {@link Data} formed from the combination of {@link Data}
     */
    public abstract Data merge(List<Data> input);

    /**
     * Creates an instance of an {@link InputMerger} subclass, given the class name.
     *
     * @param className The class name for the {@link InputMerger} subclass to instantiate
     * @return A new instance of the {@link InputMerger} subclass; {@code null} if there was a
     * failure
     */

    public static InputMerger fromClassName(String className) {
        // Any failure is logged and returns null instead of throwing. That includes a missing
        // class, no accessible no-argument constructor, or a class that is not an InputMerger,
        // where the cast fails.
        try {
            Class<?> clazz = Class.forName(className);
            return (InputMerger) clazz.newInstance();
        } catch (Exception e) {
            Logger2.getInstance().error(TAG, "Trouble instantiating + " + className, e);
        }

        return null;
    }
}
