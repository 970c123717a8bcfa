/*
 * Keeps the banner's container, message text and two buttons, found by id once message_banner is
 * added to a parent; inflate is the only way to build one, so the fields always come from that
 * parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrono.driver.R;

/**
 * The views of layout message_banner (MessageBannerLayout's overlay), inflated into the layout
 * that holds them.
 */
public final class MessageBannerBinding {
    public final LinearLayout container;
    public final TextView messageText;
    public final Button dismissButton;
    public final Button bottomAction;

    private MessageBannerBinding(View root) {
        this.container = root.findViewById(R.id.container);
        this.messageText = root.findViewById(R.id.bannerMessageText);
        this.dismissButton = root.findViewById(R.id.dismissButton);
        this.bottomAction = root.findViewById(R.id.bottomAction);
    }

    /**
     * The two-argument inflate attaches the layout to parent, so the ids are looked up over
     * parent's whole tree; each resolves to the first matching view there.
     */
    public static MessageBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.message_banner, parent);
        return new MessageBannerBinding(parent);
    }
}
