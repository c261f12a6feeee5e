package app.network

import com.syvolin.base.utils.ExceptionReporter
import okhttp3.Interceptor
import java.io.IOException

class NetworkErrorInterceptor : Interceptor {

    /**
     * Only the port-range message is rewrapped as IOException so callers see a network failure;
     * any other argument error is rethrown unchanged.
     */
    override fun intercept(chain: Interceptor.Chain) = try {
        chain.proceed(chain.request())
    } catch (e: IllegalArgumentException) {
        ExceptionReporter.report(e)
        if (e.message?.contains("port out of range") == true) throw IOException(e)
        else throw e
    } catch (npe: KotlinNullPointerException) {
        ExceptionReporter.report(npe)
        throw IOException(npe)
    } catch (nsf: NoSuchFieldError) {
        ExceptionReporter.report(nsf)
        throw IOException(nsf)
    } catch (nsm: NoSuchMethodError) {
        ExceptionReporter.report(nsm)
        throw IOException(nsm)
    }

}
