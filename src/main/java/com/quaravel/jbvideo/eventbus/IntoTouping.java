package com.quaravel.jbvideo.eventbus;

//打开投屏帮助
public class IntoTouping {
}
