/*
 * Checks the two phone helpers behind sign-in: isMobileNO accepts an eleven-digit number and
 * rejects an empty one, a short one or one beginning 12, and separateString groups the digits
 * three, then four.
 */
package com.galrarix.iting.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The login screen refuses a phone number through isMobileNO and shows it grouped by separateString. */
public class PhoneNumberCheckoutTest {

    @Test
    public void loginAcceptsOnlyElevenDigitMobileNumbers() {
        assertTrue(PhoneNumberCheckout.isMobileNO("13812345678"));
        assertFalse(PhoneNumberCheckout.isMobileNO(""));
        assertFalse(PhoneNumberCheckout.isMobileNO("12812345678"));
        assertFalse(PhoneNumberCheckout.isMobileNO("1381234567"));
    }

    @Test
    public void codeScreenShowsTheNumberGroupedThreeFourFour() {
        assertEquals("138 1234 5678", PhoneNumberCheckout.separateString("13812345678", 3, 4, ' '));
        // Spaces already in the input are dropped before grouping, so badly placed separators give
        // the same result as none.
        assertEquals("138 1234 5678", PhoneNumberCheckout.separateString("13 8123 45678", 3, 4, ' '));
    }
}
