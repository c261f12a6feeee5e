/*
 * Static helper that returns a new UpdateSignalsRequest builder with only its update Uri set.
 */
package signals;

import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

/** Creates {@link UpdateSignalsRequest.Builder} instances. */
public final class SignalsRequestFactory {
    public static UpdateSignalsRequest.Builder newUpdateSignalsBuilder(Uri updateUri) {
        return new UpdateSignalsRequest.Builder(updateUri);
    }
}
