package com.dorvania.yicamera.util;

/**
 * The other name callers use for {@link AlbumUtil}: getInstance() is AlbumUtil's, so both names
 * reach the one album.
 */
public class AlbumManager extends AlbumUtil {
    private AlbumManager() {
    }
}
