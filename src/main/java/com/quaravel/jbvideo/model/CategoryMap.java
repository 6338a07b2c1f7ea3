/*
 * Wraps a raw, untyped Map in a Serializable object; serialization only succeeds if the map's keys
 * and values are serializable too.
 */
package com.quaravel.jbvideo.model;

import java.io.Serializable;
import java.util.Map;

public class CategoryMap implements Serializable {
    public Map map;

    public CategoryMap(Map map) {
        this.map = map;
    }
}
