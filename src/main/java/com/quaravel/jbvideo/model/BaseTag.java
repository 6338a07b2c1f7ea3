/*
 * A serializable pair of tag text and colour string, with getters, setters and a toString that
 * prints both values.
 */
package com.quaravel.jbvideo.model;

import java.io.Serializable;

public class BaseTag implements Serializable {
    public String tab;
    public String color;

    public String getColor() {
        return color;
    }

    public String getTab() {
        return tab;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    @Override
    public String toString() {
        return "BaseTag{" +
                "tab='" + tab + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
