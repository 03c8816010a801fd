/*
 * Plain bean holding a title, a URL and a flag for whether this entry is the currently clicked
 * one; the fields are package-visible, so same-package code can also set them without the
 * accessors.
 */
package com.sky.videostatus;

public class Response {
    String title;
    String url;
    boolean iscurrentclick;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIscurrentclick() {
        return iscurrentclick;
    }

    public void setIscurrentclick(boolean iscurrentclick) {
        this.iscurrentclick = iscurrentclick;
    }
}
