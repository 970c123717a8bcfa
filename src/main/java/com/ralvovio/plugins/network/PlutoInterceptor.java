/*
 * OkHttp interceptor that passes each request on unchanged and returns the downstream response as
 * is; @Keep stops code shrinking from removing or renaming it.
 */
package com.ralvovio.plugins.network;

import androidx.annotation.Keep;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

@Keep
public final class PlutoInterceptor implements Interceptor {

  @Override
  public Response intercept(Chain chain) throws IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");

    Request request = chain.request();

    return chain.proceed(request);
  }
}
