package com.prilelor.ui.activities

import androidx.fragment.app.FragmentActivity

/**
 * 将activity转型为fragment进行展示
 * 所用的父类fragment activity
 */
open class NebulaBaseFragmentActivity : FragmentActivity(){
}
