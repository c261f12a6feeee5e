/*
 * Shows the profile screen by inflating activity_profile, setting its title and placing a fresh
 * UserFragment in fragment_container.
 */
package com.dorvania.yicamera.activity.user

import android.os.Bundle
import com.dorvania.yicamera.R
import com.syvolin.callspi.app.SimpleBarRootActivity
import com.syvolin.profile.UserFragment

class ProfileActivity: SimpleBarRootActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        setTitle(R.string.profile_title)
        // The fragment is added rather than replaced, and commit only schedules the transaction,
        // so it runs after onCreate returns.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, UserFragment())
                .commit()
    }
}
