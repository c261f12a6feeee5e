package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
}
