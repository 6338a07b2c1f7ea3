/*
 * Tells whether a string is made only of decimal digits.
 */
package com.quaravel.jbvideo.utils;

import java.util.regex.Pattern;

public class RegularUtlis {
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    //是否为纯数字
    public static boolean isNumber(String str) {
        // matches needs the whole string to fit, so "12a" and "" give false and "007" gives true.
        return str != null && NUMBER.matcher(str).matches();
    }
}
