/*
 * Builds a cache file name from a URL: the name from UrlHelper, plus the URL's extension when one
 * is found.
 */
package com.fl.saas;

import android.text.TextUtils;

public class UrlFileNameGenerator implements FileNameProvider {

    private String getExtension(String url) {
        final int dotPos = url.lastIndexOf('.');
        final int slashPos = url.lastIndexOf('/');
        final String extension;
        // 判断是否存在扩展名，并且扩展名不能超过4个字符（例如 .html)
        if (dotPos != -1 && dotPos > slashPos && dotPos + 6 > url.length()) {
            extension = url.substring(dotPos + 1, url.length());
        } else {
            extension = "";
        }
        return extension;
    }

    @Override
    public String getFileName(String url) {
        final String extension = getExtension(url);
        String filename = UrlHelper.generateName(url);
        if (!TextUtils.isEmpty(extension))
            filename += ("." + extension);
        return filename;
    }
}
