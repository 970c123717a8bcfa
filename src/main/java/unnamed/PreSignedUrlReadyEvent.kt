package unnamed

import com.norrono.driver.kit.model.MdPreSignedUrl

/**
 * The upload URL of an accepted profile photo and the file name to report after the upload.
 */
data class PreSignedUrlReadyEvent(val url: MdPreSignedUrl)
