/*
 * Selects one of four helpline endpoints from two inputs: whether the user is logged in, and
 * whether a usable country code was supplied. Logged-in users get the general helpline lists, and
 * everyone else gets the login-support lists.
 */
package com.norrono.driver.kit.manager.helpline;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdHelplinesResponseModel;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;
import kotlin.text.StringsKt;

public final class MdHelplineRequest extends RetrofitRequestHandler<MdApiEndpoint, MdHelplinesResponseModel> {

    private final boolean isLoggedIn;
    private final String countryCode;

    public MdHelplineRequest(boolean isLoggedIn, String countryCode) {
        this.isLoggedIn = isLoggedIn;
        this.countryCode = countryCode;
    }

    @Override
    public Call<MdHelplinesResponseModel> execute(MdApiEndpoint mdApiEndpoint) {
        // Without a country code all helplines are requested.
        boolean isEmpty = countryCode == null || StringsKt.isBlank(countryCode);
        // The blank check means a code such as "  " is treated like null, so it falls back to the
        // unfiltered list rather than sending whitespace.
        if (isEmpty) {
            return isLoggedIn ?
                    mdApiEndpoint.getAllHelplines() :
                    mdApiEndpoint.getAllLoginSupportHelplines();
        } else {
            return isLoggedIn ?
                    mdApiEndpoint.getHelplines(countryCode) :
                    mdApiEndpoint.getLoginSupportHelplines(countryCode);
        }
    }

}
