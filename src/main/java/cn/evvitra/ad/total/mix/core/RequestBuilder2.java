/*
 * Mutable builder for HttpResponse2. It either starts empty with a new header builder, or takes
 * each field from an existing response, with headers taken through newBuilder. build checks that
 * tag, config, a non-negative index and url are set, then passes the builder to the response
 * constructor.
 */
package cn.evvitra.ad.total.mix.core;

import com.lib.net.http.core.HttpProtocol;
import com.lib.net.http.core.internal.stream.LogStrings;

public final class RequestBuilder2 {
  public RequestSnapshot tag;
  public HttpProtocol config;
  /**
   * -1 marks the index as unset, and build rejects any negative value.
   */
  public int index = -1;
  public String url;
  public ResponseBody body;

  public HeaderBuilder headers;

  public CallTimeout callTimeout;

  public HttpResponse2 proxy;

  public HttpResponse2 cache;

  public HttpResponse2 network;

  public long sentAt;

  public long receivedAt;

  public ResponseExtras extras;

  public RequestBuilder2() {
    // tag, config and url stay null here, so they must be set before build.
    this.headers = new HeaderBuilder();
  }

  public RequestBuilder2(HttpResponse2 response) {
    this.tag = response.tag;
    this.config = response.config;
    this.index = response.index;
    this.url = response.url;
    this.body = response.body;
    this.headers = response.headers.newBuilder();
    this.callTimeout = response.callTimeout;
    this.proxy = response.proxy;
    this.cache = response.cache;
    this.network = response.network;
    this.sentAt = response.sentAt;
    this.receivedAt = response.receivedAt;
    this.extras = response.extras;
  }

  public final HttpResponse2 build() {
    if (tag == null) throw new IllegalStateException(LogStrings.decode(""));
    if (config == null) throw new IllegalStateException(ConnectionPool.decode(""));
    if (index < 0) {
      throw new IllegalStateException(LogStrings.decode("") + index);
    }
    if (url == null) throw new IllegalStateException(ConnectionPool.decode(""));
    // The response is built from this builder's current fields.
    return new HttpResponse2(this);
  }
}
