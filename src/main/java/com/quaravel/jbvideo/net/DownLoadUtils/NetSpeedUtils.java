/*
 * Formats a byte count with one shared one-decimal DecimalFormat, dividing by 1024 for each unit
 * step; 5,242,880 gives "5.0mb".
 */
package com.quaravel.jbvideo.net.DownLoadUtils;

import java.text.DecimalFormat;

/**
 * 字节数转成带单位的文字，保留一位小数：0 为 "0.0b"，1536 为 "1.5kb"
 */
public class NetSpeedUtils {
    private static NetSpeedUtils netSpeedUtils;
    private final DecimalFormat format = new DecimalFormat("0.0");

    /**
     * This is synchronized so two threads can't each build an instance.
     */
    public static synchronized NetSpeedUtils getInstance() {
        if (netSpeedUtils == null) {
            netSpeedUtils = new NetSpeedUtils();
        }
        return netSpeedUtils;
    }

    public String displayFileSize(long size) {
        // Negative sizes land here too, so -1 gives "-1.0b".
        if (size < 1024) {
            return format.format(size) + "b";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024.0) + "kb";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / 1024.0 / 1024) + "mb";
        }
        return format.format(size / 1024.0 / 1024 / 1024) + "gb";
    }
}
