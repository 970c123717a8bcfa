/*
 * Screen contract for the profile: the presenter pushes the driver, the preferred-customer count,
 * the environment row and the loading state here.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.norrono.driver.kit.model.MdDriver;

/**
 * The profile screen as SettingsPresenter drives it.
 */
public interface ProfileView extends BaseView {
    void showDriver(MdDriver driver);

    void showPreferredCustomers(long numberOfPreferredCustomers);

    void showEnvironment();

    void showLoading();

    void hideLoading();

    Fragment getFragment();
}
