package com.quaravel.jbvideo.model;

import java.util.List;

/**
 * One page of an area's actors. Paging fields come from PublicPage.
 */
public class ActorList extends PublicPage {
    public List<Actor> list;
}
