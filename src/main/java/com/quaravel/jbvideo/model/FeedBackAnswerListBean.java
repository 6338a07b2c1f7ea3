/*
 * One help entry with a title, an answer and a click flag.
 */
package com.quaravel.jbvideo.model;

public class FeedBackAnswerListBean {
    public String answer;
    /**
     * Starts as true for each new instance. The getter is isClick() and the setter is setClick(),
     * following boolean bean naming.
     */
    public boolean isClick = true;
    public String title;

    public String getAnswer() {
        return this.answer;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isClick() {
        return this.isClick;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
