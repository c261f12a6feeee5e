package http

/*
 * The Retrofit annotations under the short names that the API interfaces of the app
 * (CloudOrderApi, DataCollectionApi, E911Api, BabyApi, BabyReportApi) put on their methods and
 * parameters, so that Retrofit reads them.
 */

typealias a_2 = retrofit2.http.Body

typealias b_2 = retrofit2.http.DELETE

typealias d = retrofit2.http.FieldMap

typealias e = retrofit2.http.FormUrlEncoded

typealias f_2 = retrofit2.http.GET

typealias k = retrofit2.http.Headers

typealias o = retrofit2.http.POST

typealias p_2 = retrofit2.http.PUT

typealias s_2 = retrofit2.http.Path

typealias t_2 = retrofit2.http.Query

typealias u_2 = retrofit2.http.QueryMap
