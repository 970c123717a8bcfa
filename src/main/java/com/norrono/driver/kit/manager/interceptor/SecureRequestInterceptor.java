/*
 * Encrypts and decrypts traffic for requests tagged with a marker header, using the security
 * settings from the injected MdServiceConfig. A tagged request has its marker removed, its URL
 * encrypted and any body encrypted before proceeding. The response body is then decrypted before
 * it is returned to the caller. Untagged requests and their responses are not altered.
 */
package com.norrono.driver.kit.manager.interceptor;

import com.norrono.driver.kit.model.MdServiceConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.BodyCrypto;
import unnamed.UrlEncryptor;

public final class SecureRequestInterceptor implements Interceptor {

    private final MdServiceConfig serviceConfig;

    public SecureRequestInterceptor(MdServiceConfig serviceConfig) {
        super();
        this.serviceConfig = serviceConfig;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response;

        // Requests marked with this header get an encrypted url and body; their responses are decrypted.
        if ("required".equals(request.header("Encryption_Decryption"))) {

            // The marker is stripped so it is used only locally and never forwarded.
            Request.Builder builder = request.newBuilder().removeHeader("Encryption_Decryption");

            HttpUrl url = request.url();

            // The HTTP method is kept; a bodyless request such as a GET stays bodyless instead of
            // getting an encrypted empty body.
            request = builder.url(UrlEncryptor.encryptUrl(url, serviceConfig.getSecurityConfig())).method(request.method(), request.body() != null ? BodyCrypto.encryptBody(request.body(), serviceConfig.getSecurityConfig()) : null).build();
            Response encryptedResponse = chain.proceed(request);
            Response.Builder responseBuilder = encryptedResponse.newBuilder();

            ResponseBody encryptedBody = encryptedResponse.body();
            // Only the body is replaced; status and headers come from the encrypted response as
            // received, and a null body stays null.
            response = responseBuilder.body(encryptedBody != null ? BodyCrypto.decryptBody(encryptedBody, serviceConfig.getSecurityConfig()) : null).build();
        } else {
            response = chain.proceed(request);
        }

        return response;
    }

}
