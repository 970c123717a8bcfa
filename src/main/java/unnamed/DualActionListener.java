/*
 * Deprecated callback pair for a positive and a negative action.
 */
package unnamed;

@Deprecated
public interface DualActionListener {

    void onPositiveAction();

    void onNegativeAction();
}
