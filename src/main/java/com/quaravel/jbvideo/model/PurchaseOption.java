/*
 * Groups a titled set of purchase items with description lines. toString uses Arrays.toString so
 * that the desc array prints its elements rather than its identity.
 */
package com.quaravel.jbvideo.model;

import java.util.Arrays;
import java.util.List;

public class PurchaseOption {
    public String title;
    public String[] desc;
    public List<VideoInfoPurchaseinfoButtomItem> items;

    @Override
    public String toString() {
        return "PurchaseOption{" +
                "title='" + title + '\'' +
                ", desc=" + Arrays.toString(desc) +
                ", items=" + items +
                '}';
    }
}
