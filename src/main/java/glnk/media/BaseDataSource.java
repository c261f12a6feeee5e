/*
 * Base for media data sources: subclasses must give a streaming type and a release step, and
 * override only the features they have. Defaults mark a feature as missing: int results return -1,
 * flags return false, and setters or seeks do nothing.
 */
package glnk.media;

public abstract class BaseDataSource {

    public abstract int getStreamingType();

    public abstract void release();

    public int setPlayerDataSource(long nativePerformerHandler) {
        return -1;
    }

    public int start() {
        return -1;
    }

    public void stop() {}

    public int getDuration() {
        return -1;
    }

    public boolean isSpeakerMute() {
        return false;
    }

    public int setSpeakerMute(boolean speakerMute) {
        return -1;
    }

    public boolean isMicrophoneMute() {
        return false;
    }

    public int setMicrophoneMute(boolean microphoneMute) {
        return -1;
    }

    public void setTrackType(int trackType) {}
    public boolean getTrackFlag() {
        return false;
    }

    public int setTrackFlag(boolean trackFlag) {
        return -1;
    }

    public boolean getTalkFlag() {
        return false;
    }

    public int setTalkFlag(boolean talkFlag) {
        return -1;
    }

    public void seekTo(int nPosition) {
    }

    /**
     * The stream calls default to -5, unlike the -1 of the other int methods.
     */
    public int startStream(int nSplitType, int nChenNO, int nMainSub){
        return -5;
    }

    public int stopStream(){
        return -5;
    }

    public void setPlayer(GlnkPlayer player) {
    }

    public int speed(int nativePerformerHandler, int nSpeed) {
        return -1;
    }
}
