/*
 * Holds one push setting: an integer status, a push_key string and a label. Each value has a plain
 * getter and setter, with no checks or defaults beyond Java's.
 */
package com.quaravel.jbvideo.ui.push;

public class PushManager {

    private int status;

    private String push_key;

    private String label;

    public String getLabel() {
        return label;
    }

    public String getPush_key() {
        return push_key;
    }

    public int getStatus() {
        return status;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPush_key(String push_key) {
        this.push_key = push_key;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
