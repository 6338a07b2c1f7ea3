package com.quaravel.jbvideo.eventbus;

//刷新提现
public class RefreashWithDraw {
}
