/*
 * Video detail response bundling adverts, comments, the VideoInfo, purchase info and guess-like
 * videos.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class VideoInfoBeen {
    public List<BaseAd>        advert;
    public List<Comment>       comments;
    public VideoInfo           info;
    public VideoInfoPurchaseinfo purchase_info;
    public List<BaseVideo> guess_like;

    @Override
    public String toString() {
        return "VideoInfoBeen{" + "advert=" + advert + '}';
    }
}
