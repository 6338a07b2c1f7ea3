package com.quaravel.jbvideo.model;

/**
 * One value of a filter field: the text shown, the value sent under field, and checked = 1 for the
 * one in force.
 */
public class SearchFiledValue {
    public String field;
    public String display;
    public String value;
    public int checked;
}
