package com.velmera.seller.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PriceUtil {

    /**
     * Two decimals, rounded half up, no grouping: 1234.5 gives "1234.50".
     */
    public static String priceFormat(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The amount as plain decimal text for a request, without trailing zeros: 300.0 gives "300".
     */
    public static String getDoubleString(double number) {
        BigDecimal value = BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }
}
