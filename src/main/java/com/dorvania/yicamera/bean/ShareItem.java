package com.dorvania.yicamera.bean;

/**
 * One target in the share grid: its name and icon.
 */
public class ShareItem {
    private final String title;
    private final int iconResId;

    public ShareItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    @Override
    public String toString() {
        return "ShareItem{title=" + title + ", iconResId=" + iconResId + "}";
    }
}
