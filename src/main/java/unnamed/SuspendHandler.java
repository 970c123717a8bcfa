/*
 * Base for Retrofit request handlers run as Kotlin suspend calls: subclasses supply
 * executeSuspend, the legacy execute path throws unless overridden, and onError and onResponse
 * only null-check their arguments.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public abstract class SuspendHandler<Endpoint, Result> extends RetrofitRequestHandler<Endpoint, Result> {
  /**
   * Follows the Kotlin suspend calling shape: the Response arrives through the continuation or as
   * the returned Object.
   */
  public abstract Object executeSuspend(Endpoint interFace,
      Continuation<? super Response<Result>> continuation);

  public void onError(Throwable throwable) {
    Intrinsics.checkNotNullParameter(throwable, "throwable");
  }

  @Override
  public Call<Result> execute(Endpoint interFace) {
    throw new LegacyExecutionException("If you want to use this request with the legacy execution method please override");
  }

  @Override
  public void onResponse(Response<Result> response) throws Throwable {
    Intrinsics.checkNotNullParameter(response, "response");
  }
}
