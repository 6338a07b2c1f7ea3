/*
 * Callback that receives a list of VideoChapter objects in one call.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public interface GetVideoChapterList {
    void getVideoChapterList(List<VideoChapter> list);
}
