/*
 * Drives the report-issue screen for one ride performance case. bindPerformance stores the
 * reservation id and case, picks a status message for the case, and pushes that message and a
 * warning naming the reservation to the view. getTitle, getReservationId and getTag read that
 * stored state. reportResult and attachmentResult post events on the shared AppEventBus carrying
 * the reservation id, the case and the given status.
 */
package unnamed;

import com.norrono.driver.kit.model.MdPerformanceCase;
import com.norrono.driver.kit.model.response.MdRidePerformanceResponse;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationPerformancePresenter extends ReportIssuePresenter {

  private final ScreenshotView view;

  /**
   * Stays empty until bindPerformance copies it from the response.
   */
  private String reservationId = "";

  private MdPerformanceCase performanceCase;

  private String statusText = "";

  public ReservationPerformancePresenter(ScreenshotView view) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "view");

    this.view = view;
  }

  /**
   * This must run before getTag, reportResult or attachmentResult. Until it runs,
   * performanceCase is null and those methods report it as uninitialized.
   */
  public void bindPerformance(
      MdPerformanceCase performanceCase, MdRidePerformanceResponse performanceResponse) {
    Intrinsics.checkNotNullParameter(performanceCase, "performanceCase");
    Intrinsics.checkNotNullParameter(performanceResponse, "performanceResponse");

    reservationId = performanceResponse.getReservationId();
    // The case is stored before any resource lookup, so getTag and the result methods can use it
    // even if a lookup below throws.
    this.performanceCase = performanceCase;
    String statusText;
    // Each handled case maps to one string resource; any other case leaves the message empty.
    switch (performanceCase) {
      case CONFIRMED_ON_TIME:
        statusText = this.view.getContext().getString(StringIds.app_kept_open_did_not_confirm);
        Intrinsics.checkNotNullExpressionValue(
            statusText,
            "{\n                view.g…ot_confirm)\n            }");
        break;

      case APP_OPEN_ENROUTE_PICKUP:
        statusText = this.view.getContext().getString(StringIds.enroute_app_kept_closed_pickup);
        Intrinsics.checkNotNullExpressionValue(
            statusText,
            "view.getContext().getStr…e_app_kept_closed_pickup)");
        break;

      case ARRIVED_ON_TIME:
        // Only this case depends on the response: arrivedWithinPickUp true picks the
        // did-not-arrive text, and false picks the not-marked text.
        statusText =
            view.getContext()
                .getString(
                    performanceResponse.getArrivedWithinPickUp()
                        ? StringIds.app_kept_open_did_not_arrive
                        : StringIds.enroute_app_not_marked);
        Intrinsics.checkNotNullExpressionValue(
            statusText,
            "{\n            view.getCo…ide_not_marked)\n        }");
        break;

      case APP_OPEN_DURING_RIDE:
        statusText = this.view.getContext().getString(StringIds.issue_app_kept_closed_ride);
        Intrinsics.checkNotNullExpressionValue(
            statusText,
            "view.getContext().getStr…sue_app_kept_closed_ride)");
        break;

      case COMPLETED_ON_TIME:
        statusText =
            this.view.getContext().getString(StringIds.ride_on_time_app_kept_open_not_end);
        Intrinsics.checkNotNullExpressionValue(
            statusText,
            "{\n                view.g…id_not_end)\n            }");
        break;

      default:
        statusText = "";
        break;
    }

    // The text is stored before it is shown, so getTitle returns exactly what the view
    // displays.
    this.statusText = statusText;

    this.view.showMessage(statusText);

    // The warning is formatted with the reservation id, so it must be read after reservationId is
    // assigned above.
    this.view.showWarning(
        this.view.getContext().getString(StringIds.report_issue_dialog_warning_text, reservationId));
  }

  @Override
  public String getTitle() {
    return statusText;
  }

  @Override
  public String getReservationId() {
    return reservationId;
  }

  @Override
  public String getTag() {
    // Throws an uninitialized-property exception instead of building a tag from a null case.
    MdPerformanceCase performanceCase = this.performanceCase;
    if (performanceCase == null) {
      Intrinsics.throwUninitializedPropertyAccessException("performanceCase");
      performanceCase = null;
    }
    // Example: reservation id R1 gives R1, an underscore, then the case key from RideHelper.
    return reservationId + '_' + RideHelper.INSTANCE.getPerformanceCaseKey(performanceCase);
  }

  @Override
  public void reportResult(String status) {
    Intrinsics.checkNotNullParameter(status, "status");
    AppEventBus eventBus = AppEventBus.INSTANCE;
    // The event also carries how many screenshots getScreenshots() holds at this moment, so
    // attachments added later are not counted.
    String reservationId = this.reservationId;
    MdPerformanceCase performanceCase = this.performanceCase;
    if (performanceCase == null) {
      Intrinsics.throwUninitializedPropertyAccessException("performanceCase");
      performanceCase = null;
    }
    eventBus.post(
        new ReportIssueKpiSubmitEvent(reservationId, performanceCase, status, getScreenshots().size()));
  }

  @Override
  public void attachmentResult(String status) {
    Intrinsics.checkNotNullParameter(status, "status");
    AppEventBus eventBus = AppEventBus.INSTANCE;
    String reservationId = this.reservationId;
    MdPerformanceCase performanceCase = this.performanceCase;
    if (performanceCase == null) {
      Intrinsics.throwUninitializedPropertyAccessException("performanceCase");
      performanceCase = null;
    }
    // Unlike reportResult, the upload event carries no screenshot count.
    eventBus.post(new ReportIssueUploadEvent(reservationId, performanceCase, status));
  }
}
