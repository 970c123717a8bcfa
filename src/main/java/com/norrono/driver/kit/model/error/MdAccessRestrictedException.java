/*
 * Client-side error subtype that forwards its message, server error and response code unchanged to
 * MdClientSideException.
 */
package com.norrono.driver.kit.model.error;

import androidx.annotation.NonNull;

public final class MdAccessRestrictedException extends MdClientSideException {
    public MdAccessRestrictedException(@NonNull String detailMessage, @NonNull MdError serverError, int responseCode) {
        super(detailMessage, serverError, responseCode);
    }
}
