package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrono.driver.R;

/**
 * The views of layout ride_details_banner (the status banner of the ride-details screen): its
 * container, the text on the banner's background and the close button.
 */
public final class RideDetailsBannerBinding {
    public final LinearLayout container;
    public final TextView text;
    public final ImageButton cancelButton;

    private RideDetailsBannerBinding(LinearLayout container, TextView text, ImageButton cancelButton) {
        this.container = container;
        this.text = text;
        this.cancelButton = cancelButton;
    }

    /** The root itself is the banner's container. */
    public static RideDetailsBannerBinding bind(View rootView) {
        return new RideDetailsBannerBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bannerText), rootView.findViewById(R.id.bannerCancelButton));
    }
}
