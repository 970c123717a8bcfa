/*
 * Shared accessor for reading the MdError from the client- and server-side exceptions alike.
 */
package com.norrono.driver.kit.model.error;

public interface MdServerErrorImplementation {
    MdError getServerError();
}
