/*
 * Purchase and probation data for a video. It holds probation values and titles, a task time and
 * an action string, plus a nested PurchaseContentBean that carries content strings and button
 * items. Only some fields have accessors.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class VideoInfoPurchaseinfo {
    public int    probation;
    public String probation_title;
    public String probation_purchase;
    /**
     * video_task_time, action and probation_time have no accessors and are read as public fields.
     */
    public int video_task_time;
    public String action;
    public int    probation_time;

    public PurchaseContentBean purchase_content;

    public int getProbation() {
        return probation;
    }

    public String getProbation_purchase() {
        return probation_purchase;
    }

    public String getProbation_title() {
        return probation_title;
    }

    public void setProbation_purchase(String probation_purchase) {
        this.probation_purchase = probation_purchase;
    }

    public void setProbation_title(String probation_title) {
        this.probation_title = probation_title;
    }


    public PurchaseContentBean getPurchase_content() {
        return purchase_content;
    }

    public void setProbation(int probation) {
        this.probation = probation;
    }


    public void setPurchase_content(PurchaseContentBean purchase_content) {
        this.purchase_content = purchase_content;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing VideoInfoPurchaseinfo to be
     * created and keeps a reference to it.
     */
    public class PurchaseContentBean {

        public String[] content;

        /**
         * items has no getter or setter and is accessed directly.
         */
        public List<VideoInfoPurchaseinfoButtomItem> items;

        public String[] getContent() {
            return content;
        }

        public void setContent(String[] content) {
            this.content = content;
        }
    }
}
