/*
 * Page of a category listing that holds the videos, the search-box entries and a title. The paging
 * fields come from PublicPage.
 */
package com.quaravel.jbvideo.model;

import java.util.List;

public class CategoryItem extends PublicPage {
    public List<BaseVideo> list;
    public List<SearchBox> search_box;
    public String title;

    public List<BaseVideo> getList() {
        return this.list;
    }

    public List<SearchBox> getSearch_box() {
        return this.search_box;
    }

    public String getTitle() {
        return this.title;
    }

    public void setList(List<BaseVideo> list) {
        this.list = list;
    }

    public void setSearch_box(List<SearchBox> search_box) {
        this.search_box = search_box;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints search_box before list. Each list uses its own toString, and a null field prints
        // as "null".
        return "CategoryItem{search_box=" + this.search_box + ", list=" + this.list + ", title='" + this.title + '\'' + '}';
    }
}
