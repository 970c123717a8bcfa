/*
 * Common status and message pair that Gson fills from the JSON keys of the same names. Subclasses
 * add their own fields.
 */
package com.norrono.driver.kit.model.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class MdBaseResponse {
    @SerializedName("status") private final String status;
    @SerializedName("message") private final String message;

    public MdBaseResponse(String status , String message) {
        this.status = status;
        this.message = message;
    }

    /**
     * The no-argument form leaves both fields null.
     */
    public MdBaseResponse() {
        this(null, null);
    }


    public final String getMessage() {
        return message;
    }

    public final String getStatus() {
        return status;
    }
}
