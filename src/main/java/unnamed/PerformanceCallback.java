/*
 * Callback for hiding loading, showing progress, an error string resource or a performance case,
 * checking whether a date is selectable, and returning the current case.
 */
package unnamed;

import com.norrono.driver.kit.model.MdPerformanceCase;

import java.util.Date;

public interface PerformanceCallback {

    void hideLoading();

    void showProgress(int milliseconds);

    void showError(int stringRes);

    void showCase(MdPerformanceCase mdPerformanceCase, int i);

    boolean isDateSelectable(Date date);

    com.norrono.driver.kit.model.MdPerformanceCase getPerformanceCase();
}
