/*
 * Event carrying one isFinish flag, stored as given.
 */
package com.quaravel.jbvideo.eventbus;

public class LoginRefreshShelf {
    public boolean isFinish;

    public LoginRefreshShelf(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
