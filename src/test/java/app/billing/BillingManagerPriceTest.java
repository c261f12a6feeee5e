package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.android.billingclient.api.ProductDetails;
import com.syvolin.cloud.google_billing.bean.GooglePlayBillingInfo;
import com.syvolin.cloud.google_billing.bean.GooglePriceInfo;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Cloud plan purchase pages (InternationalPurchaseActivity, RepurchaseFragment, the Pro security
 * pages) show the price of each Google Play plan: the cheapest phase of any offer as the price,
 * the dearest phase from the cheapest one on as the struck-through price; the purchase takes the
 * cheapest phase's offer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingManagerPriceTest {

    private final Locale savedLocale = Locale.getDefault();

    @Before
    public void usLocale() {
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    private static String phase(String formatted, long micros, String period) {
        return "{\"formattedPrice\":\"" + formatted + "\",\"priceAmountMicros\":" + micros
                + ",\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"" + period
                + "\",\"recurrenceMode\":1,\"billingCycleCount\":1}";
    }

    private static String offer(String token, String... phases) {
        return "{\"basePlanId\":\"monthly\",\"offerIdToken\":\"" + token + "\",\"offerTags\":[],\"pricingPhases\":["
                + String.join(",", phases) + "]}";
    }

    private static ProductDetails product(String... offers) throws Exception {
        String json = "{\"productId\":\"cloud_30d\",\"type\":\"subs\",\"title\":\"Cloud\",\"name\":\"Cloud\","
                + "\"description\":\"30 days\",\"subscriptionOfferDetails\":[" + String.join(",", offers) + "]}";
        Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
        c.setAccessible(true);
        return c.newInstance(json);
    }

    @Test
    public void cheapestPhaseOfAnyOfferIsThePriceAndTheDearestLaterPhaseTheListPrice() throws Exception {
        ProductDetails plan = product(
                offer("introTok", phase("$4.99", 4_990_000, "P1M"), phase("$12.99", 12_990_000, "P1M")),
                offer("trialTok", phase("Free", 0, "P1W"), phase("$9.99", 9_990_000, "P1M")));
        BillingManager billing = new BillingManager();

        GooglePriceInfo shown = billing.buildPriceInfoList(Collections.singletonList(plan)).get(0);
        assertEquals("0", shown.price);
        assertEquals("9.99", shown.actualPrice);
        assertEquals("USD", shown.currencyCode);
        assertEquals("$", shown.currencySymbol);
        assertEquals("cloud_30d", shown.tripartiteProductIdentifier);

        GooglePlayBillingInfo bought = billing.buildBillingInfo(plan);
        assertEquals("trialTok", bought.offerToken);
        assertEquals(0L, bought.getPrice_amount_micros());
        assertEquals("P1W", bought.subscriptionPeriod);
        assertEquals("cloud_30d", bought.productId);
    }

    @Test
    public void aStorePriceInAnotherLayoutIsReducedToItsNumber() throws Exception {
        List<GooglePriceInfo> shown = new BillingManager().buildPriceInfoList(
                Collections.singletonList(product(offer("baseTok", phase("US$4.99", 4_990_000, "P1M")))));
        assertEquals("4.99", shown.get(0).price);
        assertEquals("4.99", shown.get(0).actualPrice);
    }

    @Test
    public void aProductWithoutSubscriptionOffersCannotBeBought() throws Exception {
        assertNull(new BillingManager().buildBillingInfo(product()));
        assertNull(new BillingManager().buildBillingInfo(null));
    }
}
