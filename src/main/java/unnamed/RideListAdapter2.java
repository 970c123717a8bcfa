/*
 * Builds the rows of a date-grouped ride list for a RecyclerView with sticky date headers.
 * appendGroups flattens each group into one header row followed by its rides and tags every row
 * with its group's header index. getHeaderId and bindHeader use that index to find and fill the
 * sticky header. onCreateViewHolder and onBindViewHolder choose header, loading or ride-card views
 * from each row's flags, and a tap on a ride card posts a details event and an analytics event to
 * the app event bus. setSeenRides keeps a set of reservation ids whose cards get a different
 * background.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norrono.driver.base.view.textview.PriceTextView;
import com.norrono.driver.kit.model.EventLogger;
import com.norrono.driver.kit.model.MdLocation;
import com.norrono.driver.kit.model.MdRide;
import com.norrono.driver.kit.model.MdRideTag;
import com.norrono.driver.kit.model.MdSeenRide;
import com.norrono.driver.kit.model.MdTransportationDetails;
import com.norrono.driver.kit.model.MdTransportationType;
import com.norrono.driver.kit.model.response.MdRidesGroup;

import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RideListAdapter2 extends RecyclerView.Adapter<ViewHolderWithViews> implements StickyHeaderAdapter {

	public static final Companion Companion = new Companion(null);

	/**
	 * Flat rows in display order: each header is followed by its group's rides, and a loading row
	 * may sit at the end.
	 */
	private final List<RideListItem2> items;
	/**
	 * Reservation ids filled by setSeenRides; onBindViewHolder checks each ride against this set.
	 */
	private final HashSet<String> seenReservationIds;
	/**
	 * Sent with each ride-card click analytics event.
	 */
	private final EventLogger.ParamValue screenSource;

	/**
	 * Kotlin default-arguments constructor: bit 1 of defaultsMask replaces the list with an empty
	 * one and bit 2 replaces screenSource with AVAILABLE_RIDES.
	 */
	public RideListAdapter2(List list, EventLogger.ParamValue screenSource, int defaultsMask, DefaultConstructorMarker marker) {
		this((defaultsMask & 1) != 0 ? CollectionsKt.emptyList() : list, (defaultsMask & 2) != 0 ? EventLogger.ParamValue.AVAILABLE_RIDES : screenSource);
	}

	public RideListAdapter2(List<MdRidesGroup> ridesGroups, EventLogger.ParamValue screenSource) {
		Intrinsics.checkNotNullParameter(ridesGroups, "ridesGroups");
		Intrinsics.checkNotNullParameter(screenSource, "screenSource");
		this.screenSource = screenSource;
		items = new ArrayList();
		seenReservationIds = new HashSet<>();
		// No notify is needed while constructing, as no RecyclerView can be observing the adapter
		// yet.
		appendGroups(ridesGroups, false);
	}

	/**
	 * For each group, adds a header row and then one row per reservation. headerPosition restarts
	 * at 0 on each call, so it matches row indexes only when items was empty beforehand, as in the
	 * constructor and setRideGroups. For example, groups with 2 and 3 rides give a header at 0,
	 * rides at 1–2, a header at 3 and rides at 4–6.
	 */
	private final void appendGroups(List<MdRidesGroup> groups, boolean notify) {
		Iterator it = groups.iterator();
		int headerPosition = 0;
		while (it.hasNext()) {
			MdRidesGroup group = (MdRidesGroup) it.next();
			// Every row of the group carries this formatted date, so the sticky header and the
			// inline header show the same text.
			String date = TimeFormatter.formatPatternDefaults(TimeFormatter.INSTANCE, group.getDate(), "EEE, dd MMM yyyy", null, 4, null);
			List<MdRide> reservations = group.getReservations();
			// A group with null reservations still gets a header, which shows a count of 0.
			int rideCount = reservations != null ? reservations.size() : 0;
			this.items.add(new RideListItem2(true, rideCount, headerPosition, null, date, false, 32, null));
			Iterable<MdRide> reservations2 = group.getReservations();
			if (reservations2 != null) {
				for (MdRide mdRide : reservations2) {
					this.items.add(new RideListItem2(false, rideCount, headerPosition, mdRide, date, false, 32, null));
				}
			}
			// Moves past this header and its rides to the index of the next header.
			headerPosition += rideCount + 1;
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Seen reservation ids are left in place.
	 */
	public final void clearRides() {
		this.items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Click handler for a ride card. The position is read at click time, and getOrNull returns
	 * null for an out-of-range position such as -1, so a stale or missing position posts nothing.
	 */
	private static final void onRideClicked(RideListAdapter2 adapter, RideViewHolder rideViewHolder, View clickedView) {
		String tagValues;
		Intrinsics.checkNotNullParameter(adapter, "this$0");
		Intrinsics.checkNotNullParameter(rideViewHolder, "$this_apply");
		RideListItem2 rideListItem2 = (RideListItem2) CollectionsKt.getOrNull(adapter.items, rideViewHolder.getAdapterPosition());
		MdRide ride = rideListItem2 != null ? rideListItem2.getRide() : null;
		if (ride != null) {
			AppEventBus eventBus = AppEventBus.INSTANCE;
			// First opens the ride's details by reservation id, then records the click for
			// analytics.
			eventBus.post(new DriverAreaEvent(EventTypes.RIDE_DETAILS, null, null, new MdRideDetailsFeaturePayload(ride.getReservationId())));
			EventLogger.ParamValue paramValue = adapter.screenSource;
			String name = ride.getStatus().name();
			String name2 = ride.getType().name();
			MdTransportationDetails transportationDetails = ride.getTransportationDetails();
			MdTransportationType transportationType;
			String transportationTypeName;
			// If the transportation details or their type are missing, the analytics value is
			// null.
			if (transportationDetails != null && (transportationType = transportationDetails.getType()) != null) {
				transportationTypeName = transportationType.name();
			} else {
				transportationTypeName = null;
			}
			List<String> tags = ride.getTags();
			// The tags become one comma-separated string; with no tags the string is empty.
			if (tags == null || (tagValues = TextUtils.join(", ", tags)) == null) {
				tagValues = "";
			}
			eventBus.post(new RideCardClickEvent(paramValue, name, name2, transportationTypeName, tagValues));
		}
	}

	@Override
	public void bindHeader(View header, int headerPosition) {
		Intrinsics.checkNotNullParameter(header, "header");
		((TextView) header.findViewById(ResourceIds.STICKY_HEADER_DATE_TEXT)).setText(this.items.get(headerPosition).getDate());
		TextView countText = (TextView) header.findViewById(ResourceIds.STICKY_HEADER_RIDE_COUNT_TEXT);
		// A count of exactly 1 uses the singular string, any count above 100 shows "100+", and any
		// other count shows the number. For example, 150 shows "100+" and 7 shows "7".
		countText.setText(this.items.get(headerPosition).getRideCount() == 1 ? countText.getContext().getString(CommonStringIds.RIDE_COUNT_SINGULAR) : this.items.get(headerPosition).getRideCount() > 100 ? countText.getContext().getString(CommonStringIds.RIDE_COUNT_FORMAT, "100+") : countText.getContext().getString(CommonStringIds.RIDE_COUNT_FORMAT, String.valueOf(this.items.get(headerPosition).getRideCount())));
	}

	@Override
	public boolean isHeader(int itemPosition) {
		return this.items.get(itemPosition).isHeader();
	}

	@Override
	public ViewHolderWithViews onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// View types match getItemViewType: 1 is a ride card, 2 is the loading row, and anything
		// else, in practice 0, is a header.
		if (viewType != 1 && viewType != 2) {
			View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.HEADER_LAYOUT, parent, false);
			Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026te_header, parent, false)");
			return new HeaderViewHolder(inflate);
		}
		if (viewType != 1) {
			View inflate2 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.LOADING_ITEM, parent, false);
			Intrinsics.checkNotNullExpressionValue(inflate2, "from(parent.context).inf\u2026s_loading, parent, false)");
			return new LoadingViewHolder(inflate2);
		}
		View inflate3 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.RIDE_CARD, parent, false);
		Intrinsics.checkNotNullExpressionValue(inflate3, "from(parent.context).inf\u2026ride_card, parent, false)");
		RideViewHolder rideViewHolder = new RideViewHolder(inflate3);
		// The listener is set once per holder and reads the position on each click, so a recycled
		// holder reports the ride it currently shows.
		rideViewHolder.clickTarget().setOnClickListener(clickedView -> onRideClicked(this, rideViewHolder, clickedView));
		return rideViewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolderWithViews holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		RideListItem2 item = this.items.get(position);
		if (holder instanceof RideViewHolder) {
			MdRide ride = item.getRide();
			// Rows that are neither header nor loading always carry a ride, since appendGroups
			// gives one to each ride row.
			Intrinsics.checkNotNull(ride);
			// Seen rides get their own background color; the else branch resets it because holders
			// are recycled.
			if (this.seenReservationIds.contains(ride.getReservationId())) {
				((RideViewHolder) holder).card().setBackgroundColor(ContextCompat.getColor(((RideViewHolder) holder).card().getContext(), ColorIds.SEEN_RIDE_BACKGROUND));
			} else {
				((RideViewHolder) holder).card().setBackgroundColor(ContextCompat.getColor(((RideViewHolder) holder).card().getContext(), ColorIds.RIDE_BACKGROUND));
			}
			// A distance of exactly 0.0 hides the field (View.GONE); any other value shows it
			// formatted.
			if (ride.getDistanceFromCustomer() == 0.0d) {
				((RideViewHolder) holder).distanceText().setVisibility(8);
			} else {
				((RideViewHolder) holder).distanceText().setVisibility(0);
				((RideViewHolder) holder).distanceText().setText(((RideViewHolder) holder).distanceText().getContext().getString(CommonStringIds.DISTANCE_FORMAT, ride.getDistanceFromCustomerString()));
			}
			List<String> tags = ride.getTags();
			// Only the last tag is shown.
			String preferenceTag = tags != null ? CollectionsKt.lastOrNull(tags) : null;
			if (preferenceTag == null || StringsKt.isBlank(preferenceTag)) {
				((RideViewHolder) holder).tagText().setVisibility(8);
			} else {
				((RideViewHolder) holder).tagText().setVisibility(0);
				MdRideTag rideTagFromValue = MdRideTag.Companion.getRideTagFromValue(preferenceTag);
				// NONE marks a value not matched to a known tag, which is shown as is; known tags
				// show their label resource.
				if (rideTagFromValue == MdRideTag.NONE) {
					((RideViewHolder) holder).tagText().setText(preferenceTag);
				} else {
					((RideViewHolder) holder).tagText().setText(RideHelper.INSTANCE.getRideTagLabelRes(rideTagFromValue));
				}
			}
			// The flag is compared against Boolean.TRUE, so a null flag hides the VAT text just as
			// false does.
			if (Intrinsics.areEqual(ride.isVatInvoiceRequiredFromTsp(), Boolean.TRUE)) {
				((RideViewHolder) holder).vatText().setVisibility(0);
				((RideViewHolder) holder).vatText().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), ColorIds.VAT_TEXT_COLOR));
				((RideViewHolder) holder).vatText().setText(Environment2.INSTANCE.getString(CommonStringIds.VAT_INVOICE_TEXT));
			} else {
				((RideViewHolder) holder).vatText().setVisibility(8);
			}
			TextView pickupTimeText = ((RideViewHolder) holder).pickupTimeText();
			TimeFormatter dateFormatter = TimeFormatter.INSTANCE;
			pickupTimeText.setText(TimeFormatter.formatPatternDefaults(dateFormatter, ride.getPickupTime(), "LOCALE_TIME", null, 4, null));
			if (ride.getExpectedDistance() == 0.0d) {
				((RideViewHolder) holder).expectedDistanceText().setVisibility(8);
			} else {
				((RideViewHolder) holder).expectedDistanceText().setText(ride.getExpectedDistanceString());
				((RideViewHolder) holder).expectedDistanceText().setVisibility(0);
			}
			((RideViewHolder) holder).originText().setText(ride.getOrigin().getDisplayName());
			// Only DURATION and DISTANCE set the destination and duration views; any other type
			// leaves them untouched.
			switch (ride.getType()) {
				case DURATION:
					((RideViewHolder) holder).destinationLabel().setVisibility(8);
					((RideViewHolder) holder).destinationText().setVisibility(8);
					if (ride.getDuration() != 0) {
						((RideViewHolder) holder).durationText().setVisibility(0);
						// Only the first two parts of the converted duration reach formatDuration;
						// a duration of 0 hides the field instead.
						Triple<Integer, Integer, Integer> minutesToHms = dateFormatter.minutesToHms(ride.getDuration());
						((RideViewHolder) holder).durationText().setText(dateFormatter.formatDuration(new Pair<>(Integer.valueOf(minutesToHms.getFirst()), Integer.valueOf(minutesToHms.getSecond()))));
						break;
					} else {
						((RideViewHolder) holder).durationText().setVisibility(8);
						break;
					}
				case DISTANCE:
					((RideViewHolder) holder).destinationLabel().setVisibility(0);
					((RideViewHolder) holder).destinationText().setVisibility(0);
					((RideViewHolder) holder).durationText().setVisibility(8);
					TextView destinationText = ((RideViewHolder) holder).destinationText();
					MdLocation destination = ride.getDestination();
					// A null destination clears the text.
					destinationText.setText(destination != null ? destination.getDisplayName() : null);
					break;
				default:
					break;
			}
			// Without price permission the price is set to View.INVISIBLE, so it still takes up
			// its space in the card.
			if (AppContainer.getConfig().canSeePrice()) {
				((RideViewHolder) holder).priceText().setVisibility(0);
				PriceTextView priceTextView = ((RideViewHolder) holder).priceText();
				// Currency.getInstance throws IllegalArgumentException for a currency code it does
				// not know.
				String symbol = Currency.getInstance(ride.getCurrency()).getSymbol();
				Intrinsics.checkNotNullExpressionValue(symbol, "getInstance(ride.currency).symbol");
				priceTextView.setPrice(symbol, ride.getPrice());
			} else {
				((RideViewHolder) holder).priceText().setVisibility(4);
			}
			((RideViewHolder) holder).vehicleTypeText().setText(ride.getVehicleAcrissType().getTitle());
			if (ride.isAirportPickup()) {
				((RideViewHolder) holder).airportIcon().setVisibility(0);
				ImageView airportIcon = ((RideViewHolder) holder).airportIcon();
				MdTransportationDetails transportationDetails = ride.getTransportationDetails();
				// Train transport gets the train icon; any other or missing type gets the default
				// icon.
				airportIcon.setImageResource((transportationDetails != null ? transportationDetails.getType() : null) == MdTransportationType.TRAIN ? IconIds.TRAIN_ICON : IconIds.DEFAULT_ICON);
			} else {
				((RideViewHolder) holder).airportIcon().setVisibility(8);
			}
		} else if (holder instanceof HeaderViewHolder) {
			((HeaderViewHolder) holder).titleText().setText(item.getDate());
			TextView countText = ((HeaderViewHolder) holder).countText();
			// Same count rule as bindHeader: 1 is singular, above 100 shows "100+", otherwise the
			// number.
			countText.setText(item.getRideCount() == 1 ? countText.getContext().getString(CommonStringIds.RIDE_COUNT_SINGULAR) : item.getRideCount() > 100 ? countText.getContext().getString(CommonStringIds.RIDE_COUNT_FORMAT, "100+") : countText.getContext().getString(CommonStringIds.RIDE_COUNT_FORMAT, Integer.valueOf(item.getRideCount())));
		}
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Returns 0 for a header, 2 for the loading row and 1 for a ride; the header flag is
		// checked first.
		return this.items.get(position).isHeader() ? 0 : this.items.get(position).isProgressView() ? 2 : 1;
	}

	/**
	 * Adds a trailing loading row when isLoading is true and none is there, or removes the last
	 * row when isLoading is false and that row is the loading row. Repeated calls with the same
	 * value change nothing. The adapter is not notified here.
	 */
	public final void setLoadingItem(boolean isLoading) {
		boolean isDisplayingProgress = false;
		RideListItem2 singleElement = CollectionsKt.lastOrNull(this.items);
		if (singleElement != null && singleElement.isProgressView()) {
			isDisplayingProgress = true;
		}
		if (isLoading && !isDisplayingProgress) {
			// A loading row has no ride, a count of 0, header index 0 and an empty date.
			this.items.add(new RideListItem2(false, 0, 0, null, "", true));
		} else if (!isLoading && this.items.size() > 0 && isDisplayingProgress) {
			this.items.remove(this.items.size() - 1);
		}
	}

	public final void setRideGroups(List<MdRidesGroup> rideGroups) {
		Intrinsics.checkNotNullParameter(rideGroups, "rideGroups");
		this.items.clear();
		setLoadingItem(false);
		// Passing true makes appendGroups notify the adapter after the rebuild.
		appendGroups(rideGroups, true);
	}

	/**
	 * Shows these rows instead of the current ones (headers and rides already built by the caller).
	 */
	public final void setItems(List<RideListItem2> items) {
		// Each row's headerPosition must equal the index of its header row, because getHeaderId
		// and bindHeader look the header up there.
		Intrinsics.checkNotNullParameter(items, "items");
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public final void setSeenRides(List<MdSeenRide> seenRides) {
		Intrinsics.checkNotNullParameter(seenRides, "seenRides");
		// Replaces the whole set, then rebinds every row so the backgrounds update.
		this.seenReservationIds.clear();
		for (MdSeenRide mdSeenRide : seenRides) {
			this.seenReservationIds.add(mdSeenRide.getReservationId());
		}
		notifyDataSetChanged();
	}

	@Override
	public int getHeaderLayoutId(int headerPosition) {
		return LayoutIds.STICKY_HEADER_LAYOUT;
	}

	@Override
	public int getHeaderId(int position) {
		// All rows of one group share this id, which is also the index of their header row.
		return this.items.get(position).getHeaderPosition();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
