/*
 * Event carrying one int, FLAG, stored as given.
 */
package com.quaravel.jbvideo.eventbus;

public class RefreshMine {
    public int FLAG;

    public RefreshMine(int FLAG) {
        this.FLAG = FLAG;
    }
}
