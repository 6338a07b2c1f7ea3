/*
 * Builds the local paths where the app stores files, and walks or clears directory trees. Every
 * path starts from getSDCardRoot, so a chapter video lands at root/videos/<video_id>/<chapter_id>
 * with a .mp4 or .m3u8 ending, and its segment folder sits beside it as a hidden .<chapter_id>_ts
 * directory. getVideosFile builds on getVideos and also creates the folder. deleteFile and
 * getTotalSizeOfFilesInDir recurse depth-first over a tree.
 */
package com.quaravel.jbvideo.utils;

import android.text.TextUtils;

import com.quaravel.jbvideo.base.BWNApplication;
import com.quaravel.jbvideo.model.VideoChapter;

import java.io.File;

/**
 * 本地文件：根目录为应用的外部存储目录（没有时用内部目录），
 * 视频在 videos/<video_id>/，安装包在 app/
 */
public class FileManager {

    public static String getSDCardRoot() {
        // getExternalFilesDir(null) returns null when shared storage is not available, so the
        // internal files directory is used instead.
        File dir = BWNApplication.applicationContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = BWNApplication.applicationContext.getFilesDir();
        }
        // The trailing slash lets callers append folder and file names directly.
        return dir.getAbsolutePath() + "/";
    }

    public static String getAPP() {
        return getSDCardRoot() + "app/";
    }

    /**
     * 章节视频的本地路径，m3u8 资源以 .m3u8 结尾；没有资源地址时为 null
     */
    public static String getVideos(VideoChapter chapter) {
        if (chapter == null || TextUtils.isEmpty(chapter.resource_url)) {
            return null;
        }
        String url = chapter.resource_url;
        // The query string is cut off before the ending is checked, so ".../x.m3u?k=2" becomes
        // ".../x.m3u" and gets ".m3u8". Any other ending gives ".mp4".
        int query = url.indexOf('?');
        if (query != -1) {
            url = url.substring(0, query);
        }
        String suffix = url.endsWith(".m3u8") || url.endsWith(".m3u") ? ".m3u8" : ".mp4";
        return getSDCardRoot() + "videos/" + chapter.video_id + "/" + chapter.chapter_id + suffix;
    }

    /**
     * 下载用的路径：建好目录，并记到 chapter.resource_local
     */
    public static String getVideosFile(VideoChapter chapter) {
        String path = getVideos(chapter);
        if (path != null) {
            // mkdirs creates videos/<video_id>/ and any missing parents. It returns false when the
            // folder already exists, and that result is ignored.
            new File(path).getParentFile().mkdirs();
            // As a side effect, the chapter object itself now carries the download path.
            chapter.resource_local = path;
        }
        return path;
    }

    /**
     * m3u8 分片的临时目录，create 为 true 时建好
     */
    public static String getM3u8TempFile(boolean create, VideoChapter chapter) {
        // Unlike getVideos, this does not check the chapter for null, so a null chapter throws
        // here.
        String path = getSDCardRoot() + "videos/" + chapter.video_id + "/." + chapter.chapter_id + "_ts";
        if (create) {
            new File(path).mkdirs();
        }
        return path;
    }

    //删除文件或整个目录
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    private static void deleteFile(File file) {
        // listFiles returns null for a plain file or an unreadable path, so only directories
        // recurse. Children are deleted before their directory because File.delete fails on a
        // folder that is not empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                deleteFile(f);
            }
        }
        file.delete();
    }

    /**
     * A missing path is neither a file nor listable, so it adds 0 to the total.
     */
    public static long getTotalSizeOfFilesInDir(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                total += getTotalSizeOfFilesInDir(f);
            }
        }
        return total;
    }

    //可用空间(字节)
    public static long getSize() {
        // getUsableSpace reports the bytes this app can use on the volume that holds the root.
        return new File(getSDCardRoot()).getUsableSpace();
    }
}
