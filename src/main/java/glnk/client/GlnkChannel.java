package glnk.client;

import glnk.media.GlnkDataSource;

import java.util.HashMap;

/**
 * <p>
 * 文件名称:	GlnkChannel.java
 * </p>
 * <p>
 * 内容摘要:	glnk数据连接通道
 * </p>
 */
public final class GlnkChannel {
	/**
	 * These key names match the parameter names of the byte-array setMetaData overload: name,
	 * reserve1, reserve2, comid, channelNum and productId.
	 */
	public static final String KEY_CHANNELS = "channelNum";
	public static final String KEY_COMID = "comid";
	public static final String KEY_NAME = "name";
	public static final String KEY_PRODUCTID = "productId";
	public static final String KEY_RESERVE1 = "reserve1";
	public static final String KEY_RESERVE2 = "reserve2";

	/**
	 * Every public method calls through mChannel. After an owned channel is released, mChannel is
	 * null, so no method may be called on this object afterwards.
	 */
	private DataChannel mChannel = null;
	private JNIDataAdapter dataAdapter = null;
	/**
	 * This is true only when this object created the DataChannel itself. It decides whether
	 * release() frees the channel and the adapter.
	 */
	private boolean ownChennel = true;
	private GlnkDataSource source = null;

	/**
	 * 初始化glnk数据连接通道
	 * 
	 * @param dataSource
	 *            数据输出端口
	 */
	public GlnkChannel(IDataSourceForJava dataSource) {
		// GlnkClient.getInstance() returns null if the native libraries failed to load, so check
		// GlnkClient.supported() before constructing.
		mChannel = new DataChannel(GlnkClient.getInstance(), 608714);
		// The adapter binds the given data source to the new channel. Only this constructor
		// creates one, so dataAdapter stays null for a wrapped channel.
		dataAdapter = new JNIDataAdapter(dataSource, mChannel);
		ownChennel = true;
	}

	public int PanoFileDownload(String df) {
		return mChannel.PanoFileDownload(df);
	}

	public int changeLockPasswd(String oldpswd, String newpswd, byte[] context) {
		return mChannel.changeLockPasswd(oldpswd, newpswd, context);
	}

	/**
	 * change login pswd
	 * 
	 * @param user
	 *            the name who want to change pswd
	 * @param oldpswd
	 *            old pswd
	 * @param newpswd
	 *            new pswd
	 * @param context
	 * @return 0 on success
	 */
	public int changeLoginPasswd(String user, String oldpswd, String newpswd,
			byte[] context) {
		return mChannel.changeLoginPasswd(user, oldpswd, newpswd, context);
	}

	/**
	 * This returns the internal channel itself. It is null after release() on an owned channel.
	 */
	public DataChannel getChannel() {
		return mChannel;
	}

	/**
	 * get information from the connected device. include name,productid etc.
	 * 
	 * @return HashMap<String,Object>
	 */
	public HashMap<String, Object> getDeviceInfo() {
		return mChannel.getDeviceInfo();
	}

	public int getPlayBackVersion() {
		return mChannel.getPlayBackVersion();
	}

	public int keepliveReq() {
		return mChannel.keepliveReq();
	}

	public int optLockReq(int lockstatus, String name, int accountType,
			int authmod, byte[] context) {
		return mChannel.optLockReq(lockstatus, name, accountType, authmod,
				context);
	}

	/**
	 * release it
	 */
	public void release() {
		// A wrapped channel is left untouched, because whoever created it also frees it. For an
		// owned channel, a second call would find mChannel already null.
		if (ownChennel) {
			mChannel.release();
			dataAdapter.release();
			dataAdapter = null;
			mChannel = null;
		}
	}

	/**
	 * send remote file ctrl request; on success the ctrl is also passed to
	 * the GlnkDataSource
	 * 
	 * @param recplayCtrl
	 *            control
	 * @param fileID
	 *            remote file id
	 * @param start
	 * @param end
	 * @return 0 on success
	 */
	public int remoteFileCtrlRequest(RecPlayCtrl recplayCtrl, int fileID,
			int start, int end) {
		int request = mChannel.remoteFileCtrlRequest(recplayCtrl.value(),
				fileID, start, end);
		// The data source hears about the ctrl only when the device request returns 0 and a source
		// has been set. A failed request leaves the source's state unchanged.
		if (request == 0) {
			if (source != null) {
				source.setCtrlToJni(recplayCtrl, fileID);
			}
		}
		return request;
	}

	public int remoteFileCtrlRequest2(RecPlayCtrl recplayCtrl, int fileID,
			int start, int end) {
		int request = mChannel.remoteFileCtrlRequest2(recplayCtrl.value(),
				fileID, start, end);
		// This follows the same rule as remoteFileCtrlRequest: the source is notified only on
		// success and only if it was set.
		if (request == 0) {
			if (source != null) {
				source.setCtrlToJni(recplayCtrl, fileID);
			}
		}
		return request;
	}

	/**
	 * start to remote play back file
	 * 
	 * @param file
	 *            the file which is got by
	 *            GlnkDataChannelListener.onRemoteFileSearchItem
	 * @return 0 on success
	 */
	public int remoteFileRequest(String file) {
		return mChannel.remoteFileRequest(file);
	}

	public int remoteFileRequest2(int channelNum, int fileGenre, int timeMin,
			int timeMax, int cmdValue, int resultNum) {
		return mChannel.remoteFileRequest2(channelNum, fileGenre, timeMin,
				timeMax, cmdValue, resultNum);
	}

	/**
	 * search remote file according as the file param
	 * 
	 * @param index
	 * @param id
	 *            channel id
	 * @param y_star
	 *            year from
	 * @param mon_star
	 *            mon from
	 * @param d_star
	 *            day from
	 * @param h_star
	 *            hour from
	 * @param f_star
	 *            min from
	 * @param s_star
	 *            second from
	 * @param y_end
	 *            year to
	 * @param mon_end
	 *            mon to
	 * @param d_end
	 *            day to
	 * @param h_end
	 *            hour to
	 * @param f_end
	 *            min to
	 * @param s_end
	 *            second to
	 * @return 0 on success
	 */
	public int searchRemoteFile(long index, int id, int y_star, int mon_star,
			int d_star, int h_star, int f_star, int s_star, int y_end,
			int mon_end, int d_end, int h_end, int f_end, int s_end) {
		return mChannel.searchRemoteFile(index, id, y_star, mon_star, d_star,
				h_star, f_star, s_star, y_end, mon_end, d_end, h_end, f_end,
				s_end);
	}

	/**
	 * search remote file according as the file param
	 */
	public int searchRemoteFile2(long index, int id, int y_star, int mon_star,
			int d_star, int h_star, int f_star, int s_star, int y_end,
			int mon_end, int d_end, int h_end, int f_end, int s_end) {
		return mChannel.searchRemoteFile2(index, id, y_star, mon_star, d_star,
				h_star, f_star, s_star, y_end, mon_end, d_end, h_end, f_end,
				s_end);
	}

	public int sendAudioData(int id, byte[] data) {
		return mChannel.sendAudioData(id, data);
	}

	/**
	 * send audio data for using double audio,which is not need to add channel
	 * id
	 * 
	 * @param data
	 *            byte data
	 * @return 0 on success
	 */
	public int sendAudioData2(byte[] data) {
		return mChannel.sendAudioData2(data);
	}

	public int sendAudioDataByManu(byte[] data, byte[] ex) {
		return mChannel.sendAudioDataByManu(data, ex);
	}

	public int sendData(byte[] data) {
		return mChannel.sendData(data);
	}

	/**
	 * send manu data
	 * 
	 * @param data
	 * @return 0 on success
	 */
	public int sendManuData(byte[] data) {
		return mChannel.sendManuData(data);
	}

	/**
	 * send ptz ctrl request
	 * 
	 * @param id
	 *            channel id
	 * @param ctrl
	 *            ptz command
	 * @return 0 on success
	 */
	public int sendPTZCmd(int id, int ctrl) {
		return mChannel.sendPTZCmd(id, ctrl);
	}

	/**
	 * send talk audio data
	 * 
	 * @param id
	 *            channel id
	 * @param data
	 *            data
	 * @param length
	 *            data length
	 * @return 0 on success
	 */
	public int sendTalkOfVideoData(int id, byte[] data, int length) {
		// The second argument is always passed as 0, so callers cannot choose it through this
		// wrapper.
		return mChannel.sendTalkOfVideoData(id, 0, data, length);
	}

	/**
	 * set keeplive inverval time
	 * 
	 * @param second
	 */
	public void setAliveInterval(int second) {
		mChannel.setAliveInterval(second);
	}

	/**
	 * set auth mode
	 * 
	 * @param method
	 */
	public void setAuthMode(int method) {
		mChannel.setAuthMode(method);
	}

	/**
	 * set the GlnkDataSource notified after successful remote file ctrl
	 * requests
	 * 
	 * @param source
	 */
	public void setGlnkSource(GlnkDataSource source) {
		this.source = source;
	}

	/**
	 * set meta data
	 * 
	 * @param name
	 * @param reserve1
	 * @param mac
	 * @param type
	 * @param channelNum
	 * @param id
	 * @return
	 */
	public int setMetaData(String name, String reserve1, String mac, int type,
			int channelNum, int id) {
		// getBytes() uses the platform default charset. A null name, reserve1 or mac throws
		// NullPointerException before anything is sent.
		return mChannel.setMetaData(name.getBytes(), reserve1.getBytes(),
				mac.getBytes(), type, channelNum, id);
	}

	/**
	 * 
	 * @param name
	 * @param vendor
	 * @param model
	 * @param sn
	 * @param channelNum
	 * @param protocolId
	 * @param version
	 *            the protocol version
	 * @return
	 */
	public int setMetaData2(String name, int vendor, String model, String sn,
			int channelNum, int protocolId, int version) {
		// The name goes through as a String, while model and sn are converted with the default
		// charset. A null model or sn throws NullPointerException.
		return mChannel.setMetaData2(name, vendor, model.getBytes(),
				sn.getBytes(), channelNum, protocolId, version);
	}

	/**
	 * 设置是否可以切换流模式
	 * 
	 * @param enable
	 */
	public void setModeChangeable(boolean enable) {
		mChannel.setModeChangeable(enable);
	}

	/**
	 * if net is break, can auto reconnecting
	 * 
	 * @param enable
	 */
	public void setReconnectable(boolean enable) {
		mChannel.setReconnectable(enable);
	}

	/**
	 * enable or disable sending audio
	 * 
	 * @param enable
	 * @return sdk can send audio command or not
	 */
	public boolean setSendAudioEnable(boolean enable) {
		return mChannel.setSendAudioEnable(enable);
	}

	/**
	 * set connect timeout
	 * 
	 * @param second
	 */
	public void setTimeout(int second) {
		mChannel.setTimeout(second);
	}

	/**
	 * set video to video buffer size
	 * 
	 * @param len
	 * @param flag
	 * @return
	 */
	public int setVideo2VideoBuffSize(int len, int flag) {
		return mChannel.setVideo2VideoBuffSize(len, flag);
	}

	/**
	 * app-sdk will start to connect
	 * 
	 * @return 0 on success
	 */
	public int start() {
		return mChannel.start();
	}

	/**
	 * send the talk start command
	 * 
	 * @return 0 on success
	 */
	public int startTalking() {
		return mChannel.sendTalkCmd(1);
	}

	public void stop() {
		mChannel.stop();
	}

	public int stopStream() {
		return mChannel.stopStream();
	}

	/**
	 * send the talk stop command
	 * 
	 * @return 0 on success
	 */
	public int stopTalking() {
		return mChannel.sendTalkCmd(2);
	}

	public int switchStream(int id, int mode) {
		return mChannel.switchStream(id, mode);
	}

	/**
	 * search remote file from the start hour (minute and second 0) to the end
	 * hour (minute and second 59)
	 */
	public int searchRemoteFile(long index, int channelNum, int year,
			int month, int day, int hour, int endYear, int endMonth,
			int endDay, int endHour) {
		// The minute and second are fixed at 0 for the start and 59 for the end. For example, hour
		// 10 to endHour 12 covers 10:00:00 through 12:59:59.
		return mChannel.searchRemoteFile(index, channelNum, year, month, day,
				hour, 0, 0, endYear, endMonth, endDay, endHour, 59, 59);
	}

	public int sendData(int id, byte[] data) {
		return mChannel.sendData(id, data);
	}

	public int setMetaData(byte[] name, byte[] reserve1, byte[] reserve2,
			int comid, int channelNum, int productId) {
		return mChannel.setMetaData(name, reserve1, reserve2, comid, channelNum,
				productId);
	}

	/**
	 * This wraps a channel owned elsewhere. No adapter is created, and release() does nothing for
	 * it.
	 */
	public GlnkChannel(DataChannel channel) {
		mChannel = channel;
		ownChennel = false;
	}
}
