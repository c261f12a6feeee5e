/*
 * Wraps a FrameSource in a new BufferedSource and keeps no state.
 */
package cn.evvitra.ad.total.mix.core;

/**
 * 请求构造器
 */
public abstract class RequestBuilders {

    public static BufferedSource newRequestBuilder(FrameSource frameSource) {
        return new BufferedSource(frameSource);
    }
}
