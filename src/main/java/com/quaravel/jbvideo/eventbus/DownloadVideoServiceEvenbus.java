/*
 * Command event for the download service. One constructor targets a single chapter and the other a
 * list, leaving the other field null; neither constructor sets baseVideoArrayList.
 */
package com.quaravel.jbvideo.eventbus;

import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoChapter;

import java.util.ArrayList;
import java.util.List;

//下载服务指令：100 开始，0 取消，2 暂停/继续
public class DownloadVideoServiceEvenbus {
    public int state;
    public VideoChapter videoChapter;
    public List<VideoChapter> videoChapters;
    public ArrayList<BaseVideo> baseVideoArrayList;

    public DownloadVideoServiceEvenbus(int state, VideoChapter videoChapter) {
        this.state = state;
        this.videoChapter = videoChapter;
    }

    public DownloadVideoServiceEvenbus(int state, List<VideoChapter> videoChapters) {
        this.state = state;
        this.videoChapters = videoChapters;
    }
}
