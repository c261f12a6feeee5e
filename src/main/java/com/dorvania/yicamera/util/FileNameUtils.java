package com.dorvania.yicamera.util;

/**
 * The other name callers use for {@link FileUtils}: the same folders and file helpers.
 */
public class FileNameUtils extends FileUtils {
    private FileNameUtils() {
    }
}
