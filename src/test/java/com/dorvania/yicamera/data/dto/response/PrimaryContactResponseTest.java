package com.dorvania.yicamera.data.dto.response;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Pro monitoring shows the primary contact's address as one line; a missing second street line leaves no gap. */
public class PrimaryContactResponseTest {

    private static PrimaryContactResponse.PrimaryContactInfo contact(String street2) {
        return new PrimaryContactResponse.PrimaryContactInfo("1", null, "+15550100", "a@example.com", "Doe", "Jane",
                null, "1 Main St", street2, "US", "Springfield", "IL", "62701", "9", 1);
    }

    @Test
    public void addressIsOneCommaSeparatedLine() {
        assertEquals("1 Main St, Apt 4, Springfield, IL, 62701, US", contact("Apt 4").getFormattedAddress());
        assertEquals("1 Main St, Springfield, IL, 62701, US", contact(null).getFormattedAddress());
    }
}
