/*
 * Holds a list of URL strings and joins them into one comma-separated string. A null or empty list
 * joins to an empty string.
 */
package app.event;

import java.util.List;

public class UrlList {
    public List<String> urls;

    public String joinUrls() {
        StringBuilder sb = new StringBuilder();
        List<String> list = this.urls;
        if (list != null && list.size() > 0) {
            for (String url : this.urls) {
                sb.append(url);
                sb.append(",");
            }
            // Every URL is followed by a comma, so the last one is dropped. For example, [a, b]
            // first builds "a,b," and then becomes "a,b".
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public UrlList(List<String> urls) {
        this.urls = urls;
    }

    public UrlList() {
    }
}
