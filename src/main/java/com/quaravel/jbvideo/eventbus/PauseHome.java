package com.quaravel.jbvideo.eventbus;

//应用退到后台
public class PauseHome {
}
