package com.quaravel.jbvideo.eventbus;

//刷新首页继续观看
public class MainFragmentContinueLookViewRefarsh {
}
