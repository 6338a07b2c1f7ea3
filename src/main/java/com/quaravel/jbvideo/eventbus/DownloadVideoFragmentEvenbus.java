/*
 * Event pairing a state code with the chapter it concerns.
 */
package com.quaravel.jbvideo.eventbus;

import com.quaravel.jbvideo.model.VideoChapter;

//下载进度或状态变化（state 200）
public class DownloadVideoFragmentEvenbus {
    public int state;
    public VideoChapter videoChapter;

    public DownloadVideoFragmentEvenbus(int state, VideoChapter videoChapter) {
        this.state = state;
        this.videoChapter = videoChapter;
    }
}
