/*
 * Defines the analytics contract: screen views, named events with a Bundle of parameters, and a
 * driver-scoped user property. Three nested enums hold the strings for event names, parameter
 * names and parameter values. Each enum exposes its string through getValue, which can differ from
 * name(). A set of int error codes covers default and photo failure cases.
 */
package com.norrono.driver.kit.model;

import android.os.Bundle;

public interface EventLogger {
    /**
     * Interface fields are implicitly public static final, so this key and the codes below are
     * compile-time constants shared by every implementation.
     */
    String KEY_USER_PROPERTY_DRIVER_ID = "driver_id";
    /**
     * -1 lies outside the 3001 to 3005 range below, so it cannot be mistaken for a specific photo
     * failure code.
     */
    int ERROR_CODE_DEFAULT = -1;
    /**
     * The five consecutive codes run from 3001 to 3005. ParamValue has entries with matching names
     * (NO_FACE, MULTIPLE_FACE, FACE_AREA, FACE_ORIENTATION, TEXT), but nothing in this interface
     * links a code to its value.
     */
    int ERROR_CODE_NO_FACE = 3001;
    int ERROR_CODE_MULTIPLE_FACE = 3002;
    int ERROR_CODE_PHOTO_FAIL_FACE_AREA = 3003;
    int ERROR_CODE_PHOTO_FAIL_FACE_ORIENTATION = 3004;
    int ERROR_CODE_PHOTO_FAIL_TEXT = 3005;

    /**
     * The screen name is a plain String; no enum here constrains it.
     */
    void logView(String screenName);

    /**
     * eventName is a String, so EventName.getValue() fits it. params is an Android Bundle, whose
     * keys are Strings.
     */
    void logEvent(String eventName, Bundle params);

    /**
     * Only an int driver ID is accepted; KEY_USER_PROPERTY_DRIVER_ID is the one user-property key
     * defined here.
     */
    void setUserProperties(int driverId);

    /**
     * Parameter keys. Most strings equal the lower-cased constant name, for example SCREEN_SOURCE
     * gives "screen_source", but not all. LOCATION_PERMISSION_TYPE gives "loc_perm_type" and
     * LOCATION_DISPLACEMENT gives "displacement", so match logged data by string, not by constant
     * name.
     */
    enum ParamName {
        SCREEN_SOURCE("screen_source"),
        CLICK("click"),
        SORT_TYPE("sort_type"),
        NUMBER_OF_DAYS("number_of_days"),
        VEHICLE_CLASS("vehicle_class"),
        FINAL_STATE("final_state"),
        SOURCE("source"),
        RIDE_STATE("ride_state"),
        RIDE_TYPE("ride_type"),
        TRANSITION_TO("transition_to"),
        TRANSPORTATION_TYPE("transportation_type"),
        RIDE_LABEL("ride_label"),
        COPY_FIELD("copy_field"),
        RIDE_ID("ride_id"),
        STATE_ACTION("state_action"),
        RIDE_COUNT("ride_count"),
        DAY("day"),
        SELECTED_OPTION("selected_option"),
        SEQUENCE_NUMBER("sequence_number"),
        MONTH_NAME("month_name"),
        DATE_OPTION("date_option"),
        TIME_OPTION("time_option"),
        BRAND("brand"),
        TITLE("title"),
        ACRISS("acriss"),
        ACTION("action"),
        EXTRA_HRS("extra_hrs"),
        OPTION_NAME("option_name"),
        CURRENT_VERSION("current_version"),
        REASON("reason"),
        URL("url"),
        STATUS_CODE("status_code"),
        HTTP_METHOD("http_method"),
        CORELATION_ID("corelation_id"),
        UPDATE_TYPE("update_type"),
        KPI("kpi"),
        PERFORMANCE("performance"),
        IMAGE_COUNT("image_count"),
        RESPONSE("response"),
        RETURN_REASON_SELECTED("return_reason_selected"),
        IS_GRANTED("is_granted"),
        IS_BACKGROUND_PERMISSION("is_background_permission"),
        LOCATION_PERMISSION_TYPE("loc_perm_type"),
        LOCATION_PERMISSION_OPTION("loc_perm_slct"),
        LOCATION_DISPLACEMENT("displacement"),
        /**
         * Logs as the bare key "active", not "ride_state_active"; the semicolon after it ends the
         * constant list.
         */
        RIDE_STATE_ACTIVE("active");

        /**
         * The string that getValue returns. Renaming the constant leaves it unchanged, while
         * editing the literal changes what every caller receives.
         */
        private final String value;

        ParamName(String value) {
            this.value = value;
        }

        /**
         * Returns the stored string rather than name(), which is why the two can differ.
         */
        public final String getValue() {
            return value;
        }
    }

    /**
     * Parameter values. As with ParamName, the strings need not follow the constant names:
     * MYDRIVER_AREAS gives "profile_mydriver_areas" and VEHICLE_SELCTION gives "select_vehicle".
     */
    enum ParamValue {
        ENTER_PIN("enter_pin"),
        RIDE_DETAIL_VIEW("ride_detail_view"),
        CLOSE("close"),
        SUPPORT_NUMBER_SELECTED("support_number_selected"),
        MORE("more"),
        TIME("time"),
        DISTANCE("distance"),
        MY_RIDES("my_rides"),
        AVAILABLE_RIDES("available_rides"),
        NEW_RIDES("new_rides"),
        PAST_RIDES("past_rides"),
        ON("on"),
        OFF("off"),
        FROM_DATE("from_date"),
        TO_DATE("to_date"),
        FROM_TIME("from_time"),
        TO_TIME("to_time"),
        PICKUP("pickup"),
        DROP("drop"),
        CANCEL("cancel"),
        END("end"),
        CHANGE_VEHICLE("change_vehicle"),
        OK("ok"),
        MYDRIVER_AREAS("profile_mydriver_areas"),
        LOGOUT("profile_logout"),
        DATA_POLICY("profile_datapolicy"),
        ANALYTICS_POLICY("profile_analyticsnotice"),
        FAQ("faq"),
        NO_FACE("no_face"),
        MULTIPLE_FACE("multiple_faces"),
        FACE_AREA("face_area"),
        FACE_ORIENTATION("face_orientation"),
        TEXT("text"),
        VEHICLE_SELCTION("select_vehicle"),
        CONTACT_US("contact_us"),
        PROFILE("profile"),
        LEAVE("leave"),
        CHANGE("change"),
        CARD_CLICK("card_click"),
        BUTTON_CLICK("button_click"),
        /**
         * The only upper-case string in this enum: RESERVED.getValue() returns "RESERVED", not
         * "reserved".
         */
        RESERVED("RESERVED"),
        RIDE_CONFIRMATION("ride_confirmation"),
        CONFIRM("confirm"),
        /**
         * Returns "contact_support", the same string as EventName.CONTACT_SUPPORT. The two are
         * separate enum types, so one cannot be passed where the other is expected.
         */
        CONTACT_SUPPORT("contact_support"),
        /**
         * The constant names share the UPDATE_TYPE prefix with ParamName.UPDATE_TYPE, but their
         * strings drop it and are just "email" and "s3".
         */
        UPDATE_TYPE_EMAIL("email"),
        UPDATE_TYPE_S3("s3"),
        RIDE_CONFIRM("ride_confirm"),
        PRE_RIDE_TRACKING("preride_tracking"),
        RIDE_ARRIVED("ride_arrived"),
        ON_RIDE_TRACKING("onride_tracking"),
        RIDE_END("ride_end");

        private final String value;

        ParamValue(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * Event names for logEvent's first argument. Several entries carry a "cstm_" prefix that their
     * constant names lack; for example, INVALID_LOCATION logs as "cstm_invalid_location_received".
     */
    enum EventName {
        GET_PIN("get_pin"),
        CONTACT_SUPPORT("contact_support"),
        CONTACT_SUPPORT_ACTIVITY("contact_support_activity"),
        SUPPORT_FEEDBACK("support_feedback"),
        SUPPORT_FAQ("support_faq"),
        SUBMIT_PIN("submit_pin"),
        RESEND_PIN("resend_pin"),
        AVAILABLE_RIDES_FILTER_SUBMIT("available_rides_filter_submit"),
        AVAILABLE_RIDES_NOTIFICATION("available_rides_notification"),
        AVAILABLE_RIDES_NEW_RIDES_TOAST_SHOW("available_rides_new_rides_toast_show"),
        AVAILABLE_RIDES_NEW_RIDES_TOAST_CLICK("available_rides_new_rides_toast_click"),
        RIDE_CARD_CLICK("ride_card_click"),
        DUTY_STATUS("duty_status"),
        TIME_SLOT_CARD("time_slot_card"),

        LOAD_MORE_RIDE("load_more_ride"),
        ACTIONABLE_RIDE_CARD_CLICK("actionable_ride_card_click"),
        NEW_RIDES_SCREEN_BACK("new_rides_screen_back"),
        RIDE_DETAIL_CONTACT_SUPPORT("ride_detail_contact_support"),
        RIDE_DETAIL_CALL_CUSTOMER("ride_detail_call_customer"),
        RIDE_DETAIL_ROUTE_NAVIGATION_BUTTON("ride_detail_route_navigation_button"),
        RIDE_DETAIL_VEHICLE_CHANGE("ride_detail_vehicle_change"),
        RIDE_DETAIL_REASSIGN_RIDE("ride_detail_reassign_ride"),
        /**
         * The constant name and string diverge: this logs as "end_active_ride_dialog_click",
         * without the ride_detail prefix.
         */
        RIDE_DETAIL_END_ACTIVE_RIDE_RIDE_DIALOG_CLICK("end_active_ride_dialog_click"),
        RIDE_DETAIL_RIDE_STATE_ACTION("ride_detail_ride_state_action"),
        RIDE_DETAILS_VIEW_COPY_SELECT("ride_detail_view_copy_select"),
        RIDE_DETAILS_VIEW_ADD_TO_CALENDAR("ride_detail_view_add_to_calendar"),
        NAME_BOARD("name_board"),
        NOTE_FROM_CUSTOMER("note_from_customer"),
        SELECT_VEHICLE_SCREEN_CLOSE("select_vehicle_screen_close"),
        AVAILABLE_VEHICLE_CARD_SELECT("available_vehicle_card_select"),
        BLOCKED_VEHICLE_CALL_SELECT("blocked_vehicle_call_select"),
        SELECT_VEHICLE_NEXT("select_vehicle_next"),
        VEHICLE_SEARCH_CLICK("vehicle_search_click"),
        VEHICLE_SEARCH_CLOSE("vehicle_search_close"),
        VEHICLE_SCREEN_AVAILABLE_TAB("vehicle_screen_available_tab"),
        VEHICLE_SCREEN_BLOCKED_TAB("vehicle_screen_blocked_tab"),
        BOTTOM_NAVIGATION("bottom_nav"),
        MYDRIVER_AREA_SCREEN_BACK("mydriver_area_screen_back"),
        PAST_RIDE_MONTH_SELECT("past_ride_month_select"),
        MONTHLY_VIEW_SCREEN_BACK("monthly_view_screen_back"),
        /**
         * This constant and FILTERS_SCREEN_RESET add "available_rides" to their strings, which the
         * constant names omit.
         */
        FILTERS_SCREEN_CLOSE("filters_available_rides_screen_close"),
        FILTERS_SCREEN_RESET("filters_available_rides_screen_reset"),
        FILTERS_SORT_SELECT("filters_sort_select"),
        FILTERS_DATE_SELECT("filters_date_select"),
        FILTERS_TIME_SELECT("filters_time_select"),
        /**
         * The brand and title checkbox events use the singular "filter_" prefix, unlike the
         * "filters_" strings above them.
         */
        FILTERS_VEHICLE_CLASS_BRAND_CHECKBOX_SELECTED("filter_vehicle_brand_checkbox"),
        FILTERS_VEHICLE_CLASS_TITLE_CHECKBOX_SELECTED("filter_vehicle_title_checkbox"),
        REASSIGN_RIDE_CLOSE("reassign_ride_close"),
        REASSIGN_RIDE_SELECT("reassign_ride_select"),
        RETURN_RIDE("return_ride"),
        RETURN_RIDE_CLOSE("return_ride_close"),
        RETURN_RIDE_CANCEL("return_ride_cancel"),
        RETURN_RIDE_POLICY("return_ride_policy"),
        RETURN_RIDE_POLICY_CLOSE("return_ride_policy_close"),
        RETURN_RIDE_SUBMIT("return_ride_submit"),
        RETURN_RIDE_SUBMIT_POP_UP("return_ride_policy_submit_pop_up"),
        RETURN_RIDE_SUBMIT_POP_UP_CANCEL("return_ride_submit_pop_up_cancel"),
        RETURN_RIDE_NOT_POSSIBLE("return_ride_not_possible"),
        ACCEPT_RIDE_DIALOG("accept_ride_dialog"),
        ARRIVAL_GEOFENCE_VIOLATION_CANCEL("arrival_geofence_violation_cancel"),
        ARRIVAL_GEOFENCE_VIOLATION_CONTINUE("arrival_geofence_violation_continue"),
        END_RIDE_DIALOG("end_ride_dialog"),
        PERSONAL_DETAILS_SCREEN_BACK("personal_details_screen_back"),
        LOGOUT_DIALOG("logout_dialog"),
        LEAVE_VEHICLE_DIALOG("leave_vehicle_dialog"),
        FORCE_UPDATE("force_update"),
        PROFILE_EDIT_BUTTON("profile_edit_button"),
        PROFILE_EDIT_CANCEL_BUTTON("profile_edit_cancel_button"),
        PROFILE_EDIT_ICON("photo_edit_icon"),
        PHOTO_INFO_TAKE_PICTURE("photo_info_screen_take_picture"),
        PHOTO_INFO_SCREEN_CLOSE("photo_info_screen_close"),
        /**
         * This and PHOTO_INTRUSIVE_CLOSE log under "forced_photo_" strings, so "intrusive" never
         * appears in the logged names.
         */
        PHOTO_INTRUSIVE_UPLOAD("forced_photo_upload_popup_proceed"),
        PHOTO_INTRUSIVE_CLOSE("forced_photo_popup_close"),
        PHOTO_UPLOAD_SUCCESS("photo_upload_success"),
        PHOTO_FAILURE("photo_failure"),
        PULL_TO_REFRESH_AVAILABLE_RIDES("pull_to_refresh_available_rides"),
        PULL_TO_REFRESH_MY_RIDES("pull_to_refresh_my_rides"),
        NON_FATAL("non_fatal"),
        MORE_OPTION_SELECTION("more_option_selection"),
        RIDE_CONFIRMATION_ALERT("ride_confirmation_alert"),
        MY_AREA_SWITCH_ON("profile_mydriver_areas_switch_on"),
        MY_AREA_SWITCH_OFF("profile_mydriver_areas_switch_off"),
        ALERT_NO_VEHICLE("no_vehicle_popup_shown"),
        ALERT_UPDATE_RIDE_VEHICLE("update_ride_vehicle_popup_shown"),
        ALERT_WRONG_VEHICLE("wrong_vehicle_popup_shown"),
        ALERT_UPCOMING_RIDE("upcoming_ride_popup_shown"),
        ALERT_START_RIDE("start_ride_popup_shown"),
        ALERT_END_RIDE("end_ride_popup_shown"),
        ALERT_RIDE_REMINDER("ride_reminder_popup_shown"),
        DRIVER_APP_LOG("driver_app_log"),
        KPI_DETAIL_CLICK("kpi_detail_click"),
        PERFORMANCE_INFO("performance_info"),
        PERFORMANCE_CLOSE("ride_performance_close"),
        PERFORMANCE_ACK("ride_performance_acknowledgement"),
        KPI_REPORT_ISSUE("ride_kpi_report_issue"),
        REPORT_ISSUE_KPI_SUBMIT("report_issue_kpi_submit"),
        REPORT_ISSUE_UPLOAD("report_issue_upload"),
        SAFETY_SCREEN_DISPLAY("safety_screen_display"),
        SAFETY_SCREEN_CLOSE("safety_screen_close"),
        MORE_OPTIONS_SHOW_QR("more_options_show_qr"),
        QA_CODE_SHARE_LINK("qr_code_share_link"),
        QR_CODE_SAVE("qr_code_save"),
        FAVORITE_DRIVER_INFO_POP_UP("favorite_driver_info_profile_pop_up"),
        RIDE_DETAILS_FAVORITE_DRIVER_INFO_CLICK("ride_details_favorite_driver_info_click"),
        APP_TO_BACKGROUND("app_to_background"),
        APP_TO_FOREGROUND("app_to_foreground"),
        LOCATION_PERMISSION_ACCESS("location_permission_access"),
        INVALID_LOCATION("cstm_invalid_location_received"),
        LOCATION_PERMISSION_OPTION_SELECTED("cstm_dev_loc_perm_opt_slct"),
        LOCATION_PERMISSION_TYPE_SELECTED("cstm_dev_loc_perm_type_slct"),
        LOCATION_LOCATION_TRACKING_CHANGED("cstm_loc_tracking_changed"),
        RIDE_STATE_UPDATED("cstm_ride_state_updated");

        /**
         * Same pattern as the other two enums: one fixed string per constant, set once in the
         * constructor.
         */
        private final String value;

        EventName(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }
}
