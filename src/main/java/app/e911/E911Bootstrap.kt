/*
 * Builds the E911 component from the app component and injects the E911Manager singleton from it,
 * in that order. It then loads either the test or the release E911 params file.
 */
package app.e911

import com.syvolin.base.BaseApplication
import di.AppComponent

object E911Bootstrap {
    @JvmStatic
    lateinit var e911Component: E911Component

    fun init(component: AppComponent,  useTestServer: Boolean = false) {
        e911Component = E911ComponentImpl.builder().create(component)
        E911Manager.instance.injectDependencies()
        component.appParams().load(
            BaseApplication.instance,
            if(useTestServer) "params/e911_params_test_only.json" else "params/e911_params_release.json"
        )
    }
}
