package app.cloud.api

import com.syvolin.base.http.Response
import com.syvolin.profile.bean.DataCollectionSwitchInfo
import http.d
import http.e
import http.f_2
import http.o
import http.u_2
import io.reactivex.Observable

interface DataCollectionApi {

    /**
     * Both calls take string-only parameter maps. This one writes the switch, and the "/get" path
     * reads it back.
     */
    @e
    @o("/v4/companion-cat/data-collection/switch")
    fun postSwitch(
        @d params: Map<String, String>
    ): Observable<Response<Any>>

    @f_2("/v4/companion-cat/data-collection/switch/get")
    fun getSwitch(
        @u_2 params: Map<String, String>
    ): Observable<Response<DataCollectionSwitchInfo>>
}
