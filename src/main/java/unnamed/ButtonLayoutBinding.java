/*
 * Wraps a layout whose root is a ConstraintLayout and that holds one required button, finding the
 * button by id once, in bind.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonLayoutBinding {
    private final ConstraintLayout rootView;

    public final Button button;

    public final ConstraintLayout layout;

    private ButtonLayoutBinding(ConstraintLayout rootView, Button button,
            ConstraintLayout layout) {
        this.rootView = rootView;
        this.button = button;
        this.layout = layout;
    }

    public static ButtonLayoutBinding bind(View rootView) {
        int id = DialogViewIds.button;
        Button button = (Button) rootView.findViewById(id);
        if (button == null) {
            // A missing button fails at once, with the resource name of the id in the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout or the cast throws; the same object fills both
        // rootView and layout.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        return new ButtonLayoutBinding((ConstraintLayout) rootView, button, constraintLayout);
    }
}
