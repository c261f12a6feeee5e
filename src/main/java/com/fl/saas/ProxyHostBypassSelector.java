/*
 * Wraps the default ProxySelector so connections to one host and port go direct, while all others
 * keep the wrapped selector's proxies. install replaces the process-wide default.
 */
package com.fl.saas;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

class ProxyHostBypassSelector extends ProxySelector {

  private static final List NO_PROXY_LIST = Arrays.asList(new Proxy[] { Proxy.NO_PROXY });

  public static void install(String targetProxyHost, int port) {
    ProxySelector ps = ProxySelector.getDefault();
    ps = new ProxyHostBypassSelector(ps, targetProxyHost, port);
    ProxySelector.setDefault(ps);
  }

  private final ProxySelector delegate;
  private final String host;
  private final int port;

  public ProxyHostBypassSelector(ProxySelector delegate, String host, int port) {
    this.delegate = Checks.checkNotNull(delegate);
    this.host = Checks.checkNotNull(host);
    this.port = port;
  }

  @Override
  public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    this.delegate.connectFailed(uri, sa, ioe);
  }

  @Override
  public List<Proxy> select(URI uri) {
    // The host check is an exact, case-sensitive string compare. URI.getPort is -1 when the URI
    // names no port, so such URIs match only if port is -1.
    return this.host.equals(uri.getHost()) && this.port == uri.getPort() ?
        NO_PROXY_LIST : this.delegate.select(uri);
  }
}
