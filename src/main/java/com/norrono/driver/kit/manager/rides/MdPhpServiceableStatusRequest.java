/*
 * Takes no parameters and holds no state. Execute just returns the endpoint's serviceable-status
 * Call, so one instance can be reused for every check.
 */
package com.norrono.driver.kit.manager.rides;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import unnamed.RetrofitRequestHandler;

public final class MdPhpServiceableStatusRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {
    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint endpoint) {
        return endpoint.getPhpBackendServiceableStatus();
    }
}
