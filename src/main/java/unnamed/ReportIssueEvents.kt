package unnamed

import com.norrono.driver.kit.model.MdPerformanceCase
import com.norrono.driver.kit.model.MdScreenshot
import com.norrono.driver.kit.model.response.MdIssueItem

/*
 * The events of reporting an issue (ReportIssuePresenter <-> ReportIssueSubscriber): presigned URL,
 * attachment zip and upload, the report itself, and the list of the driver's reported issues.
 */

/** Asks for a presigned URL to upload a report's attachments to. */
class PreSignedUrlRequest

/** The URL to PUT the attachments to ([preSignedUrl]) and the name the server knows them by. */
data class PreSignedUrlReceivedEvent(val preSignedUrl: String, val fileName: String)

class PreSignedUrlFailedEvent

/** Zips [screenshots] and the feedback file as [fileName] and uploads them to [partName] (the URL). */
data class CreateAttachmentEvent(val partName: String, val screenshots: List<MdScreenshot>, val fileName: String)

class AttachmentUploadedEvent

class AttachmentUploadFailedEvent

class ReportIssueSucceededEvent

class ReportIssueFailedEvent

/** The report screen goes away after its success message. */
class CloseReportIssueEvent

/** Asks for every issue the driver has reported. */
class AllIssuesRequest

data class AllIssuesReceivedEvent(val issues: List<MdIssueItem>)

class AllIssuesFailedEvent

/** A performance issue report was sent: [response] "success" or "failure", with [imageCount] screenshots. */
data class ReportIssueKpiSubmitEvent(val rideId: String, val performanceCase: MdPerformanceCase, val response: String, val imageCount: Int)

/** A performance issue's attachments were uploaded: [response] "success" or "failure". */
data class ReportIssueUploadEvent(val rideId: String, val performanceCase: MdPerformanceCase, val response: String)
