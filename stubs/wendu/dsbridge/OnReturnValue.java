// Stand-in for DSBridge (wendu.dsbridge, a JavaScript bridge for WebView that no registry
// serves): receives what a page's JavaScript handler returned.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
