package com.example.lib_common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money shown on screen. Prices arrive from the server as decimal text (or as numbers in some
 * beans); they are handled as BigDecimal so that no binary fraction leaks into what is shown.
 */
public class MathUtils {

    private MathUtils() {
    }

    private static BigDecimal parse(String value) {
        if (value == null) {
            return null;
        }
        String s = value.trim();
        if (s.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Two decimals, rounded half up: "12.5" gives "12.50", "3.005" gives "3.01". Empty text gives
     * "0.00"; text that is no number is returned as it is.
     */
    public static String doublePoint2(String value) {
        BigDecimal d = parse(value);
        if (d == null) {
            return value == null || value.trim().isEmpty() ? "0.00" : value;
        }
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Two decimals, rounded half up from the shortest decimal text of the double, so 0.1 + 0.2
     * (0.30000000000000004) gives "0.30".
     */
    public static String doublePoint2(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Drops the zeros after the decimal point that carry no value: "12.50" gives "12.5", "12.00"
     * and "12" give "12", "0.00" gives "0". Nothing is rounded. Null gives ""; text that is no
     * number is returned as it is.
     */
    public static String subStringZero(String value) {
        BigDecimal d = parse(value);
        if (d == null) {
            return value == null ? "" : value;
        }
        if (d.signum() == 0) {
            return "0";
        }
        return d.stripTrailingZeros().toPlainString();
    }

    /**
     * A whole amount of yuan with the currency sign and two decimals: 100 gives "¥100.00".
     */
    public static String toDoublePoint2WithRMB(int amount) {
        return "\u00A5" + BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
