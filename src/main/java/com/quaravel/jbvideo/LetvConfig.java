package com.quaravel.jbvideo;

/**
 * Build channel of this package (the product code sent as pcode and given to TalkingData).
 */
public class LetvConfig {
    private static final String PCODE = "official";

    public static String getPcode() {
        return PCODE;
    }
}
