/*
 * Wraps the TSP details lookup as a request handler: execute passes the stored TSP id to the
 * endpoint's gerTspDetails and returns that call.
 */
package com.norrono.driver.kit.manager.driver;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdTspDetails;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

/**
 * Loads the TSP's flags (only driver, only vehicle).
 */
public final class MdTspDetailsRequest extends RetrofitRequestHandler<MdApiEndpoint, MdTspDetails> {
    private final int tspId;

    public MdTspDetailsRequest(int tspId) {
        this.tspId = tspId;
    }

    @Override
    public Call<MdTspDetails> execute(MdApiEndpoint endpoint) {
        return endpoint.gerTspDetails(tspId);
    }
}
