/*
 * The base class for a Retrofit request. Subclasses create the Call for an endpoint. They may
 * override the response hook and the retry policy, which defaults to no retries. The final helper
 * builds an exception whose stack trace names the concrete handler class.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Response;

public abstract class RetrofitRequestHandler<Endpoint, Result> {
   /**
    * Returns the Call for the given endpoint. This method only builds the Call; the code shown
    * does not enqueue or execute it.
    */
   public abstract Call<Result> execute(Endpoint endpoint);

   // Hook for subclasses; does nothing by default.
   public void onResponse(Response<Result> response) throws Throwable {
   }

   /**
    * Returns a new NoRetryPolicy on each call unless a subclass overrides it.
    */
   public RetryPolicy getRetryPolicy() {
      return new NoRetryPolicy();
   }

   /**
    * Replaces the stack trace with a single made-up frame, so the exception points at the subclass
    * rather than at where it was created.
    */
   public final RequestFailureException createRequestFailureRootCauseForFirebase() {
      RequestFailureException rootCause = new RequestFailureException();
      String className = this.getClass().getName();
      String simpleClassName = this.getClass().getSimpleName();
      // The frame names the runtime class, uses the method name "onRequestFailure" and the simple
      // class name as the file name, and gives -1 as the line number.
      StackTraceElement traceElem = new StackTraceElement(className, "onRequestFailure", simpleClassName, -1);
      rootCause.setStackTrace(new StackTraceElement[]{traceElem});
      return rootCause;
   }
}
