package com.norrono.driver.kit.model

import java.util.Arrays

// Top level, because an enum entry may not read its own companion while the enum initialises.
private const val LOCAL_MOCK_SERVER_PORT = 65026

/**
 * Enum for setting environment
 */
enum class MdAppEnvironment private constructor(var baseUrl: String) {

    /**
     * MOCK targets the local port constant so a mock server on the device can answer.
     */
    MOCK("http://localhost:$LOCAL_MOCK_SERVER_PORT/"),
    DEV("https://api-stage.rides.example"),
    STAGING("https://api-stage.rides.example"),
    PRODUCTION("https://api.rides.example");


    companion object {
        const val MOCK_SERVER_PORT = LOCAL_MOCK_SERVER_PORT

        // Strips the brackets from "[A, B, ...]" and splits into the plain names
        fun names(): Array<String> {
            return Arrays.toString(MdAppEnvironment.values())
                    .replace("^.|.$".toRegex(), "")
                    .split(", ".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
        }

        /**
         * Ordinals follow declaration order, so reordering entries changes which environment an
         * ordinal selects; values outside 0..3 throw.
         */
        fun getByOrdinal(ordinal: Int): MdAppEnvironment = MdAppEnvironment.values()[ordinal]
    }
}
