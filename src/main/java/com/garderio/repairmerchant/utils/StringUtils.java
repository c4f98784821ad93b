package com.garderio.repairmerchant.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * An amount cut, not rounded, to two decimals: 88.5 gives "88.50", 3.999 gives "3.99".
     */
    public static String substringMoney(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * A number without trailing zeros: 500.0 gives "500", 12.50 gives "12.5".
     */
    public static String formatZero(double number) {
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }
}
