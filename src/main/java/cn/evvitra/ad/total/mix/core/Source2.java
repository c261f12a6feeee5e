/*
 * Pull source that reads up to byteCount bytes into a DataBuffer and exposes a Timeout.
 */
package cn.evvitra.ad.total.mix.core;

import com.shared.lib.common.io.DataBuffer;

import java.io.Closeable;

public interface Source2 extends Closeable {
    long read(DataBuffer sink, long byteCount);

    Timeout timeout();
}
