/*
 * A page of Comment entries, with paging fields from PublicPage.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class CommentItem extends PublicPage {
    public List<Comment> list;
}
