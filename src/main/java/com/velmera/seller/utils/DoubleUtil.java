/*
 * Multiplies and divides doubles through BigDecimal.valueOf, which starts from each double's
 * shortest decimal text.
 */
package com.velmera.seller.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for amounts (0.1 * 3 gives 0.3, not 0.30000000000000004).
 */
public class DoubleUtil {

    public static double mul(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double div(double a, double b, int scale) {
        // With scale 2, 10 / 3 gives 3.33, and a b of 0 throws ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
