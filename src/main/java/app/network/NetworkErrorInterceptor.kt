/*
 * An OkHttp interceptor that reports failures thrown while the chain proceeds, then rethrows them
 * wrapped in IOException so they travel the normal network-error path.
 */
package app.network

import com.syvolin.base.utils.ErrorReporter
import okhttp3.Interceptor
import java.io.IOException

class NetworkErrorInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain) = try {
        chain.proceed(chain.request())
    } catch (e: IllegalArgumentException) {
        ErrorReporter.report(e)
        // Only an IllegalArgumentException whose message mentions an out-of-range port is wrapped;
        // any other one is reported and rethrown unchanged.
        if (e.message?.contains("port out of range") == true) throw IOException(e)
        else throw e
    } catch (npe: KotlinNullPointerException) {
        ErrorReporter.report(npe)
        throw IOException(npe)
    } catch (nsf: NoSuchFieldError) {
        ErrorReporter.report(nsf)
        throw IOException(nsf)
    } catch (nsm: NoSuchMethodError) {
        ErrorReporter.report(nsm)
        throw IOException(nsm)
    }

}
