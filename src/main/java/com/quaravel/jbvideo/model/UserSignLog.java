/*
 * Plain holder for sign-in data: a today-sign flag, a consecutive-sign count, a remaining score, a
 * teleponeChange string and a list of SignScore entries, exposed only through getters and setters
 * with no logic between them.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class UserSignLog {
    private int todaySign;
    private String teleponeChange;
    private String scoreRemain;
    private int conSign;
    /**
     * The getter hands back the stored list itself and the setter keeps the caller's list, so
     * edits made through either reference show up here.
     */
    private List<SignScore> signScore;

    public int getConSign() {
        return conSign;
    }

    public String getScoreRemain() {
        return scoreRemain;
    }

    public List<SignScore> getSignScore() {
        return signScore;
    }

    public String getTeleponeChange () {
        return teleponeChange;
    }

    public int getTodaySign() {
        return todaySign;
    }

    public void setConSign(int conSign) {
        this.conSign = conSign;
    }

    public void setScoreRemain(String scoreRemain) {
        this.scoreRemain = scoreRemain;
    }

    public void setSignScore(List<SignScore> signScore) {
        this.signScore = signScore;
    }

    public void setTeleponeChange(String teleponeChange) {
        this.teleponeChange = teleponeChange;
    }

    public void setTodaySign(int todaySign) {
        this.todaySign = todaySign;
    }

}
