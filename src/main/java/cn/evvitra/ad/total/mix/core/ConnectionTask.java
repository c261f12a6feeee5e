/*
 * Task that, when run under its formatted thread name, tells the listener of the reader's
 * Dispatcher that settings were applied.
 */
package cn.evvitra.ad.total.mix.core;

public final class ConnectionTask extends NamedRunnable {
  public final ConnectionReader connection;

  public ConnectionTask(ConnectionReader connection, String format, Object... args) {
    super(format, args);
    this.connection = connection;
  }

  // Notifies the connection's listener about the connection.
  @Override
  public final void runTask() {
    connection.connection.listener.onSettingsApplied(connection.connection);
  }
}
