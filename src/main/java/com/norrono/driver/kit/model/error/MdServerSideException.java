/*
 * Server-side counterpart of MdClientSideException. It builds the same "detail: constant -
 * message" text, passes it with the response code to SxServerException, and keeps the MdError for
 * getServerError.
 */
package com.norrono.driver.kit.model.error;

import androidx.annotation.NonNull;

import unnamed.SxServerException;

public final class MdServerSideException extends SxServerException implements MdServerErrorImplementation {
    private final MdError serverError;

    public MdServerSideException(@NonNull String detailMessage, @NonNull MdError serverError, int responseCode) {
        // A null serverError throws NullPointerException here, because its getters are called
        // while building the message.
        super(detailMessage + ": " + serverError.getErrorConstant() + " - " + serverError.getErrorMessage(), responseCode);
        this.serverError = serverError;
    }

    @NonNull
    @Override
    public MdError getServerError() {
        return serverError;
    }
}
