/*
 * Turns request failures into the app's own error types. The parent mapper classifies the cause
 * first. For HTTP errors, the error body is then read as JSON into an MdError, which is wrapped in
 * a server-side, unauthorized, access-restricted or client-side exception carrying the status
 * code.
 */
package unnamed

import com.google.gson.Gson
import com.norrono.driver.kit.model.error.MdAccessRestrictedException
import com.norrono.driver.kit.model.error.MdClientSideException
import com.norrono.driver.kit.model.error.MdError
import com.norrono.driver.kit.model.error.MdServerSideException
import com.norrono.driver.kit.model.error.MdUnauthorizedException
import java.io.IOException
import okhttp3.Request

class MdErrorMapper : ServiceErrorMapper() {

    private val gson = Gson()

    /**
     * The cause is cast to HttpErrorException, so any other cause throws here. The OkHttp body is
     * consumed by string(), so the body can be parsed only once per error.
     */
    @Throws(IOException::class)
    private fun parseMdError(error: Throwable): MdError = gson.fromJson(
        (error as HttpErrorException).response.errorBody()
            ?.string(), MdError::class.java
    )

    /**
     * Needs status 401 plus either field equal to "unauthorized". A 401 with errorConstant "x"
     * fails both checks and becomes MdClientSideException.
     */
    private fun isUnauthorized(sxError: SxError, mdError: MdError): Boolean =
        sxError.httpStatusCode == 401 && (mdError.errorConstant == "unauthorized" || mdError.errorMessage == "unauthorized")

    /**
     * Only errorConstant is compared here; errorMessage is not consulted for 403.
     */
    private fun isAccessRestricted(sxError: SxError, mdError: MdError): Boolean =
        sxError.httpStatusCode == 403 && mdError.errorConstant == "access_restricted"

    override fun convertError(cause: Throwable, request: Request): Throwable {

        // The parent's result picks the branch and is also returned whenever no Md exception gets
        // built.
        val sxError = super.convertError(cause, request)

        if (sxError is SxServerException) {
            try {
                return MdServerSideException(
                    "Error on server side",
                    parseMdError(cause),
                    (cause as HttpErrorException).statusCode
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (sxError is SxError) {
            try {
                val mdError = parseMdError(cause)
                if (isUnauthorized(sxError, mdError)) {
                    return MdUnauthorizedException(
                        "Unauthorized for request",
                        mdError,
                        (cause as HttpErrorException).statusCode
                    )
                } else if (isAccessRestricted(sxError, mdError)) {
                    return MdAccessRestrictedException(
                        "Access Restricted",
                        mdError,
                        (cause as HttpErrorException).statusCode
                    )
                }
                return MdClientSideException(
                    "Server responded with client error",
                    mdError,
                    (cause as HttpErrorException).statusCode
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Reached when mapping failed (an unparsable body, or a cause that is not an
        // HttpErrorException) or when the error is of neither kind.
        return sxError
    }

    companion object

}
