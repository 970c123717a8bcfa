/*
 * Base class that builds a Retrofit endpoint proxy over OkHttp and runs requests with retries and
 * error mapping. initService creates the HTTP client, the callback executor, the Retrofit instance
 * and the default error mapper, using the overridable create hooks. executeRequest wraps the
 * handler's Call in a RetrofitCall, whose inner call is swapped on each retry, so the returned
 * object stays valid for the caller. Results are routed by outcome: a cancelled call goes to
 * onError; a handler exception or HTTP error is mapped, retried or passed to onFailure; a success
 * goes to onSuccess or onRawResponse. The no-argument constructor leaves every field null until
 * initService is called.
 */
package com.draledor.common.restservice;

import android.content.Context;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.ResponseConverterFactory;
import unnamed.RetrofitCall;
import unnamed.RawResponseCallback;
import unnamed.ResultCallback;
import unnamed.RetryPolicy;
import unnamed.RetrofitRequestHandler;
import unnamed.HttpErrorException;
import unnamed.RestServiceConfig;
import unnamed.ServiceErrorHandler;
import unnamed.ServiceErrorMapper;
import unnamed.SuspendableRequestExecutor;

public abstract class RestService<Endpoint> extends SuspendableRequestExecutor<Endpoint> {
    /**
     * Delivers Retrofit callbacks; shut down by cancelAllRequestsAndClearCaches and not recreated
     * anywhere here.
     */
    private ThreadPoolExecutor executor;
    private OkHttpClient httpClient;
    private Endpoint endpoint;
    private ServiceErrorHandler errorHandler;

    /**
     * Three core threads; callbacks run on these pool threads, not on the Android main thread.
     */
    protected ThreadPoolExecutor createCallbackExecutor() {
        return new ScheduledThreadPoolExecutor(3);
    }

    protected Converter.Factory createConverterFactory() {
        return GsonConverterFactory.create(new GsonBuilder().create());
    }

    /**
     * The default ignores the context; overrides receive it from the configuration.
     */
    protected OkHttpClient createHttpClient(Context applicationContext) {
        return new OkHttpClient.Builder().build();
    }

    public <ResponseType> Call executeRequest(final RetrofitRequestHandler<Endpoint, ResponseType> requestHandler, final ResultCallback<ResponseType> callback) {
        // handler.execute builds a fresh Call from the endpoint; the wrapper is what callers hold
        // and cancel.
        final RetrofitCall<ResponseType> retrofitCall = new RetrofitCall<>(requestHandler.execute(endpoint));

        retrofitCall.enqueue(new Callback<ResponseType>() {
            // One policy and one attempt counter per executeRequest, shared across retries because
            // this same callback instance is re-enqueued.
            final RetryPolicy retryPolicy = requestHandler.getRetryPolicy();
            private int attempts = 0;

            // Re-issues the request if the retry policy allows it; returns true when a retry was scheduled.
            private boolean retry(Throwable throwable){
                // shouldRetry sees the count before it is incremented. With getRetryCount 2,
                // failures at attempts 0 and 1 retry; the third failure, at attempts 2, reaches
                // the callback, so there are at most three calls.
                if (!retryPolicy.shouldRetry(throwable, attempts) || attempts >= retryPolicy.getRetryCount()){
                    return false;
                }

                attempts++;
                // The delay is asked for with the 1-based retry number, e.g. 1 for the first
                // retry.
                long backoff = retryPolicy.getDelayBeforeRetry(attempts);

                // A new Call is needed because a Retrofit Call can be executed only once.
                Call<ResponseType> call = requestHandler.execute(endpoint);
                retrofitCall.replaceCall(call);
                if(backoff > 0){
                    Callback<ResponseType> a1 = this;
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Each delayed retry gets its own Timer thread, cancelled once it
                            // fires so the thread ends.
                            timer.cancel();
                            retrofitCall.enqueue(a1);
                        }
                    }, backoff);
                } else {
                    retrofitCall.enqueue(this);
                }

                return true;
            }

            public void onResponse(Call<ResponseType> call, Response<ResponseType> response) {
                // A cancelled call reports onError with a null throwable rather than onFailure.
                if (call.isCanceled()){
                    callback.onError(null);
                    return;
                }
                try {
                    // Exceptions thrown by the handler go to the retry policy as thrown, without
                    // passing through handleError.
                    requestHandler.onResponse(response);
                } catch (Throwable e){
                    if (retry(e)){
                        return;
                    }
                    e.printStackTrace();
                    callback.onFailure(e);
                    return;
                }

                // Non-2xx: the HTTP error gets a handler-supplied cause and is mapped before the
                // retry decision, so the policy sees the mapped throwable.
                if (!response.isSuccessful()) {
                    HttpErrorException exception = new HttpErrorException(response);
                    Throwable rootCause = requestHandler.createRequestFailureRootCauseForFirebase();
                    exception.initCause(rootCause);
                    final Throwable mappedException = handleError(exception, response.raw().request());
                    if (retry(mappedException)){
                        return;
                    }
                    callback.onFailure(mappedException);
                } else {
                    // Raw callbacks get the unconverted body (an endpoint typed ResponseBody) instead
                    // of the decoded value; Retrofit leaves no readable body on response.raw().
                    if (callback instanceof RawResponseCallback){
                        RawResponseCallback<ResponseType> rawCallback = (RawResponseCallback<ResponseType>) callback;
                        rawCallback.onRawResponse((ResponseBody) response.body());
                    } else {
                        // body() can be null even on success, e.g. for an empty response.
                        callback.onSuccess(response.body());
                    }
                }
            }

            public void onFailure(Call<ResponseType> call, Throwable t) {
                if (call.isCanceled()){
                    callback.onError(t);
                    return;
                }
                // Transport failures are mapped against the failed call's request before the retry
                // decision.
                final Throwable mappedThrowable = handleError(t, call.request());
                if (retry(mappedThrowable)){
                    return;
                }
                callback.onFailure(mappedThrowable);
            }
        });

        return retrofitCall;
    }

    /**
     * errorHandler must be set; canHandle decides whether mapping applies, otherwise the throwable
     * passes through unchanged.
     */
    private Throwable handleError(Throwable throwable, Request request) {
        if (errorHandler.canHandle(throwable)) {
            return errorHandler.mapError(throwable, request);
        } else {
            return throwable;
        }
    }

    /**
     * Called from the constructor, so the create hooks run before subclass field initializers;
     * overrides must not depend on subclass fields.
     */
    public final void initService(Class<Endpoint> endpoint, RestServiceConfig configuration) {
        httpClient = createHttpClient(configuration.getApplicationContext());

        executor = createCallbackExecutor();

        // Retrofit consults converter factories in order, so ResponseConverterFactory gets the
        // first chance before the Gson converter.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(configuration.getBaseUrl()).addConverterFactory(new ResponseConverterFactory())
                .addConverterFactory(createConverterFactory())
                .callbackExecutor(executor)
                .callFactory(httpClient);

        Retrofit retrofit = retrofitBuilder.build();
        this.endpoint = retrofit.create(endpoint);

        // Default mapper; setErrorHandler can replace it after construction.
        errorHandler = new ServiceErrorMapper();
    }

    public RestService(Class<Endpoint> endpoint, RestServiceConfig configuration) {
        initService(endpoint, configuration);
    }

    public void clearCache() {
        // cache() is null when the client has no cache, as with the default client.
        if (httpClient.cache() == null) {
            return;
        }
        try {
            httpClient.cache().evictAll();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void cancelAllRequestsAndClearCaches() {
        // Shuts down the callback executor first; the cache steps below run only if a cache
        // exists.
        this.executor.shutdownNow();

        if (this.httpClient.cache() == null) {
            return;
        }

        try {
            this.httpClient.cache().evictAll();
            // Runs after evictAll; cleanDirectory only marks the cache directory's files for
            // deletion when the JVM exits.
            this.cleanDirectory(this.httpClient.cache().directory());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void cleanDirectory(File dirPath) {
        File[] files;
        // listFiles returns null on an I/O error, so that case returns early like a missing
        // directory.
        if (!dirPath.exists() || !dirPath.isDirectory() || (files = dirPath.listFiles()) == null) {
            return;
        }
        for (File file : files) {
            // Only direct children are marked, and deletion waits for JVM exit; nested directories
            // are not walked.
            file.deleteOnExit();
        }
    }

    @Override
    public Endpoint getEndpoint() {
        return this.endpoint;
    }

    @Override
    public ServiceErrorHandler getErrorHandler() {
        return this.errorHandler;
    }

    /**
     * Leaves all fields null; initService must run before executeRequest or clearCache.
     */
    public RestService() {
    }

    public final void setErrorHandler(ServiceErrorHandler serviceErrorHandler) {
        this.errorHandler = serviceErrorHandler;
    }
}
