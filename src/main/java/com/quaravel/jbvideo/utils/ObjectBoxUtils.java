/*
 * Wraps ObjectBox access with null checks, so callers keep working while the store is not open.
 * Every method first asks getBox, which gives null when the application context or its BoxStore is
 * missing. In that case reads return null or an empty list, and writes are skipped without error.
 * Chapters are read by id, or queried by video_id and ordered by position.
 */
package com.quaravel.jbvideo.utils;

import com.quaravel.jbvideo.base.BWNApplication;
import com.quaravel.jbvideo.model.BaseVideo;
import com.quaravel.jbvideo.model.VideoChapter;
import com.quaravel.jbvideo.model.VideoChapter_;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

/**
 * 本地数据库（ObjectBox）读写；数据库没打开时读到空，写入不做
 */
public class ObjectBoxUtils {

    public static <T> Box<T> getBox(Class<T> entityClass) {
        // Both the static application context and its store can be null, and either one gives a
        // null box.
        BoxStore boxStore = BWNApplication.applicationContext == null ? null : BWNApplication.applicationContext.getBoxStore();
        return boxStore == null ? null : boxStore.boxFor(entityClass);
    }

    public static <T> void addData(T data, Class<T> entityClass) {
        Box<T> box = getBox(entityClass);
        if (box != null && data != null) {
            // put inserts a new entity, or overwrites the stored one that has the same id.
            box.put(data);
        }
    }

    public static <T> void addData(List<T> list, Class<T> entityClass) {
        Box<T> box = getBox(entityClass);
        if (box != null && list != null) {
            box.put(list);
        }
    }

    public static <T> void deleteAllData(List<T> list, Class<T> entityClass) {
        Box<T> box = getBox(entityClass);
        if (box != null && list != null) {
            // Removes each entity in the list; an empty list changes nothing.
            box.remove(list);
        }
    }

    public static BaseVideo getBaseVideo(long video_id) {
        Box<BaseVideo> box = getBox(BaseVideo.class);
        // Box.get returns null when no entity has that id.
        return box == null ? null : box.get(video_id);
    }

    public static VideoChapter getVideoChapterMovie(long chapter_id) {
        Box<VideoChapter> box = getBox(VideoChapter.class);
        return box == null ? null : box.get(chapter_id);
    }

    //某个视频本地保存的章节，按位置排序
    public static List<VideoChapter> getVideoChapterData(long video_id) {
        Box<VideoChapter> box = getBox(VideoChapter.class);
        if (box == null) {
            return new ArrayList<>();
        }
        // Matches video_id exactly and sorts in ascending position order.
        Query<VideoChapter> query = box.query(VideoChapter_.video_id.equal(video_id)).order(VideoChapter_.position).build();
        List<VideoChapter> list = query.find();
        // The query is closed right after find to release it; the list it returned stays usable.
        query.close();
        return list;
    }
}
