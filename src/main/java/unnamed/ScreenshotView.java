/*
 * View contract for a screenshot screen: show a screenshot, messages, warnings and errors, toggle
 * loading, dismiss, and supply the screenshot path.
 */
package unnamed;

import com.norrono.driver.kit.model.MdScreenshot;

public interface ScreenshotView extends BaseView {
    void dismiss();

    String getScreenshotPath();

    void showErrorMessage(String message);

    void showMessage(String text);

    void showScreenshot(MdScreenshot screenshot);

    void showWarning(String text);

    void showLoading();

    void hideLoading();
}
