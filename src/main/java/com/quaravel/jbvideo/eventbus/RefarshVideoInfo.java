/*
 * Event with a video and an optional source. Subscribers tell the two cases apart by checking
 * whether videoSource is null.
 */
package com.quaravel.jbvideo.eventbus;

import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoSource;

//选集（videoSource 为空）或切换资源
public class RefarshVideoInfo {
    public BaseVideo baseVideo;
    public VideoSource videoSource;

    public RefarshVideoInfo(BaseVideo baseVideo) {
        this.baseVideo = baseVideo;
    }

    public RefarshVideoInfo(BaseVideo baseVideo, VideoSource videoSource) {
        this.baseVideo = baseVideo;
        this.videoSource = videoSource;
    }
}
