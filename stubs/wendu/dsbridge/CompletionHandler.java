// Stand-in for DSBridge (wendu.dsbridge, a JavaScript bridge for WebView that no registry
// serves): how a native method answers a call from the page.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
