/*
 * Holds one public, mutable path string set by the constructor.
 */
package app.event.file;

public class PathHolder {

    public String path;

    // 构造方法
    public PathHolder(String initialPath) {
        this.path = initialPath;
    }

}
