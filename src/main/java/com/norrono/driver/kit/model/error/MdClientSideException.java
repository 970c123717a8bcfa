/*
 * Client-side failure that keeps the server's MdError. It builds its message as "detail: constant
 * - message", for example "Login failed: CODE - text", and passes that with the response code to
 * SxError.
 */
package com.norrono.driver.kit.model.error;

import androidx.annotation.NonNull;

import unnamed.SxError;

public class MdClientSideException extends SxError implements MdServerErrorImplementation {
    private final MdError serverError;

    public MdClientSideException(@NonNull String detailMessage, @NonNull MdError serverError, int responseCode) {
        super(detailMessage + ": " + serverError.getErrorConstant() + " - " + serverError.getErrorMessage(), responseCode);
        this.serverError = serverError;
    }

    @NonNull
    @Override
    public MdError getServerError() {
        return serverError;
    }
}
