package di.context;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.dorvania.yicamera.data.Resource2;
import com.dorvania.yicamera.data.dto.State;
import com.dorvania.yicamera.data.dto.body.AddressDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The repository's local side (the app module's device store): what the phone itself answers,
 * the place of an address from its geocoder and the US states the address forms offer.
 */
public class ContextService {

    /** The error code RemoteData gives an IOException. */
    private static final int ERROR_IO = -2;

    private static final String[][] US_STATES = {
            {"Alabama", "AL"}, {"Alaska", "AK"}, {"Arizona", "AZ"}, {"Arkansas", "AR"}, {"California", "CA"},
            {"Colorado", "CO"}, {"Connecticut", "CT"}, {"Delaware", "DE"}, {"District of Columbia", "DC"},
            {"Florida", "FL"}, {"Georgia", "GA"}, {"Hawaii", "HI"}, {"Idaho", "ID"}, {"Illinois", "IL"},
            {"Indiana", "IN"}, {"Iowa", "IA"}, {"Kansas", "KS"}, {"Kentucky", "KY"}, {"Louisiana", "LA"},
            {"Maine", "ME"}, {"Maryland", "MD"}, {"Massachusetts", "MA"}, {"Michigan", "MI"}, {"Minnesota", "MN"},
            {"Mississippi", "MS"}, {"Missouri", "MO"}, {"Montana", "MT"}, {"Nebraska", "NE"}, {"Nevada", "NV"},
            {"New Hampshire", "NH"}, {"New Jersey", "NJ"}, {"New Mexico", "NM"}, {"New York", "NY"},
            {"North Carolina", "NC"}, {"North Dakota", "ND"}, {"Ohio", "OH"}, {"Oklahoma", "OK"}, {"Oregon", "OR"},
            {"Pennsylvania", "PA"}, {"Rhode Island", "RI"}, {"South Carolina", "SC"}, {"South Dakota", "SD"},
            {"Tennessee", "TN"}, {"Texas", "TX"}, {"Utah", "UT"}, {"Vermont", "VT"}, {"Virginia", "VA"},
            {"Washington", "WA"}, {"West Virginia", "WV"}, {"Wisconsin", "WI"}, {"Wyoming", "WY"}};

    private final Context context;

    public ContextService(Context context) {
        this.context = context;
    }

    /**
     * The address with the latitude and longitude of its first geocoder match; an error when the
     * geocoder fails or finds nothing.
     */
    public Resource2<AddressDetail> getLatLngFromAddress(AddressDetail address) {
        try {
            List<Address> found = new Geocoder(context).getFromLocationName(address.getFormattedAddress(), 1);
            if (found == null || found.isEmpty()) {
                return new Resource2.Error<>(ERROR_IO);
            }
            address.setLatitude(String.valueOf(found.get(0).getLatitude()));
            address.setLongitude(String.valueOf(found.get(0).getLongitude()));
            return new Resource2.Success<>(address);
        } catch (IOException | IllegalArgumentException e) {
            return new Resource2.Error<>(ERROR_IO);
        }
    }

    public Resource2<List<State>> getUSState() {
        List<State> states = new ArrayList<>();
        for (String[] state : US_STATES) {
            states.add(new State(state[0], state[1]));
        }
        return new Resource2.Success<>(states);
    }
}
