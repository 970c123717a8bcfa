/*
 * Inflates fragment_phone_number and looks up its views once, so the fragment reaches them as
 * fields. The header is bound through its own binding from the view with id header.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norrono.driver.R;
import com.norrono.driver.base.view.phonenumber.PhoneNumberView;

/**
 * The views of layout fragment_phone_number (PhoneNumberFragment).
 */
public final class PhoneNumberBinding {
    private final ConstraintLayout root;
    public final OnboardingHeaderBinding header;
    public final PhoneNumberView phoneInput;
    public final TextView privacyText;
    public final Button continueButton;

    private PhoneNumberBinding(ConstraintLayout root) {
        this.root = root;
        this.header = OnboardingHeaderBinding.bind(root.findViewById(R.id.header));
        this.phoneInput = root.findViewById(R.id.phoneInput);
        this.privacyText = root.findViewById(R.id.privacyText);
        this.continueButton = root.findViewById(R.id.continueButton);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static PhoneNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_phone_number, parent, attachToParent);
        // When attaching, inflate returns the parent rather than the layout, so the new layout is
        // taken as the parent's last child. Either way the root must be a ConstraintLayout, or the
        // cast throws.
        return new PhoneNumberBinding((ConstraintLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root));
    }
}
