/*
 * One playback-speed option for a menu dialog: a label, a float speed and a checked flag.
 */
package com.quaravel.jbvideo.model;

public class VideoInfoMenuDialogSpeed {
    public String text;
    public float Speed;
    public boolean ischeck;

    /**
     * This constructor leaves ischeck at its default of false.
     */
    public VideoInfoMenuDialogSpeed(float speed,String text) {
        Speed = speed;
        this.text = text;
    }

    public VideoInfoMenuDialogSpeed(float speed, String text,boolean ischeck) {
        Speed = speed;
        this.text = text;
        this.ischeck = ischeck;
    }

    public VideoInfoMenuDialogSpeed() {

    }
}
