/*
 * One titled search tab with its list of BaseVideo items.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class SerachTabVideo {
    public String title;
    public List<BaseVideo> list;
}
