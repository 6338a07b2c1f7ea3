/*
 * A search payload: hot word strings plus a list of BaseVideo items.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class SerachItem {
    public List<String> hot_word;
    public List<BaseVideo> list;
}
