/*
 * Gives an empty body to every GlnkDataChannelListener callback and to each extra data and
 * response callback, so a subclass overrides only the events it needs. An instance is handed to
 * the GlnkChannel constructor, which wraps it in a JNIDataAdapter together with a new DataChannel.
 * Any event that is not overridden is dropped without error.
 */
package glnk.client;

/**
 * <p>
 * 文件名称:	IDataSourceForJava.java
 * </p>
 * <p>
 * 内容摘要:	数据源抽象类
 * </p>
 */
public abstract class IDataSourceForJava implements GlnkDataChannelListener {
	/**
	 * The default ignores the bytes. A subclass that needs the channel's incoming data must
	 * override this.
	 */
	public void incomingData(byte[] data) {
	};

	public void onAudioData(byte[] data, int length) {
	};

	public void onAVStreamFormat(byte[] format) {
	};

	public void onAppVideoFrameRate(int frameRate) {
	};

	public void onAudioDataByManu(byte[] data, byte[] ex, int length) {
	};

	@Override
	public void onAuthorized(int result) {
	};

	public void onChaneDevPasswd(int result, int value) {
	};

	@Override
	public void onConnected(int mode, String ip, int port) {
	};

	@Override
	public void onConnecting() {
	};

	@Override
	public void onDataRate(int rate) {
	};

	public void onDevRecVersion(int mainVersion, int subVersion) {
	};

	@Override
	public void onDisconnected(int errcode) {
	};

	public void onDownloadData(byte[] data) {
	};

	public void onDownloadDataInfo(int size, int count) {
	};

	public void onDownloadEOF(int result) {
	};

	public void onDownloadResp(int result, int value) {
	};

	@Override
	public void onEndOfFileCtrl(int result) {
	};

	@Override
	public void onGetFwdAddr(int result, String ip, int port) {
	};

	public void onIOCtrl(int type, byte[] data) {
	};

	public void onIOCtrlByManu(byte[] data) {
	};

	public void onJsonDataRsp(byte[] data) {
	};

	public void onKeepliveResp(int result) {
	};

	@Override
	public void onModeChanged(int mode, String ip, int port) {
	};

	public void onOpenVideoProcess(int progress) {
	};

	public void onOptLockResp(int result, int value) {
	};

	public void onPanoFileDownload(int result, int value, byte[] data, byte[] ex,
			int length) {
	};

	public void onPrivateProtocolRsep(byte[] data, int length) {
	};

	@Override
	public void onReConnecting() {
	};

	/**
	 * By default the outcome of a file control request is ignored.
	 * GlnkChannel.remoteFileCtrlRequest has already passed the control to its GlnkDataSource when
	 * the send returned 0.
	 */
	public void onRemoteFileCtrlResp(int result, int value) {
	};

	public void onRemoteFileCtrlResp2(int result, int value) {
	};

	public void onRemoteFileEOF() {
	};

	public void onRemoteFileResp(int result, int value, int extra) {
	};

	public void onRemoteFileResp2(int result, int value, int extra) {
	};

	/**
	 * GlnkChannel.remoteFileRequest's documentation names this callback as the source of its file
	 * argument. A subclass must keep fileName in order to play an item back.
	 */
	public void onRemoteFileSearchItem(String fileName, int keyframeNum,
			int filesize, int recUcType, int starthour, int startmin,
			int startsecs, int endhour, int endmin, int endsecs, int gid,
			int param1, int param2, int param3, int param4, int param5) {
	};

	/**
	 * Has the same timing and size fields as onRemoteFileSearchItem but no file name.
	 */
	public void onRemoteFileSearchItem2(int keyframeNum, int filesize,
			int recUcType, int starthour, int startmin, int startsecs,
			int endhour, int endmin, int endsecs, int gid, int param1,
			int param2, int param3, int param4, int param5) {
	};

	public void onRemoteFileSearchResp(int result, int count) {
	};

	public void onRemoteFileSearchResp2(int result, int count) {
	};

	public void onSwitchStreamResp(byte[] data) {
	};

	public void onTalkingResp(int result, int audioType, int audioChannels,
			int audioSampleRate, int audioBitsPerSample) {
	};

	/**
	 * Passes the frame bytes, type and timestamp, with isIFrame marking key frames. The default
	 * drops every frame.
	 */
	public void onVideoData(byte[] data, int frameType, int timestamp,
			boolean isIFrame) {
	};

	public void onVideoDataByManu(byte[] data, byte[] ex, int frameType,
			int timestamp, int length) {
	};

	public void onVideoFrameRate(int frameRate) {
	};
}
