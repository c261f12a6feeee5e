/*
 * Base activity for in-app messages that only sets its content view to layout a after the parent's
 * setup.
 */
package com.prilelor.ui.activities

import android.os.Bundle
import com.kamivision.R

/**
 * In-app message activity
 * 展示各种类型in-app message所用的activity
 */
open class InAppMessageActivity : NebulaBaseFragmentActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.a)
    }
}
