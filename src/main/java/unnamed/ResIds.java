/*
 * Gives string resource ids short static names. The snake_case fields keep the resource's own
 * name, while the camelCase fields near the end take a new name that drops part of the resource
 * name, so a field's name is not always a safe guide to its string.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Resources of the ride performance pages: the checklist labels, the KPI pages' texts, the info
 * dialog and the report-issue tooltip.
 */
public final class ResIds {
    public static final int issue_active_note = R.string.issue_active_note;
    public static final int ride_performance_confirmed_on_time = R.string.ride_performance_confirmed_on_time;
    public static final int ride_performance_app_open_enroute_pickup = R.string.ride_performance_app_open_enroute_pickup;
    public static final int ride_performance_arrived_on_time = R.string.ride_performance_arrived_on_time;
    public static final int ride_performance_ride_started = R.string.ride_performance_ride_started;
    public static final int ride_performance_app_open_during_ride = R.string.ride_performance_app_open_during_ride;
    public static final int ride_performance_completed_on_time = R.string.ride_performance_completed_on_time;
    public static final int ride_performance_info_title = R.string.ride_performance_info_title;
    public static final int ride_performance_info_message = R.string.ride_performance_info_message;
    public static final int info_dialog_button = R.string.info_dialog_button;
    /**
     * These three ids each have a counterpart among the camelCase fields below that points to a
     * different string. For example, appActionDescription is not app_action_description, so pick
     * by resource name, not field name.
     */
    public static final int app_action_description = R.string.app_action_description;
    public static final int pick_up_description = R.string.pick_up_description;
    public static final int do_not_kill_app_title = R.string.do_not_kill_app_title;
    /**
     * The names leave out the during_ride part of the resource, so doNotKillAppTitle points to
     * do_not_kill_app_during_ride_title, not to do_not_kill_app_title.
     */
    public static final int appActionDescription = R.string.app_action_during_ride_description;
    public static final int duringRideDescription = R.string.during_ride_description;
    public static final int doNotKillAppTitle = R.string.do_not_kill_app_during_ride_title;
    public static final int reportIssueTooltip = R.string.report_issue_tooltip;
}
