/*
 * Captures a RequestBuilder3's url, payload, cache control and headers, and builds its body once
 * at construction; toString() prints only the url, payload and headers.
 */
package cn.evvitra.ad.total.mix.core;

import com.shared.core.runtime.util.StringDecoderB;

import java.util.Map;

public final class RequestSnapshot {
  public final String url;
  public final HttpUrl2 payload;
  public final ErrorText body;
  public final BaseBody cacheControl;
  public final Map headers;

  public RequestSnapshot(RequestBuilder3 request) {
    this.payload = request.payload;
    this.url = request.url;
    this.body = request.body.build();
    this.cacheControl = request.cacheControl;
    // Headers pass through ConnectionUtil.copyOf rather than being assigned straight from the
    // builder.
    this.headers = ConnectionUtil.copyOf(request.headers);
  }

  @Override public String toString() {
    return StringDecoderB.decode("")
        + url
        + ErrorMessages.decode("")
        + payload
        + StringDecoderB.decode("")
        + headers
        + '}';
  }
}
