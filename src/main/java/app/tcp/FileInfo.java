package app.tcp;

/**
 * Holds a file name and its size as a long, with plain getters and setters and no checks.
 */
public class FileInfo {
    public String fileName;
    public long fileSize;

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
