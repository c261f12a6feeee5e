package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dorvania.yicamera.bean.gson.LocaleInfo;
import com.syvolin.base.util.SecurePreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The country list is read from the packaged locale.json: with no saved choice the device's
 * country (en-US under Robolectric) picks the locale and its server region.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryManagerLocaleListTest {

    @Test
    public void packagedCountryListChoosesTheDeviceCountryAndItsServer() {
        CountryManager.localeList.clear();
        CountryManager.countryCode = "";
        CountryManager.serverCode = "";
        CountryManager.currentLocale = null;

        CountryManager.loadLocaleList(RuntimeEnvironment.getApplication());

        assertFalse(CountryManager.localeList.isEmpty());
        assertEquals("US", CountryManager.countryCode);
        assertEquals("USA", CountryManager.serverCode);
        assertEquals("US", CountryManager.currentLocale.code);
    }

    @Test
    public void aWhiteListHoldingAPlainCountryCodeKeepsOnlyThatCountry() {
        CountryManager.loadLocaleList(RuntimeEnvironment.getApplication());
        List<LocaleInfo> all = new ArrayList<>(CountryManager.localeList);
        SecurePreferences.getDefault().putString("PREF_KEY_SYS_WHITE_COUNTRY_LIST", "JP");
        try {
            CountryManager.loadWhiteCountries();

            assertEquals(1, CountryManager.localeList.size());
            assertEquals("JP", CountryManager.localeList.get(0).code);
        } finally {
            SecurePreferences.getDefault().remove("PREF_KEY_SYS_WHITE_COUNTRY_LIST");
            CountryManager.localeList.clear();
            CountryManager.localeList.addAll(all);
        }
    }
}
