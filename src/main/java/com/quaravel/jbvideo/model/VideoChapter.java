/*
 * Persisted record of one video chapter that also carries its download state. deleteDown removes
 * the chapter's files, lowers the parent BaseVideo's downloaded-chapter count and then calls
 * deleteDownNoDeleteFilr to reset the in-memory fields. Identity and ordering depend on single
 * fields: equals and hashCode use only chapter_id, and compareTo uses only position.
 */
package com.quaravel.jbvideo.model;

import androidx.annotation.Nullable;

import com.quaravel.jbvideo.utils.FileManager;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

import java.io.Serializable;

@Entity
public class VideoChapter implements Serializable, Comparable<VideoChapter> {
    @Id(assignable = true)
    public long chapter_id;
    public String title;
    public String cover;
    public String horizontal_cover;
    public long video_id;
    public long last_chapter;
    public long next_chapter;
    public String mime_type;
    public String resource_url;
    public String resource_local;
    public long seekToInAdvance;
    public String tag;
    @Transient
    public int checked;
    @Transient
    public long onClickTime;

    public int position;
    public long downTime;
    public int down_total;
    public int down_progress;
    @Transient
    public String downSpeed;
    @Transient
    public String downSpeed_M3U8;
    public int downStatus;//0.未开始下载
    public int play_limit;

    public VideoChapter(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    /**
     * Steps run in this order: resolve the local path through FileManager if it is unset, delete
     * that file and the M3U8 temp file, adjust the parent video, then reset fields. An exception
     * at any step silently ends the method, so the later steps do not run.
     */
    public void deleteDown(BaseVideo allVideo) {
        try {
            if (resource_local == null) {
                resource_local = FileManager.getVideos(this);
            }
            if (resource_local != null) {
                FileManager.deleteFile(resource_local);
            }
            String m3U8TempFile = FileManager.getM3u8TempFile(false, this);
            FileManager.deleteFile(m3U8TempFile);

            resource_local = null;

            if (allVideo != null) {
                // The count is clamped at zero and IsDown is cleared once no downloaded chapters
                // remain; for example 1 becomes 0 and IsDown turns false, and 0 becomes -1 and is
                // set back to 0.
                allVideo.down_chapters--;
                if (allVideo.down_chapters <= 0) {
                    allVideo.down_chapters = 0;
                    allVideo.IsDown = false;
                }
            }

            deleteDownNoDeleteFilr();
        } catch (Exception e) {

        }
    }

    public  long mTaskId;

    /**
     * Resets the download fields (path, totals, progress, speeds, task id and status) to their
     * starting values without touching any file on disk.
     */
    public void deleteDownNoDeleteFilr() {
        try {
            resource_local = null;
            down_total = 0;
            down_progress = 0;
            downSpeed_M3U8 = null;
            downSpeed = null;
            mTaskId = 0;
            downStatus = 0;
        } catch (Exception e) {

        }

    }

    /**
     * Two chapters are equal whenever their chapter_id values match, whatever their other fields
     * hold.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return this.chapter_id == ((VideoChapter) obj).chapter_id;
    }

    public long getChapter_id() {
        return this.chapter_id;
    }

    public int getChecked() {
        return checked;
    }

    public String getResource_url() {
        return this.resource_url;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public long getVideo_id() {
        return this.video_id;
    }

    @Override
    public int hashCode() {
        // The long id is narrowed to int; equal ids always give equal hashes, which keeps this
        // consistent with equals.
        return (int) this.chapter_id;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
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

    /**
     * Sorts ascending by position: with positions 3 and 5 this returns 3 - 5 = -2, so the chapter
     * at position 3 comes first.
     */
    @Override
    public int compareTo(VideoChapter o) {
        return position - o.position;
    }

    public VideoChapter() {
    }

}
