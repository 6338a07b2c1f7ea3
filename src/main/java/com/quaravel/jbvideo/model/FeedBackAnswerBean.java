/*
 * Top of the feedback help tree: a list of named groups, each with its own list of
 * question-and-answer entries.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class FeedBackAnswerBean {
    public List<FeedBackAnswerNameBean> help_list;

    public List<FeedBackAnswerNameBean> getHelp_list() {
        return this.help_list;
    }

    public void setHelp_list(List<FeedBackAnswerNameBean> help_list) {
        this.help_list = help_list;
    }
}
