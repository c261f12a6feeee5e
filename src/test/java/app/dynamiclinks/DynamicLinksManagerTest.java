package app.dynamiclinks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The share-invitation cipher that the home page (MainActivity's dynamic-link handling) takes from
 * a link it was opened with: the value of the "cipher" parameter wherever it stands (its base64
 * padding too), up to the next parameter; none when the link has no cipher.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicLinksManagerTest {

    @Test
    public void theCipherIsTheCipherParametersValueOrNothing() {
        DynamicLinksManager links = DynamicLinksManager.instance;
        assertEquals("Ab12Cd", links.extractCipher(DynamicLinksManager.LINK_EVENT_0_PATH + "Ab12Cd"));
        assertEquals("Ab12Cd==", links.extractCipher("https://links.example/?cipher=Ab12Cd==&eventtype=1"));
        assertEquals("Ab12Cd", links.extractCipher(DynamicLinksManager.LINK_EVENT_1_ROOT + "Ab12Cd&lang=en"));
        assertEquals("", links.extractCipher("https://links.example/?eventtype=1&lang=en"));
    }
}
