package com.syvolin.jetpack_mvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.syvolin.jetpack_mvvm.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * 描述　: ViewModel的Activity基类. Creates the page's ViewModel (the class its subclass names as
 * VM), then calls initView and createObserver.
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    /** Whether the page is in the foreground, so dialogs may be shown on it. */
    var isForegroundRunning = false

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
    }

    override fun onResume() {
        super.onResume()
        isForegroundRunning = true
    }

    override fun onPause() {
        super.onPause()
        isForegroundRunning = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM = ViewModelProvider(this).get(vmClassOf(javaClass) as Class<VM>)
}

/**
 * The first type argument of the nearest generic superclass: the subclass's VM.
 */
internal fun vmClassOf(type: Class<*>): Class<*> {
    var current: Class<*>? = type
    while (current != null) {
        val superType = current.genericSuperclass
        if (superType is ParameterizedType) {
            val argument = superType.actualTypeArguments[0]
            if (argument is Class<*>) {
                return argument
            }
        }
        current = current.superclass
    }
    return BaseViewModel::class.java
}
