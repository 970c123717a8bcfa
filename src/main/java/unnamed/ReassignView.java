package unnamed;

import com.norrono.driver.kit.model.MdFellowDriver;

import java.util.List;

/** The reassignment screen as ReassignPresenter sees it. */
public interface ReassignView {
    void showLoading();

    void hideLoading();

    void showDrivers(List<MdFellowDriver> drivers);

    void showError();

    void showNetworkError();
}
