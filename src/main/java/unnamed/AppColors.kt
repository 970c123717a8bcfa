package unnamed

import com.norrono.driver.R
import com.norrono.driver.kit.model.MdAppEnvironment

/**
 * The colour that tells the backend environments apart (status bar tint outside production).
 */
object AppColors {

    fun environmentColor(environment: MdAppEnvironment): Int =
        Environment2.INSTANCE.getColor(
            when (environment) {
                MdAppEnvironment.MOCK -> R.color.environment_mock
                MdAppEnvironment.DEV -> R.color.environment_dev
                MdAppEnvironment.STAGING -> R.color.environment_staging
                MdAppEnvironment.PRODUCTION -> R.color.environment_production
            }
        )
}
