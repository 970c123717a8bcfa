package unnamed;

import com.norrono.driver.R;
import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdHelpline;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Drives the contact-support screen: asks for the helplines, lists them by country under one
 * section header (the help centre last, past the login flow), dials a chosen number and opens a chosen
 * contact setting.
 */
public final class HelplinePresenter extends BasePresenter2 {
    private final ItemsListener view;
    private boolean offerContactSettings;

    public HelplinePresenter(ItemsListener view) {
        this.view = view;
    }

    public void attachView() {
        register();
    }

    public void detachView() {
        unregister();
    }

    /** [isLogin]: opened on the login flow; the help centre is offered to drivers past it. */
    public void loadHelplines(boolean isLogin) {
        offerContactSettings = !isLogin;
        view.showLoading();
        postEvent(new HelplinesRequestEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HelplinesLoadedEvent event) {
        view.hideLoading();
        List<MdHelpline> helplines = new ArrayList<>(event.getHelplineNumbers());
        helplines.sort(Comparator.comparing(HelplinePresenter::countryName));
        List<ItemData> items = new ArrayList<>();
        String header = Environment2.Companion.getString(HelplineStrings.helplinesHeader);
        items.add(new ItemData(ItemData.TYPE_SECTION_HEADER, 0, header, "", "", "", null));
        for (MdHelpline helpline : helplines) {
            String name = helpline.getCountryName() != null ? helpline.getCountryName() : "";
            items.add(new ItemData(ItemData.TYPE_HELPLINE, 0, header, helpline.getCountryCode(), name, helpline.getPhoneNumber(), null));
        }
        if (offerContactSettings) {
            ContactSetting helpCentre = new ContactSetting(Environment2.Companion.getString(R.string.contact_support_help_centre),
                    Environment2.Companion.getString(R.string.contact_support_help_centre_subtitle),
                    R.drawable.ic_setting_faq, Environment2.Companion.getString(SettingsStrings.FAQ_URL));
            items.add(new ItemData(ItemData.TYPE_CONTACT_SETTING, 0, header, "", "", "", helpCentre));
        }
        view.onItemsChanged(items);
    }

    /** The failure was shown to the driver by the request's callback; the list stays as it is. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HelplinesFailedEvent event) {
        view.hideLoading();
    }

    /** Dials the chosen helpline (DialSubscriber opens the dialer with the number). */
    public void onHelplineSelected(String phoneNumber) {
        postEvent(new CallDriverEvent(phoneNumber));
        postEvent(new ContactSupportClickEvent(EventLogger.ParamValue.SUPPORT_NUMBER_SELECTED));
    }

    public void onContactSettingSelected(ContactSetting contactSetting) {
        postEvent(new OpenUrlEvent(contactSetting.getUrl()));
        postEvent(new ScreenTrackEvent(EventLogger.EventName.SUPPORT_FAQ));
    }

    /** The country as the list shows it: its name in the device language, else the server's name. */
    private static String countryName(MdHelpline helpline) {
        String code = helpline.getCountryCode();
        if (code.trim().isEmpty()) return helpline.getCountryName() != null ? helpline.getCountryName() : "";
        return new Locale("", code).getDisplayCountry();
    }
}
