/*
 * Holds connection timing settings. The two getters replace a zero or negative value with a
 * default (2000 for connect, 500 for read) and store it back. The other fields have no defaults.
 */
package cn.evvitra.ad.total.mix.core;

public final class TimeoutConfig {

    public int connectTimeout;   // 连接超时
    public int readTimeout;     // 读取超时
    public int writeTimeout;
    public int pingInterval;
    public int maxRetries;

    public int getConnectTimeout() {
        if (this.connectTimeout<=0){
            this.connectTimeout = 2000;
        }
        return connectTimeout;
    }

    public int getReadTimeout() {
        if (this.readTimeout<=0){
            this.readTimeout = 500;
        }
        return readTimeout;
    }

}
