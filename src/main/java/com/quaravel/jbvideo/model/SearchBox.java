package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * One filter row of the category page, e.g. area or year: its label, the request field it sets
 * and its values.
 */
public class SearchBox {
    public String label;
    public String field;
    public List<SearchFiledValue> list;
}
