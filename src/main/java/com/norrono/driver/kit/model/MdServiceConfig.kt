/*
 * Mutable service settings implementing RestServiceConfig that supply the application context and
 * a base URL taken from the selected environment.
 */
package com.norrono.driver.kit.model

import android.content.Context

import unnamed.SecurityConfig
import unnamed.RestServiceConfig

data class MdServiceConfig(
   private val applicationContext: Context,
   var securityConfig: SecurityConfig,
   var environment: MdAppEnvironment = MdAppEnvironment.STAGING,
   var appVersion: String,
   var language: String = "en",
   var userAgent: String = "Android",
   var authToken: String? = null
) : RestServiceConfig {
   override fun getApplicationContext(): Context = applicationContext

   /**
    * Computed on every read, so reassigning environment changes the URL at once.
    */
   override val baseUrl: String get() = environment.baseUrl
}
