/*
 * Thread factory that names every thread exactly prefix, with no counter, and applies the
 * configured daemon flag.
 */
package cn.evvitra.ad.total.mix.core;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final String prefix;
  public final boolean daemon;

  public NamedThreadFactory(String prefix, boolean daemon) {
    this.prefix = prefix;
    this.daemon = daemon;
  }

  @Override public Thread newThread(Runnable runnable) {
    Thread result = new Thread(runnable, prefix);
    result.setDaemon(daemon);
    return result;
  }
}
