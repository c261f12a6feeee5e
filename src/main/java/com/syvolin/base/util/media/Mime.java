package com.syvolin.base.util.media;

/**
 * The kinds of file the album saves, each with the extension its files take.
 */
public enum Mime {
    JPG(".jpg");

    private final String extension;

    Mime(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }
}
