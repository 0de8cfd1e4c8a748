/*
 * Checks the price text MathUtils gives: two decimals rounded half up from strings and doubles,
 * the yuan-prefixed form, and trimming of trailing zeros.
 */
package com.example.lib_common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The prices the cart and the goods lists show. */
public class MathUtilsTest {

    @Test
    public void pricesShowTwoDecimalsRoundedHalfUpWithoutBinaryNoise() {
        assertEquals("12.50", MathUtils.doublePoint2("12.5"));
        assertEquals("3.01", MathUtils.doublePoint2("3.005"));
        assertEquals("0.00", MathUtils.doublePoint2(""));
        // 0.1 + 0.2 is stored just above 0.3 and 2.675 just below 2.675, so these pass only if
        // rounding goes by the decimal value, not the raw binary one.
        assertEquals("0.30", MathUtils.doublePoint2(0.1 + 0.2));
        assertEquals("2.68", MathUtils.doublePoint2(2.675));
        assertEquals("\u00A5100.00", MathUtils.toDoublePoint2WithRMB(100));
    }

    @Test
    public void subStringZeroDropsOnlyZerosThatCarryNoValue() {
        assertEquals("12.5", MathUtils.subStringZero("12.50"));
        assertEquals("12", MathUtils.subStringZero("12.00"));
        assertEquals("100", MathUtils.subStringZero("100"));
        assertEquals("0", MathUtils.subStringZero("0.00"));
        assertEquals("9.99", MathUtils.subStringZero("9.99"));
        // A null input gives an empty string rather than an exception.
        assertEquals("", MathUtils.subStringZero(null));
    }
}
