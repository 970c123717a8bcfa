/*
 * Adds an email, read from the "email" key, to the base status and message. The empty constructor
 * leaves all three null.
 */
package com.norrono.driver.kit.model.response;

import com.google.gson.annotations.SerializedName;

public final class MdGetOtpResponseModel extends MdBaseResponse {
    @SerializedName("email")
    private final String email;

    public MdGetOtpResponseModel(String status, String message, String email) {
        super(status , message);
        this.email = email;
    }

    public MdGetOtpResponseModel() {
        this(null, null, null);
    }

    public final String getEmail() {
        return email;
    }
}
