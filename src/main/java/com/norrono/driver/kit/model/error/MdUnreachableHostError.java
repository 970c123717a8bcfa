/*
 * IOException that only wraps the given cause. Its message is the cause's toString().
 */
package com.norrono.driver.kit.model.error;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class MdUnreachableHostError extends IOException {
    public MdUnreachableHostError(@NonNull Throwable cause) {
        super(cause);
    }
}
