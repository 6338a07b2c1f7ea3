/*
 * Holds a list of ScoreExchange entries and a remaining-score string. Only the list has a getter
 * and setter.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class ChargeScore {
    private List<ScoreExchange> scoreExchange;
    private String scoreRemain;

    public List<ScoreExchange> getScoreExchange() {
        return scoreExchange;
    }

    public void setScoreExchange(List<ScoreExchange> scoreExchange) {
        this.scoreExchange = scoreExchange;
    }
}
