/*
 * Paged list of BaseVideo entries on top of PublicPage's paging fields.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class VideoList extends PublicPage {
    public List<BaseVideo> list;
}
