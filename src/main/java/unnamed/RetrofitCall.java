package unnamed;

import java.io.IOException;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The handle RestService gives its callers: it forwards to the current Retrofit call, which a
 * retry replaces. Cancelling it cancels the current call and every later replacement.
 */
public final class RetrofitCall<T> implements Call<T> {
    private volatile Call<T> call;
    private volatile boolean canceled;

    public RetrofitCall(Call<T> call) {
        this.call = call;
    }

    public void replaceCall(Call<T> newCall) {
        this.call = newCall;
        if (canceled) {
            newCall.cancel();
        }
    }

    @Override
    public Response<T> execute() throws IOException {
        return call.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        call.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        canceled = true;
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return canceled || call.isCanceled();
    }

    @Override
    public Call<T> clone() {
        return new RetrofitCall<>(call.clone());
    }

    @Override
    public Request request() {
        return call.request();
    }

    @Override
    public Timeout timeout() {
        return call.timeout();
    }
}
