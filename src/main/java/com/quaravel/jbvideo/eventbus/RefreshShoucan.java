package com.quaravel.jbvideo.eventbus;

//收藏变化
public class RefreshShoucan {
}
