/*
 * Collects view ids from the app's generated R class into one holder, grouped by screen. Most
 * fields only re-export an R.id value under the same or a shorter name, so use R for the layouts
 * and this class for the code that finds views.
 */
package unnamed;

import com.norrono.driver.R;

public final class ViewIds {
    // available rides and filters
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    /**
     * The names in this group keep the resource names unchanged.
     */
    public static final int filters_recycler_view = R.id.filters_recycler_view;
    public static final int rides_recycler_view = R.id.rides_recycler_view;
    public static final int message_text_view = R.id.message_text_view;
    public static final int notifications_image_view = R.id.notifications_image_view;
    public static final int empty_text_view = R.id.empty_text_view;
    public static final int action_button = R.id.action_button;
    public static final int content_group = R.id.content_group;
    /**
     * Used by the applied-filter view.
     */
    public static final int viewAppliedFilterFilterNameTextView = R.id.viewAppliedFilterFilterNameTextView;

    public final static int progressOverlay = 2131296871;

    /**
     * Ids for the main screen container.
     */
    public static final int gestureOverlay = R.id.gestureOverlay;
    /**
     * Maps to layer zero; layerOne to layerFour follow in order, making five layers in all.
     */
    public static final int bottomLayer = R.id.activityMainContentContainerLayerZero;
    public static final int layerOne = R.id.activityMainContentContainerLayerOne;
    public static final int layerTwo = R.id.activityMainContentContainerLayerTwo;
    public static final int layerThree = R.id.activityMainContentContainerLayerThree;
    public static final int layerFour = R.id.activityMainContentContainerLayerFour;
    public static final int messageBanner = R.id.messageBanner;
    public static final int messageText = R.id.messageText;
    public static final int bottomNavigation = R.id.bottomNavigation;
    /**
     * Ids inside a ride card item layout, each named after its resource.
     */
    public static final int viewRideCardItem = R.id.viewRideCardItem;
    public static final int viewRideCardTimeReminderTextView = R.id.viewRideCardTimeReminderTextView;
    public static final int viewRideCardAcceptStatusView = R.id.viewRideCardAcceptStatusView;
    public static final int viewRideCardCurrentDistanceTextView = R.id.viewRideCardCurrentDistanceTextView;
    public static final int viewRideCardAcceptedByOrStatusTextView = R.id.viewRideCardAcceptedByOrStatusTextView;
    public static final int viewRideCardTagTextView = R.id.viewRideCardTagTextView;
    public static final int viewRideCardStartTimeTextView = R.id.viewRideCardStartTimeTextView;
    public static final int viewRideCardDistanceTextView = R.id.viewRideCardDistanceTextView;
    public static final int viewRideCardDriverStatusTextView = R.id.viewRideCardDriverStatusTextView;
    public static final int viewRideCardDividerView = R.id.viewRideCardDividerView;
    public static final int viewRideCardOriginTextView = R.id.viewRideCardOriginTextView;
    public static final int viewRideCardLabelToTextView = R.id.viewRideCardLabelToTextView;
    public static final int viewRideCardDestinationTextView = R.id.viewRideCardDestinationTextView;
    public static final int viewRideCardDurationTextView = R.id.viewRideCardDurationTextView;
    public static final int viewRideCardPriceTextView = R.id.viewRideCardPriceTextView;
    public static final int viewRideCardCarTypeTextView = R.id.viewRideCardCarTypeTextView;
    public static final int viewRideCardTransportationImageView = R.id.viewRideCardTransportationImageView;
    public static final int viewRideCardCurrentTimeMarkerView = R.id.viewRideCardCurrentTimeMarkerView;
    public static final int viewRideCardViewAndConfirmTextView = R.id.viewRideCardViewAndConfirmTextView;
    public static final int viewRideCardActionRequiredLabelTextView = R.id.viewRideCardActionRequiredLabelTextView;
    public static final int viewRideCardActBeforeTimeTextView = R.id.viewRideCardActBeforeTimeTextView;
    /**
     * Ids for the control that loads more future rides.
     */
    public static final int viewLoadMoreFutureRidesButton = R.id.viewLoadMoreFutureRidesButton;
    public static final int viewLoadMoreFutureRidesTextView = R.id.viewLoadMoreFutureRidesTextView;
    public static final int viewLoadMoreFutureRidesGroup = R.id.viewLoadMoreFutureRidesGroup;

    // More tab
    public static final int toolbar = R.id.toolbar;
    /**
     * Shared names such as toolbar, list and pager resolve to one resource id each, wherever the
     * screen uses them.
     */
    public static final int username = R.id.username;
    public static final int subtitle = R.id.subtitle;
    public static final int version = R.id.version;
    public static final int progressView = R.id.progressView;
    public static final int favouriteButton = R.id.favouriteButton;
    /**
     * This is R.id.primaryButton, held separately from DialogViewIds.primaryButton, which the
     * photo dialog uses.
     */
    public static final int primaryButton = R.id.primaryButton;
    public static final int list = R.id.list;
    public static final int rootLayout = R.id.rootLayout;
    public static final int backButton = R.id.backButton;
    public static final int titleText = R.id.titleText;
    public static final int searchButton = R.id.searchButton;
    public static final int searchView = R.id.searchView;
    public static final int pager = R.id.pager;
    public static final int firstTab = R.id.firstTab;
    public static final int secondTab = R.id.secondTab;
    public static final int cancelButton = R.id.cancelButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int dateView = R.id.dateView;
    public static final int priceView = R.id.priceView;
    public static final int textInput = R.id.textInput;
    public static final int textInputLayout = R.id.textInputLayout;
    /**
     * Ids for the helplines list and its items.
     */
    public static final int helplines_list = R.id.helplines_list;
    public static final int viewHelplineItemView = R.id.viewHelplineItemView;
    public static final int viewHelplineNameTextView = R.id.viewHelplineNameTextView;
    public static final int viewHelplinePhoneNumberTextView = R.id.viewHelplinePhoneNumberTextView;
    public static final int referralCodeText = R.id.referralCodeText;
    public static final int qrCodeImage = R.id.qrCodeImage;
    public static final int copyLinkButton = R.id.copyLinkButton;
    public static final int shareButton = R.id.shareButton;
    public static final int refreshButton = R.id.refreshButton;
    public static final int vMultipleCases = R.id.vMultipleCases;
    public static final int vAnimatedResult = R.id.vAnimatedResult;
    public static final int vAnimatedTitleResult = R.id.vAnimatedTitleResult;
    /**
     * Ids for the reported-issues list item.
     */
    public static final int viewReportedIssuesListItemReservationIdTextView = R.id.viewReportedIssuesListItemReservationIdTextView;
    public static final int viewReportedIssuesListItemStatusImageView = R.id.viewReportedIssuesListItemStatusImageView;
    public static final int viewReportedIssuesListItemIssueTitleTextView = R.id.viewReportedIssuesListItemIssueTitleTextView;
    public static final int viewReportedIssuesListItemIssueDescriptionTextView = R.id.viewReportedIssuesListItemIssueDescriptionTextView;
    public static final int countryItemView = R.id.countryItemView;
    // edit profile and its photo instructions
    public static final int profileName = R.id.edit_profile_name;
    /**
     * These fields drop the edit_profile_ prefix, and statusText maps to edit_profile_status, so
     * search for them by resource name.
     */
    public static final int statusText = R.id.edit_profile_status;
    public static final int photoButton = R.id.edit_profile_photo_button;
    public static final int saveButton = R.id.edit_profile_save;
    public static final int closeButton = R.id.edit_profile_close;
    public static final int photoImage = R.id.edit_profile_photo;
    public static final int photoText = R.id.edit_profile_photo_text;
    public static final int phoneNumber = R.id.edit_profile_phone_number;
    /**
     * INSTRUCTIONS_IMAGE maps to upload_instructions_close, and its siblings use the
     * upload_instructions_ prefix.
     */
    public static final int INSTRUCTIONS_IMAGE = R.id.upload_instructions_close;
    public static final int INSTRUCTIONS_BUTTON = R.id.upload_instructions_button;
    public static final int INSTRUCTIONS_TEXT = R.id.upload_instructions_text;
    /**
     * Maps directly to R.id.recyclerView under the same name.
     */
    public static final int recyclerView = R.id.recyclerView;
}
