/*
 * A search response that holds only a list of Channels tabs.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class SearchResult {
    public List<Channels> tabs;
}
