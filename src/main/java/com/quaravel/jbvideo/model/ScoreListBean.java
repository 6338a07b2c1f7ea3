package com.quaravel.jbvideo.model;

/**
 * One entry of the score list: what it was for, when, and the points.
 */
public class ScoreListBean {
    public String article;
    public String date;
    public String score;
}
