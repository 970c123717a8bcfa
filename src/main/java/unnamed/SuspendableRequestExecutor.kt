/*
 * Runs a handler-supplied suspending call against the subclass's endpoint on a background
 * coroutine context. The response is passed to the handler and checked for HTTP success, and each
 * failure is mapped through errorHandler. A failure can come from the call itself, from onResponse
 * or from a non-success status. Failures go to checkAndPerformSuspendingRetry, which asks the
 * handler's retryPolicy whether to wait and call executeRawRequest again with the next attempt
 * number. Only when retrying stops does the handler's onError run and the error get thrown.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.Response
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Class that abstracts the details of executing a request based on Coroutines. Each request is parametrized by Handler and the Endpoint for the request
 *
 * @param Endpoint type of the endpoint for the request
 */
abstract class SuspendableRequestExecutor<Endpoint>(
    private val backgroundContext: CoroutineContext = CoroutineContextProvider.backgroundContext()
) {

    abstract val endpoint: Endpoint
    abstract val errorHandler: ServiceErrorHandler

    /**
     * Returns only the body; a null body throws NullPointerException here, outside the error
     * mapping done in executeRawRequest.
     */
    suspend fun <ResponseType> executeRequest(f: SuspendHandler<Endpoint, ResponseType>): ResponseType {
        val body = withContext(backgroundContext) {
            executeRawRequest(f).body()!!
        }
        return body
    }

    suspend fun <ResponseType> executeRawRequest(q: SuspendHandler<Endpoint, ResponseType>, currentAttempt: Int = 0): Response<ResponseType> {
        return withContext(backgroundContext) {
            try {
                logCancellation(this, "Request got canceled before network request")
                // call API client
                val res = try {
                    q.executeSuspend(endpoint)
                } catch (t: Throwable) {
                    // A failed call (timeout, no connection) goes to the retry policy as well.
                    return@withContext checkAndPerformSuspendingRetry(handleError(t, null), q, currentAttempt)
                }
                logCancellation(this, "Request got canceled after network before it was handled")
                try {
                    // onResponse runs before the success check, so it also sees error responses.
                    // Its exceptions go to the retry path without being mapped first.
                    q.onResponse(res)
                } catch (t: Throwable) {
                    return@withContext checkAndPerformSuspendingRetry(t, q, currentAttempt)
                }

                if (!res.isSuccessful) {
                    val httpError = HttpErrorException(res)
                    // The HTTP error carries the handler-built root cause before it is mapped and
                    // considered for retry.
                    httpError.initCause(q.createRequestFailureRootCauseForFirebase())
                    return@withContext checkAndPerformSuspendingRetry(
                        handleError(httpError, res.raw().request),
                        q,
                        currentAttempt
                    )
                }

                // Reached only when the call, onResponse and the status check all succeed.
                res
            } catch (t: Throwable) {
                // Anything that escapes is mapped again, including errors rethrown once retrying
                // stops, even those coming back from deeper retry attempts.
                throw handleError(t, null)
            }
        }
    }

    /**
     * Retries only while the policy accepts the error and currentAttempt is below retryCount. With
     * retryCount 2, attempts 0, 1 and 2 give up to three calls in all. onError is called once, on
     * the final failure.
     */
    suspend fun <ResponseType> checkAndPerformSuspendingRetry(t: Throwable, q: SuspendHandler<Endpoint, ResponseType>, currentAttempt: Int): Response<ResponseType> {
        logCancellation(coroutineContext, "Request got canceled before retry")
        return q.retryPolicy.run {
            if (shouldRetry(t, currentAttempt) && currentAttempt < retryCount) {
                delay(getDelayBeforeRetry(currentAttempt))
                executeRawRequest(q, currentAttempt = currentAttempt + 1)
            } else {
                q.onError(t)
                throw t
            }
        }
    }

    /**
     * Errors the handler cannot handle are returned unchanged.
     */
    private fun handleError(t: Throwable, request: Request?): Throwable {
        var error: Throwable = t
        if (errorHandler.canHandle(t)) {
            error = errorHandler.mapError(t, request)
        }
        return error
    }
}
