/*
 * Declares the read operations of a byte source that is also a ReadableByteChannel: fixed-width
 * numbers, byte arrays, strings in a given charset, UTF-8 lines, skipping, ByteString reads,
 * option selection and an InputStream view.
 */
package cn.evvitra.ad.total.mix.core;

import com.shaded.http.lib.bytes.ByteString;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source of bytes that can also be used as a {@link ReadableByteChannel}.
 */
public interface BufferSource extends Source2, ReadableByteChannel {

    void require(long byteCount);

    byte readByte();

    short readShort();

    int readInt();

    long readLong();

    byte[] readByteArray();

    String readString(Charset charset);

    String readUtf8Line() throws EOFException;

    String readUtf8LineStrict(long limit) throws EOFException;

    void skip(long byteCount);

    ByteString readByteString(long byteCount);

    int select(OptionList options);

    InputStream inputStream();
}
