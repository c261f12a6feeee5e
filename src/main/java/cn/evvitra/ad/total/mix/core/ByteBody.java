/*
 * Request body backed by a byte array with its media type and a declared length. The offset is
 * fixed at zero, so the body starts at the first byte, and the length is taken as given rather
 * than read from the array.
 */
package cn.evvitra.ad.total.mix.core;

public final class ByteBody extends BaseBody {
    public final int length;

    public final MediaType2 mediaType;

    public final int offset;

    public final byte[] bytes;

    public ByteBody(int len, MediaType2 mediaTypeParam, byte[] data) {
        mediaType = mediaTypeParam;
        length = len;
        bytes = data;
        offset = 0;
    }

}
