/*
 * Three transport constants, FLIGHT, PRIVATE_JET and TRAIN, with no data.
 */
package com.norrono.driver.kit.model;

public enum MdTransportationType {
    FLIGHT
    , PRIVATE_JET
    , TRAIN
}
