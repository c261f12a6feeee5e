/*
 * Holds an article's title, text content and image count. The fields are public and can also be
 * read and replaced through plain getters and setters that add no checks.
 */
package com.dorvania.yicamera.bean;

public class ArticleInfo {

    public String title;
    public String content;
    public int imgCount;

    public String getContent() {
        return content;
    }

    public int getImgCount() {
        return imgCount;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
