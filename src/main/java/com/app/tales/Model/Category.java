/*
 * A story's category; only its title is kept.
 */
package com.app.tales.Model;

public class Category {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
