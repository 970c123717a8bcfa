/*
 * Retrofit interface for the Google Directions directions/json endpoint. Both methods are Kotlin
 * suspend functions (the Continuation parameter) that return Response<GoogleRouteList>. The two
 * overloads differ only in the waypoints parameter.
 */
package com.draledor.common.restservice.googleapi;

import com.draledor.common.restservice.googleapi.routing.model.GoogleRouteList;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface GoogleApiEndpoint {

    /**
     * Retrofit leaves out query parameters whose value is null, so any of these strings can be
     * omitted by passing null.
     */
    @GET("directions/json")
    Object getRoute(
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("waypoints") String waypoints,
            @Query("units") String units,
            @Query("mode") String mode,
            @Query("language") String language,
            @Query("key") String key,
            @Query("channel") String channel,
            Continuation<? super Response<GoogleRouteList>> continuation
    );

    /**
     * Same request with no waypoints parameter at all.
     */
    @GET("directions/json")
    Object getRoute(
            @Query("origin") String origin,
            @Query("destination") String destination,
            @Query("units") String units,
            @Query("mode") String mode,
            @Query("language") String language,
            @Query("key") String key,
            @Query("channel") String channel,
            Continuation<? super Response<GoogleRouteList>> continuation
    );
}
