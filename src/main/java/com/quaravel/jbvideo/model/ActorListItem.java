package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * One area of the actor index, with the first few of its actors. Its area_id opens the area's
 * full list.
 */
public class ActorListItem {
    public String area_id;
    public String area_name;
    public List<Actor> list;
}
