package model;

import java.util.Objects;

/**
 * One queued transcoding job: the video to convert, where the result goes, the account and the
 * album folder it belongs to, and the transcode type. Two jobs are equal when they convert the
 * same file to the same output for the same account and folder, whatever their type, so a job
 * can be taken off the queue by its paths alone.
 */
public class TranscodeFileData {
    private final String inputPath;
    private final String outputPath;
    private final String userId;
    private final String commonPath;
    private final int transcodeType;

    public TranscodeFileData(String inputPath, String outputPath, String userId, String commonPath, int transcodeType) {
        this.inputPath = inputPath;
        this.outputPath = outputPath;
        this.userId = userId;
        this.commonPath = commonPath;
        this.transcodeType = transcodeType;
    }

    public String getInputPath() {
        return inputPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getUserId() {
        return userId;
    }

    public String getCommonPath() {
        return commonPath;
    }

    public int getTranscodeType() {
        return transcodeType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranscodeFileData)) {
            return false;
        }
        TranscodeFileData other = (TranscodeFileData) o;
        return Objects.equals(inputPath, other.inputPath) && Objects.equals(outputPath, other.outputPath)
                && Objects.equals(userId, other.userId) && Objects.equals(commonPath, other.commonPath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(inputPath, outputPath, userId, commonPath);
    }
}
