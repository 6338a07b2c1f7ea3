/*
 * Download response holding a string array, a status code and a PurchaseOption.
 */
package com.quaravel.jbvideo.model;

public class VideoDownBeen {
    public String[] down_list;
    public int      status;
    public PurchaseOption alter;
}
