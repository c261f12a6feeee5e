/*
 * Base for tasks that run under a formatted thread name. run renames the current thread, calls
 * runTask and restores the old name in finally, even when runTask throws.
 */
package cn.evvitra.ad.total.mix.core;

public abstract class NamedRunnable implements Runnable {
  public final String threadName;
  public NamedRunnable(String format, Object... args) {
    this.threadName = ConnectionUtil.format(format, args);
  }

  // XOR-decodes the string from its end, alternating the keys 0x5a and 0x72.
  public static String decodeString(String encrypted) {
    int length = encrypted.length();
    char[] result = new char[length];
    // The key depends on each character's distance from the end. For length 3, indices 2 and 0 use
    // 0x5a and index 1 uses 0x72. An empty input gives an empty string.
    for (int i = length - 1; i >= 0; i -= 2) {
        result[i] = (char) (encrypted.charAt(i) ^ 0x5a);
        if (i - 1 >= 0) {
            result[i - 1] = (char) (encrypted.charAt(i - 1) ^ 0x72);
        }
    }
    return new String(result);
}


  @Override
  public final void run() {
    String oldName = Thread.currentThread().getName();
    Thread.currentThread().setName(threadName);
    try {
      runTask();
    } finally {
      Thread.currentThread().setName(oldName);
    }
  }

  public abstract void runTask();
}
