/*
 * Contract for the driver screen, through which callers control its UI. It covers busy, refreshing
 * and locked states, tab selection, dialogs, feedback and timed messages, environment switching,
 * navigation, keyboard hiding and logout, and it exposes its Activity and fragment manager.
 */
package unnamed;

import android.app.Activity;

import com.norrono.driver.kit.model.MdAppEnvironment;
import com.norrono.driver.kit.model.MdFeedbackMessage;

public interface DriverView extends BaseView {
    void setBusy(boolean isBusy);

    void setSelectedTab(int position);

    void showDialog(String message, boolean cancellable);

    void refresh();

    void resetState();

    void showFeedback(MdFeedbackMessage feedbackMessage);

    void showMessage(String message, MdFeedbackMessage.MessageType messageType, boolean dismissible, long duration);

    void setLocked(boolean isLocked);

    void setRefreshing(boolean isRefreshing);

    /**
     * Implementations may throw the checked IllegalAccessException, which callers must catch or
     * declare.
     */
    void applyEnvironment(MdAppEnvironment environment) throws IllegalAccessException;

    void navigateHome();

    void hideKeyboard();

    void logout();

    androidx.fragment.app.FragmentManager getSupportFragmentManager();

    Activity getActivity();
}
