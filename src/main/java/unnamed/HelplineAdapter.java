/*
 * Feeds a RecyclerView from a list of ItemData whose view type picks the row: 0 is a section
 * header, 1 a helpline with name and phone, and any other value a SettingItemView for a contact
 * setting. Click listeners are attached once per holder and look up the item by the holder's
 * adapter position at click time, passing the phone number or the ContactSetting to the
 * constructor callbacks. It also answers a sticky-header decorator: type-0 rows count as headers
 * and header ids come from section ids. setHelplines swaps the whole list and redraws.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrono.driver.base.view.settingsview.SettingItemView;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HelplineAdapter extends RecyclerView.Adapter<ViewHolderWithViews> implements StickyHeaderAdapter {
    /**
     * Not final: setHelplines replaces it, and every position lookup reads whichever list is
     * current.
     */
    private List<ItemData> helplines;

    private final Function1<String, Unit> helplineSelectionListener;

    private final Function1<ContactSetting, Unit> contactSettingClickListener;

    public static final HelplineAdapter.Companion Companion = new HelplineAdapter.Companion((DefaultConstructorMarker)null);

    public HelplineAdapter(List<ItemData> helplines, Function1<? super String, Unit> helplineSelectionListener, Function1<? super ContactSetting, Unit> contactSettingClickListener) {
        super();
        Intrinsics.checkNotNullParameter(helplines, "helplines");
        Intrinsics.checkNotNullParameter(helplineSelectionListener, "helplineSelectionListener");
        Intrinsics.checkNotNullParameter(contactSettingClickListener, "contactSettingClickListener");
        this.helplines = helplines;
        this.helplineSelectionListener = (Function1)helplineSelectionListener;
        this.contactSettingClickListener = (Function1)contactSettingClickListener;
    }

    /**
     * Returns the item's own view type, which onCreateViewHolder switches on as 0, 1 or anything
     * else.
     */
    @Override
    public int getItemViewType(int position) {
        return ((ItemData)this.helplines.get(position)).getViewType();
    }

    @Override
    public int getItemCount() {
        return this.helplines.size();
    }

    @Override
    public ViewHolderWithViews onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolderWithViews viewHolder;
        switch(viewType) {
            case 0:
                viewHolder = new SectionHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(HelplineLayouts.sectionHeader, parent, false));
                break;
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(HelplineLayouts.helplineItem, parent, false);
                Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context).inf\u2026line_item, parent, false)");
                HelplineViewHolder helplineViewHolder = new HelplineViewHolder(itemView);
                final HelplineAdapter selectionAdapter = this;
                // Set once per holder rather than per bind, so the handler reads the position when
                // clicked instead of capturing one.
                helplineViewHolder.getHelplineItemView().setOnClickListener((clicked) -> {
                    handleHelplineClick(selectionAdapter, helplineViewHolder, clicked);
                });
                viewHolder = helplineViewHolder;
                break;
            // Any other type, e.g. 2, gets a SettingItemView built in code instead of an inflated
            // layout.
            default:
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "parent.context");
                SettingItemView settingItemView = new SettingItemView(context);
                SettingItemViewHolder settingItemViewHolder = new SettingItemViewHolder(settingItemView);
                final HelplineAdapter settingAdapter = this;
                settingItemViewHolder.get().setOnClickListener((clicked) -> {
                    handleContactSettingClick(settingAdapter, settingItemViewHolder, clicked);
                });
                viewHolder = settingItemViewHolder;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolderWithViews holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemData item = (ItemData)this.helplines.get(position);
        // Dispatches on the holder class, so each holder binds only the fields it shows.
        if (holder instanceof HelplineViewHolder) {
            // A blank country code shows the item's name; otherwise the name comes from the code
            // through Locale, e.g. "FR" shows France's name in the device's default language.
            if (StringsKt.isBlank(item.getCountryCode())) {
                ((HelplineViewHolder)holder).getHelplineNameView().setText(item.getName());
            } else {
                ((HelplineViewHolder)holder).getHelplineNameView().setText((new Locale("", item.getCountryCode())).getDisplayCountry());
            }

            ((HelplineViewHolder)holder).getHelplinePhoneView().setText(item.getPhoneNumber());
        } else if (holder instanceof SectionHeaderViewHolder) {
            ((SectionHeaderViewHolder)holder).getTitleView().setText(item.getSectionTitle());
        } else if (holder instanceof SettingItemViewHolder) {
            ((SettingItemViewHolder)holder).get().setTitle(((ItemData)this.helplines.get(position)).getContactSetting().getTitle());
            ((SettingItemViewHolder)holder).get().setSubTitle(((ItemData)this.helplines.get(position)).getContactSetting().getSubtitle());
            ((SettingItemViewHolder)holder).get().setIcon(((ItemData)this.helplines.get(position)).getContactSetting().getIcon());
        }

    }

    /**
     * Keeps the given list by reference; notifyDataSetChanged then rebinds and relays out every
     * visible row.
     */
    public final void setHelplines(List<ItemData> helpLines) {
        Intrinsics.checkNotNullParameter(helpLines, "helpLines");
        this.helplines = helpLines;
        this.notifyDataSetChanged();
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Same test as view type 0, so list headers and sticky headers agree.
        return ((ItemData)this.helplines.get(itemPosition)).getViewType() == 0;
    }

    @Override
    public int getHeaderId(int position) {
        // Rows sharing a section id get the same header id.
        return ((ItemData)this.helplines.get(position)).getSectionId();
    }

    @Override
    public int getHeaderLayoutId(int headerPosition) {
        // Always the section header layout, the same one that view type 0 inflates.
        return HelplineLayouts.sectionHeader;
    }

    /**
     * Sets the same fixed string whatever headerPosition is, so every sticky header shows one
     * title.
     */
    @Override
    public void bindHeader(View header, int headerPosition) {
        Intrinsics.checkNotNullParameter(header, "header");
        ((TextView)header.findViewById(HelplineIds.headerTitle)).setText(Environment2.Companion.getString(HelplineStrings.helplinesHeader));
    }

    /**
     * getAdapterPosition returns NO_POSITION (-1) while the holder is being removed or the data
     * has just changed; returning early avoids get(-1) throwing.
     */
    private static final void handleHelplineClick(HelplineAdapter this$0, HelplineViewHolder holder, View clicked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        this$0.helplineSelectionListener.invoke(((ItemData)this$0.helplines.get(position)).getPhoneNumber());
    }

    /**
     * Same position guard as handleHelplineClick; checkNotNull throws NullPointerException when
     * the item has no ContactSetting instead of passing null to the callback.
     */
    private static final void handleContactSettingClick(HelplineAdapter this$0, SettingItemViewHolder holder, View clicked) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        Function1 listener = this$0.contactSettingClickListener;
        ContactSetting contactSetting = ((ItemData)this$0.helplines.get(position)).getContactSetting();
        Intrinsics.checkNotNull(contactSetting);
        listener.invoke(contactSetting);
    }

    /**
     * Uses an empty list when bit 1 of {@code defaultsMask} is set.
     */
    public HelplineAdapter(List helplines, Function1 helplineSelectionListener, Function1 contactSettingClickListener, int defaultsMask, DefaultConstructorMarker marker) {
        // Other bits are ignored; both listeners are always passed through.
        this((defaultsMask & 1) != 0 ? CollectionsKt.emptyList() : helplines, helplineSelectionListener, contactSettingClickListener);
    }

    /**
     * Empty companion, reachable through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
