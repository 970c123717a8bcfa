package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.FragmentActivity;

/**
 * What PhotoVerificationPresenter needs of its screen besides the ProfileEditView: the context, the
 * activity, the name of the phone prefix's country and whether the device is online.
 */
public interface PhotoVerificationView extends ProfileEditView {
    Context getContext();

    FragmentActivity getActivity();

    void showCountryName(String countryName);

    default boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
