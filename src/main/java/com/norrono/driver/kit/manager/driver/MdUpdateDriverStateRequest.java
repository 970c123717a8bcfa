/*
 * Reports a driver's current state, together with one location fix, to the API and defines how a
 * failed report is retried. The constructor only captures values. execute turns them into an
 * MdUpdateDriverStateRequestModel on each call and passes it to updateDriverState. getRetryPolicy
 * returns a policy built from the two constants, which the inherited request handler consults
 * after a failure.
 */
package com.norrono.driver.kit.manager.driver;

import android.location.Location;

import com.norrono.driver.kit.manager.MdApiEndpoint;
import com.norrono.driver.kit.model.MdDriverLocation;
import com.norrono.driver.kit.model.MdDriverState;
import com.norrono.driver.kit.model.error.MdUnauthorizedException;
import com.norrono.driver.kit.model.request.MdUpdateDriverStateRequestModel;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import retrofit2.Call;

import kotlin.collections.CollectionsKt;
import unnamed.RetryPolicy;
import unnamed.RetrofitRequestHandler;

public final class MdUpdateDriverStateRequest extends RetrofitRequestHandler<MdApiEndpoint, MdBaseResponse> {

    /**
     * Fixed wait returned for every retry regardless of the attempt number: 2 × 60 × 1000 =
     * 120000.
     */
    private static final long DELAY_BEFORE_RETRY = 2 * 60 * 1000;
    /**
     * Upper bound on the retry counter: shouldRetry returns true for a count of 1 and false from 2
     * on, and getRetryCount reports the same limit.
     */
    private static final int RETRY_COUNT = 2;

    /**
     * Holds no members; its private constructor makes this field the only instance.
     */
    public static final Companion Companion = new Companion();

    private final int driverId;
    private final int mdDriverId;
    /**
     * Nullable, like acrissTypeId, and passed to the model unchanged, so a missing vehicle is sent
     * as null rather than rejected here.
     */
    private final Integer vehicleId;
    private final Integer acrissTypeId;
    private final String reservationId;
    private final MdDriverState driverState;
    private final long timestamp;
    /**
     * Must be non-null, as must driverState, because execute dereferences both without checks.
     */
    private final Location location;

    public MdUpdateDriverStateRequest(int driverId,
                                      int mdDriverId,
                                      Integer vehicleId,
                                      Integer acrissTypeId,
                                      String reservationId,
                                      MdDriverState driverState,
                                      long timestamp,
                                      Location location) {
        this.driverId = driverId;
        this.mdDriverId = mdDriverId;
        this.vehicleId = vehicleId;
        this.acrissTypeId = acrissTypeId;
        this.reservationId = reservationId;
        this.driverState = driverState;
        this.timestamp = timestamp;
        this.location = location;
    }

    @Override
    public Call<MdBaseResponse> execute(MdApiEndpoint mdApiEndpoint) {
        // Wraps exactly one MdDriverLocation in a list. It takes latitude, longitude, accuracy,
        // speed and bearing from the Location, the caller's timestamp rather than the fix's own
        // time, and the state as its enum constant name string.
        return mdApiEndpoint.updateDriverState(
                new MdUpdateDriverStateRequestModel(
                        driverId,
                        mdDriverId,
                        vehicleId,
                        acrissTypeId,
                        CollectionsKt.listOf(
                                new MdDriverLocation(
                                        timestamp,
                                        location.getLatitude(),
                                        location.getLongitude(),
                                        location.getAccuracy(),
                                        location.getSpeed(),
                                        location.getBearing(),
                                        reservationId,
                                        driverState.name()
                                )
                        )
                )
        );
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Retries after a fixed delay, but never when the driver is no longer authorized.
        return new RetryPolicy() {
            @Override
            public long getDelayBeforeRetry(int retryCount) {
                return DELAY_BEFORE_RETRY;
            }

            @Override
            public boolean shouldRetry(Throwable throwable, int retryCount) {
                // The exception type is checked first, so an unauthorized failure stops retrying
                // even when the counter is still below the limit.
                return !(throwable instanceof MdUnauthorizedException) && retryCount < RETRY_COUNT;
            }

            @Override
            public int getRetryCount() {
                return RETRY_COUNT;
            }
        };
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
