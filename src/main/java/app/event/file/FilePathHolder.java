/*
 * Holds one public, mutable file path string set by the constructor.
 */
package app.event.file;

public class FilePathHolder {

    public String filePath;

    // 构造方法
    public FilePathHolder(String path) {
        this.filePath = path;
    }

}
