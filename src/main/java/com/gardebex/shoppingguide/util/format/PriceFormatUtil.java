package com.gardebex.shoppingguide.util.format;

import java.math.BigDecimal;

public class PriceFormatUtil {

    /**
     * The price without trailing zeros: 9.90 gives "9.9", 10.0 gives "10".
     */
    public static String format(double price) {
        return new BigDecimal(Double.toString(price)).stripTrailingZeros().toPlainString();
    }
}
