package com.norrono.driver.base.view.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.norrono.driver.R
import unnamed.AppEventBus
import unnamed.BaseToolbarFragment
import unnamed.ContactSupportPayload
import unnamed.DriverAreaEvent
import unnamed.EventTypes
import unnamed.FeatureLoadingAnimation

/**
 * Header of the login screens: the screen's title and a help link that opens the login-support
 * helplines (contact support for a driver who is not logged in).
 */
class OnboardingHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_onboarding_header, this, true)
        titleView = findViewById(R.id.onboardingHeaderTitle)
        findViewById<TextView>(R.id.onboardingHeaderHelp).setOnClickListener {
            AppEventBus.post(DriverAreaEvent(EventTypes.CONTACT_SUPPORT, FeatureLoadingAnimation.VERTICAL,
                BaseToolbarFragment.NavigationIcon.CANCEL, ContactSupportPayload(true)))
        }
    }

    fun setTitle(titleResId: Int) {
        titleView.setText(titleResId)
    }
}
