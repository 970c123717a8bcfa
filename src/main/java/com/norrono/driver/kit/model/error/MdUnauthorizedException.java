/*
 * Unauthorized client-side error that only forwards its three arguments to MdClientSideException.
 */
package com.norrono.driver.kit.model.error;

import androidx.annotation.NonNull;

public final class MdUnauthorizedException extends MdClientSideException {
    public MdUnauthorizedException(@NonNull String detailMessage, @NonNull MdError serverError, int responseCode) {
        super(detailMessage, serverError, responseCode);
    }
}
