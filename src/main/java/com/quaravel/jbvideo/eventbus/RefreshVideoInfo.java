/*
 * Event carrying one Comment object to its subscribers.
 */
package com.quaravel.jbvideo.eventbus;

import com.quaravel.jbvideo.model.Comment;

//新评论
public class RefreshVideoInfo {
    public Comment comment;

    public RefreshVideoInfo(Comment comment) {
        this.comment = comment;
    }
}
