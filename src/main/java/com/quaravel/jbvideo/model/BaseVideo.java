/*
 * Describes a video both as server data and as an ObjectBox row keyed by video_id; fields marked
 * @Transient are kept in memory only. getVideoChapterList reads the stored chapters, then asks
 * /video/chapter for the current list, and falls back to the stored list on an error or an empty
 * reply. Otherwise getDataList parses and hashes the reply on a new thread and compares it with
 * the stored chapters and the hash in Chapter_text. It saves what changed, and the result is
 * posted back on the UI thread. Equality and hashing use video_id only, while sorting uses
 * downStartTime.
 */
package com.quaravel.jbvideo.model;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.quaravel.jbvideo.net.HttpUtils;
import com.quaravel.jbvideo.net.ReaderParams;
import com.quaravel.jbvideo.utils.ObjectBoxUtils;
import com.quaravel.jbvideo.utils.UserUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;
import java.util.List;

@Entity
public class BaseVideo extends ISMaxCountBeen implements Serializable, Comparable<BaseVideo> {
    /**
     * 标签
     */
    @Transient
    public String tag;
    @Transient
    public String category;
    /**
     * 分类
     */
    @Transient
    public String cats;
    @Transient
    public String play_times;
    @Transient
    public String play_time;
    /**
     * 剧名
     */
    @Transient
    public String title;
    /**
     * video 資源内容
     */
    public String resource_url;
    /**
     * 资源ID
     */
    public long source_id;
    /**
     * 下载个数
     */
    public int down_chapters;
    /**
     * 资源类型
     */
    public int type;
    /**
     * 用户是否下载
     */
    public boolean IsDown;

    /**
     * 是否电影
     */
    public boolean IsMovie;
    /**
     * With assignable set, the server's video id is stored as the row id, so saving the same video
     * again updates its row instead of adding a new one.
     */
    @Id(assignable = true)
    public long video_id;
    /**
     * 总共多少集
     */
    public int total_chapter;
    /**
     * 当前章节
     */
    public long chapter_id;
    /**
     * 下一章节
     */
    public long next_chapter;
    /**
     * 纯剧名
     */
    public String video_name;
    @Transient
    public int checked;
    @Transient
    public String flag;
    /**
     * 资源封面
     */
    public String cover;
    /**
     * 资源封面-横
     */
    public String horizontal_cover;
    /**
     * gif封面-横
     */
    public String horizontal_gif_cover;
    /**
     * gif封面-纵
     */
    public String vertical_gif_cover;
    @Transient
    public String data;
    /**
     * 章节列表内容的MD5
     */
    public String Chapter_text;
    @Transient
    public boolean is_data;
    /**
     * 下载开始时间
     */
    public long downStartTime;
    /**
     * 简介
     */
    @Transient
    public String intro;
    @Transient
    public String play_date;
    @Transient
    public String artist;
    public BaseVideo() {
    }

    /**
     * Two videos are equal when their ids match, whatever their other fields hold; hashCode below
     * follows the same rule.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        BaseVideo other = (BaseVideo) obj;
        return this.video_id == other.video_id;
    }

    /**
     * Runs on a new thread, and the callback is called on that thread. Chapter positions are
     * numbered from 0 in server order. Cases: an empty server list returns the local list. No
     * local chapters means the video and all chapters are saved. The same hash and chapter count
     * returns the stored list, which holds the download state. Anything else merges local
     * download state into the server list and replaces the stored chapters.
     */
    private void getDataList(String res, List<VideoChapter> VideoChapterList, BaseVideo baseVideo, GetVideoChapterList getVideoChapterList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The hash covers the raw reply text, so any change in it, even a change in field
                // order, counts as a new chapter list.
                String md5 = UserUtils.MD5(res);
                List<VideoChapter> list = HttpUtils.getGson().fromJson(res, new TypeToken<List<VideoChapter>>() {
                }.getType());
                // A reply that parses to null or to an empty list returns the stored chapters and
                // saves nothing.
                if (list == null || list.isEmpty()) {
                    getVideoChapterList.getVideoChapterList(VideoChapterList);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        VideoChapter videoChapter = list.get(i);
                        // Positions follow the server's order, so the first chapter gets 0 and the
                        // fifth gets 4.
                        videoChapter.position = i;
                    }
                    // A video with no current chapter starts at the first chapter of the server
                    // list.
                    if (BaseVideo.this.chapter_id == 0)
                        BaseVideo.this.chapter_id = list.get(0).chapter_id;

                    // Filling in a missing hash here makes the comparison below match when local
                    // chapters exist, so a local list of the same length is kept as it is.
                    if (BaseVideo.this.getChapter_text() == null)
                        BaseVideo.this.setChapter_text(md5);

                    // First fetch for this video: the video row, with its count and hash, and
                    // every chapter are saved as sent.
                    if (VideoChapterList.isEmpty()) {
                        baseVideo.total_chapter = list.size();
                        baseVideo.Chapter_text = md5;
                        ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                        ObjectBoxUtils.addData(list, VideoChapter.class);
                        getVideoChapterList.getVideoChapterList(list);
                    } else {
                        // The hash and the count must both match. For example, 10 stored chapters
                        // against an identical 10-chapter reply return the stored list with its
                        // download fields.
                        if (md5.equals(BaseVideo.this.getChapter_text()) && VideoChapterList.size() == list.size()) {
                            getVideoChapterList.getVideoChapterList(VideoChapterList);
                        } else {
                            // getVideoChapterList passes this object as baseVideo, so the new
                            // count and hash land on the row saved next.
                            BaseVideo.this.total_chapter = list.size();
                            baseVideo.Chapter_text = md5;
                            ObjectBoxUtils.addData(baseVideo, BaseVideo.class);
                            if (!list.isEmpty()) {
                                // 保留本地已下载章节的状态
                                for (VideoChapter chapter : list) {
                                    // Matching relies on VideoChapter's equals; a server chapter
                                    // with no local match keeps whatever the server sent.
                                    int index = VideoChapterList.indexOf(chapter);
                                    if (index != -1) {
                                        VideoChapter videoChapter = VideoChapterList.get(index);
                                        chapter.downStatus = videoChapter.downStatus;
                                        chapter.resource_local = videoChapter.resource_local;
                                        chapter.resource_url = videoChapter.resource_url;
                                        chapter.down_progress = videoChapter.down_progress;
                                        chapter.down_total = videoChapter.down_total;
                                        chapter.mTaskId = videoChapter.mTaskId;
                                    }
                                }
                                // Old rows are deleted before the new ones are added, so chapters
                                // the server no longer lists are removed from storage.
                                ObjectBoxUtils.deleteAllData(VideoChapterList, VideoChapter.class);
                                ObjectBoxUtils.addData(list, VideoChapter.class);
                                getVideoChapterList.getVideoChapterList(list);
                            }
                        }
                    }
                }
            }
        }).start();

    }

    public String getBuytype() {
        return buytype;
    }

    public void setBuytype(String buytype) {
        this.buytype = buytype;
    }

    /**
     * 收费类型
     */
    @Transient
    public String buytype;


    public String getCats() {
        return cats;
    }

    public void setCats(String cats) {
        this.cats = cats;
    }

    public long getChapter_id() {
        return chapter_id;
    }

    public String getChapter_text() {
        return Chapter_text;
    }

    public int getChecked() {
        return checked;
    }

    public String getCover() {
        return cover;
    }

    public int getDown_chapters() {
        return down_chapters;
    }

    public String getFlag() {
        return flag;
    }


    /**
     * Reads type, not IsMovie, and is true only when type is 1.
     */
    public boolean getIsMove() {

        return type == 1;
    }

    public int getPlay_limit() {
        return play_limit;
    }

    @Transient
    public int play_limit;

    public String getResource_url() {
        return resource_url;
    }

    /**
     * The score getter and setter read and write tag, not the score field, so setScore replaces
     * the tag.
     */
    public String getScore() {
        return tag;
    }

    public long getSource_id() {
        return source_id;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }
    /**
     * The stored list is read before the request so it can be returned on an error or an empty
     * reply. Those fallbacks call back directly. The parsed path goes through runOnUiThread
     * because getDataList calls back on its worker thread.
     */
    public void getVideoChapterList(Activity activity, GetVideoChapterList getVideoChapterList) {
        List<VideoChapter> VideoChapterList = ObjectBoxUtils.getVideoChapterData(this.video_id);
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("video_id",video_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/chapter"
                ,params.generateParamsJson(),false,
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String error) {
                        getVideoChapterList.getVideoChapterList(VideoChapterList);
                    }

                    @Override
                    public void onResponse(String response) {

                        if (!TextUtils.isEmpty(response)) {
                            getDataList(response, VideoChapterList, BaseVideo.this, new GetVideoChapterList() {
                                @Override
                                public void getVideoChapterList(List<VideoChapter> list) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getVideoChapterList.getVideoChapterList(list);

                                        }
                                    });


                                }
                            });
                        } else {
                            getVideoChapterList.getVideoChapterList(VideoChapterList);
                        }
                    }
                });

    }


    public long getVideo_id() {
        return video_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    /**
     * Truncates the id to 32 bits, so ids 1 and 4294967297 share a hash code; equals still tells
     * them apart.
     */
    @Override
    public int hashCode() {
        return (int) video_id;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_text(String chapter_text) {
        Chapter_text = chapter_text;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDown_chapters(int down_chapters) {
        this.down_chapters = down_chapters;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPlay_limit(int play_limit) {
        this.play_limit = play_limit;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public void setScore(String score) {
        this.tag = score;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    @Transient
    public String score;

    @Transient
    public String sub_title;
    @Transient
    public String time;

    @Transient
    public String log_id;

    @Transient
    public String watch_time;


    /**
     * Builds a bare video with only the id and the movie flag set, and marks ISMaxCount as true.
     */
    public BaseVideo(long video_id, boolean isMovie) {
        this.video_id = video_id;
        this.IsMovie = isMovie;
        ISMaxCount = true;
    }

    /**
     * 过期时间
     */
    @Transient
    public String expire_at;
    @Transient
    public String cost;
    @Transient
    public String director;
    @Transient
    public String year;

    /**
     * Sorts by download start time, earliest first. Long.compare avoids the overflow that casting
     * a difference of two longs to int could cause.
     */
    @Override
    public int compareTo(BaseVideo o) {
        return Long.compare(this.downStartTime, o.downStartTime);
    }
}
