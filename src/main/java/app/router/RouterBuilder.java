/*
 * Fluent holder for a remote authority and its call options. The constructor throws when
 * StringUtils.isEmpty reports the authority empty, and the setters return this so calls chain.
 */
package app.router;

import app.routerbase.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RouterBuilder {
    public String authority;
    public boolean async;
    public int resend;
    public boolean enabled;

    public RouterBuilder(String remote) {
        if (StringUtils.isEmpty(remote)) {
            throw new RuntimeException("remote authority is empty");
        }
        this.authority = remote;
    }

    public RouterBuilder setAsync(boolean enabled) {
        this.async = enabled;
        return this;
    }

    public RouterBuilder setResend(int resend) {
        this.resend = resend;
        return this;
    }

    /**
     * Source-only constants naming the two mode values, 0 for SYNC and 1 for ASYNC.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int SYNC = 0;
        int ASYNC = 1;
    }
}
