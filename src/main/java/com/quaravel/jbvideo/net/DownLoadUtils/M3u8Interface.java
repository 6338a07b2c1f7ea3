package com.quaravel.jbvideo.net.DownLoadUtils;

import androidx.annotation.Nullable;

import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.processor.IBandWidthUrlConverter;
import com.arialyy.aria.core.processor.IKeyUrlConverter;
import com.arialyy.aria.core.processor.ITsMergeHandler;
import com.arialyy.aria.core.processor.IVodTsUrlConverter;
import com.quaravel.jbvideo.ui.utils.MyToash;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Aria hooks for M3U8: they resolve relative TS, key and variant URLs and rewrite TS paths when
 * merging.
 */
public class M3u8Interface implements ITsMergeHandler, IVodTsUrlConverter, IBandWidthUrlConverter, IKeyUrlConverter {
    private int getCharacterPosition(String string, int p) {
        //这里是获取"/"符号的位置
        Matcher slashMatcher = Pattern.compile("/").matcher(string);
        int mIdx = 0;
        while (slashMatcher.find()) {
            mIdx++;
            //当"/"符号第p次出现的位置
            if (mIdx == p) {
                break;
            }
        }
        return slashMatcher.start();
    }

    @Override
    public List<String> convert(String m3u8FilePath, List<String> tsUrl) {
        MyToash.Log("IVodTsUrlConverter" , m3u8FilePath + "");
        // The first entry decides the base: a leading "/" resolves against scheme and host,
        // anything else against the playlist directory, and each leading "../" goes up one
        // directory from it. http entries stay unchanged. An empty list throws here.
        String first = tsUrl.get(0);
        MyToash.Log("IVodTsUrlConverter-0" , first +"");
        if (!first.startsWith("http")){
            String host = null;
            if (!first.startsWith("/")){
                host = m3u8FilePath.substring(0, m3u8FilePath.lastIndexOf("/"));
            }else {
                int position = getCharacterPosition(m3u8FilePath, 3);
                host = m3u8FilePath.substring(0, position);
            }
            int len = tsUrl.size();
            for (int i=0 ;i<len ;i++){
                String url = tsUrl.get(i);
                if (!url.startsWith("http")) {
                    String base = host;
                    while (url.startsWith("../")) {
                        url = url.substring(3);
                        base = base.substring(0, base.lastIndexOf("/"));
                    }
                    if (!url.startsWith("/")) {
                        url = "/" + url;
                    }
                    tsUrl.set(i, base + url);
                }
                MyToash.Log("M3U8convert" , tsUrl.get(i));
            }
        }
        return tsUrl;
    }

    @Override
    public boolean merge(@Nullable M3U8Entity m3u8Entity, List<String> tsList) {
        final int port = 8081;
        int len = tsList.size();
        for (int i = 0;i <len; i++) {
            String path = tsList.get(i);
            tsList.set(i, String.format("http://127.0.0.1:%d%s", port, path));
        }
        return true;
    }

    @Override
    public String convert(String m3u8FilePath, String key) {
        // An http key stays unchanged, a leading "/" resolves against scheme and host, and any
        // other key is appended to the playlist directory: ".../v/i.m3u8" with "k.key" gives
        // ".../v/k.key".
        if (key.startsWith("http")) {
            return key;
        }
        return m3u8FilePath.substring(0, key.startsWith("/") ? getCharacterPosition(m3u8FilePath, 3) : m3u8FilePath.lastIndexOf("/") + 1) + key;
    }

    @Override
    public String convert(String masterM3u8Url, String content, String link) {
        // Relative variant links resolve against the master playlist's directory, and links with a
        // leading "/" against its scheme and host.
        if (!link.startsWith("http")) {
            String url = masterM3u8Url.substring(0, link.startsWith("/") ? getCharacterPosition(masterM3u8Url, 3) : masterM3u8Url.lastIndexOf("/") + 1);
            link = url + link;
        }
        return link;
    }
}
