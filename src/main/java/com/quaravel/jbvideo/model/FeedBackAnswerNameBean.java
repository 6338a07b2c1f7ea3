/*
 * A named group in the feedback help tree. It sits between FeedBackAnswerBean and the
 * FeedBackAnswerListBean entries it holds.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class FeedBackAnswerNameBean {
    public List<FeedBackAnswerListBean> list;
    public String name;

    public List<FeedBackAnswerListBean> getList() {
        return this.list;
    }

    public String getName() {
        return this.name;
    }

    public void setList(List<FeedBackAnswerListBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
