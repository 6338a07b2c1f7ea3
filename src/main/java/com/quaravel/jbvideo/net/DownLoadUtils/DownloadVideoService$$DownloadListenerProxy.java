/*
 * Relays each Aria download-task callback to a DownloadVideoService. setListener stores the
 * target, and each on* override calls the same-named method on it with the same task, plus the
 * exception for failures. setListener must run before any callback, because obj starts out null.
 */
package com.quaravel.jbvideo.net.DownLoadUtils;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * 下载监听代理类
 */
public final class DownloadVideoService$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {

  /**
   * Set by setListener through a cast, so passing any other type throws ClassCastException there.
   */
  private DownloadVideoService obj;

  @Override public void setListener(Object obj) {
    this.obj = (DownloadVideoService) obj;
  }

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.onTaskCancel(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.onTaskFail(task,e);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.onTaskResume(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.onTaskRunning(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.onTaskStop(task);
  }
}
