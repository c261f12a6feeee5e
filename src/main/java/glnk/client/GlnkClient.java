/*
 * Starts the glnk SDK and hands out one shared client object, and most of its methods pass their
 * call on to the GlnkService singleton. A static block loads three native libraries when the class
 * loads. If any load fails, bSpported becomes false and getInstance returns null from then on. The
 * two account requests work in four steps: they encrypt the fields through the service, post them
 * with Presenter, decrypt the reply and read its JSON "re" field. release shuts down the service
 * and clears the cached client, so the next getInstance call builds a new one.
 */
package glnk.client;

import android.app.Application;
import android.util.Log;

import glnk.io.GlnkService;
import glnk.io.OnDeviceStatusChangedListener;
import glnk.utils.Presenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * <p>
 * 文件名称: GlnkClient
 * </p>
 * <p>
 * 内容摘要: glnk sdk 入口
 * </p>
 */
public class GlnkClient {
	public static final int CLI_HUACHUANG_LBS = 4;
	public static final int CLI_COMELIT_LBS = 5;
	
	public static final int CLI_LANGTAO_TEST = 1;
	public static final int CLI_LANGTAO_4_CONTINENTS = 6;
	public static final int CLI_PLANEX_JAPAN = 2;
	public static final int CLI_TIANDI_FAGUO = 3;
	
	
	public static final int ENC_PWD_TYPE_BY_FUN = 1;
	public static final int ENC_PWD_TYPE_NON = 0;

	private static final String TAG = "GlnkClient";
	private static final String cVersion = "b110214";
	/**
	 * Starts true and is set false only by the static block when a library fails to load.
	 * getInstance checks it, and supported() copies it into GlnkService.
	 */
	private static boolean bSpported = true;

	static {
		// The libraries load in this order. If one throws, the loads after it are skipped, because
		// control jumps straight to the catch. Only UnsatisfiedLinkError is caught here.
		try {
			System.loadLibrary("asp");
			System.loadLibrary("anativehelper");
			System.loadLibrary("glnkio");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Log.e(TAG + "-Java", "UnsatisfiedLinkError");
			bSpported = false;
		}
	}

	public static final String getGlnkBuildDate() {
		return GlnkService.getInstance().getGlnkBuildDate();
	}

	public static final String getGlnkCVersion() {
		// Joins the native IO version and cVersion with a hyphen. For example, an IO version of
		// "v2" gives "v2-b110214".
		return String.format("%s-%s", GlnkService.getGlnkIOVersion(), cVersion);
	}

	/**
	 * This zero-length array serves only as a lock object, guarding both the creation and the
	 * clearing of instance.
	 */
	private static byte[] slock = new byte[0];
	private static GlnkClient instance = null;

	/**
	 * Callers must handle a null result, which comes back when the native libraries did not load.
	 * The null check inside the lock stops two threads from each building a client.
	 */
	public static GlnkClient getInstance() {
		if (!bSpported)
			return null;

		synchronized (GlnkClient.slock) {
			if (instance == null)
				instance = new GlnkClient();
			return instance;
		}

	}

	public static boolean supported() {
		// GlnkService learns of a load failure only through this copy, so it sees the flag only
		// after supported() has been called.
		GlnkService.bSpported = GlnkClient.bSpported;
		return bSpported;
	}

	private GlnkClient() {
		// Creating the client also creates the service singleton, so later calls can delegate
		// without another setup step.
		GlnkService.getInstance();
	}

	public int addGID(String uid) {
		// Uses an empty name and zero for both type and source.
		return addGID(uid, "", (short) 0, (short) 0);
	}

	public void addVasId(int vasid) {
		GlnkService.getInstance().addVasId(vasid);
	}

	/**
	 * 传入单个的authInfo，解密成明文JSON数据字符串后返回;
	 */
	public String decStAuthInfoStr(String info, int decId) {
		if (instance == null)
			return null;
		return GlnkService.getInstance().decStAuthInfoStr(info, decId);
	}

	/**
	 * 返回当前APP的绑定关系表，以ArrayList形式返回;
	 */
	public ArrayList<String> getAccountGidList() {
		return GlnkService.getInstance().getAccountGidList();
	}

	public int getAuthResult() {
		return GlnkService.getInstance().getAuthResult();
	}

	public int getDevLbsSvrTime(String gid) {
		return GlnkService.getInstance().getDevLbsSvrTime(gid);
	}

	public GlnkService getGlnkService() {
		return GlnkService.getInstance();
	}

	public String getGoosvrIp(final String appId) {
		// Returns null for a null or empty appId without asking the service.
		if (appId == null || appId.isEmpty())
			return null;
		return GlnkService.getInstance().getGoosvrIp(appId);
	}

	/**
	 * 初始化glnsdk。
	 * 
	 * @param app
	 * @param aid
	 * @param afid
	 * @param appKey
	 * @param devsearchmode
	 * @param appcapacity
	 * @return 0
	 */
	public int init(Application app, String aid, String afid, String appKey,
			int devsearchmode, int appcapacity) {
		// Passes the application context, not the Application itself. The method returns 0
		// whatever the service does.
		GlnkService.getInstance().init(app.getApplicationContext(), aid, afid, appKey, devsearchmode, appcapacity);
		return 0;
	}

	/**
	 * 发送账户认证注册请求。
	 * 
	 * @return 解密后结果中的re字段；请求无结果时返回空串，解析失败时返回"-2"。
	 */
	public String openStAuthReq(String account_id, String account_pwd,
			String reg_devsn, String msg_id, int accountType,
			int glnksdk_tcpand_ip, int meishe_test) {

		// First the credentials are encrypted into the body for the post, then the reply is
		// decrypted with decId 0 before its JSON is parsed.
		String postDataStr = GlnkService.getInstance().encStAuthInfoStr(
				account_id, account_pwd, reg_devsn, msg_id, accountType,
				glnksdk_tcpand_ip, meishe_test);

		String rltStr = Presenter
				.requestStAuthReg(postDataStr);
		// An empty reply returns "" here, whereas stAuthPwdChangeReq returns "-2" in the same
		// case.
		if (rltStr.equals(""))
			return "";

		// 从JSONObject中获取re字段数值并返回。
		String jsonStr = decStAuthInfoStr(rltStr, 0);
		JSONObject jsonObject;
		try {
			// JSONException and ClassCastException are caught. A reply with no "re" field falls
			// through and returns "-2".
			jsonObject = (JSONObject) new JSONTokener(jsonStr).nextValue();
			return jsonObject.getString("re");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}
		// Reached only when parsing fails or the decrypted text is not a JSON object.
		return "-2";
	}

	public String parseAlarmInfo(String info) {
		// Null or empty input gives null and never reaches the service.
		if (info != null && !info.isEmpty()) {
			return GlnkService.getInstance().parseAlarmInfo(info);
		}
		return null;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		// The service is released before the cached client is cleared. A later getInstance
		// therefore builds a new client, whose constructor calls GlnkService.getInstance() again.
		GlnkService.getInstance().release();
		synchronized (slock) {
			if (instance != null) {
				instance = null;
			}
		}
	}

	public void removeGid(String uids) {
	}

	/**
	 * 更新当前APP的账户相关信息。
	 * 
	 */
	public void setAInfoAgain(String aInfoStr, String account,
			String accountPw, int vasid) {
		GlnkService.getInstance()
				.setAInfoAgain(aInfoStr, account, accountPw, vasid);
	}

	public void setAppKey(String appKey) {
		GlnkService.getInstance().setAppKey(appKey);
	}

	public int setCliLbsType(int cli_lbs_type) {
		return GlnkService.getInstance().setCliLbsType(cli_lbs_type);
	}

	/** 根据devid设置该设备加密方式 **/
	public void setDevEncType(String devId,int device_random_key) {
		GlnkService.getInstance().setDevEncType(devId,device_random_key);
	}

	public void setDoubleAudio(boolean shd) {
		GlnkService.getInstance().setDoubleAudio(shd);
	}

	/** 设定设备密码更新时需要的PWD加密模式。 **/
	public void setEncPaswdType(int pwdType) {
		GlnkService.getInstance().setEncPaswdType(pwdType);
	}

	/** 设置转发标志 **/
	public void setFwdFlag(int bIsForceFwd) {
		GlnkService.getInstance().setFwdFlag(bIsForceFwd);

	}

	/** 设置转发连接的方式。 **/
	public void setFwdType(int bTurnOnFwdFunc_4_Prm2pre3sv6) {
		GlnkService.getInstance()
				.setFwdType(bTurnOnFwdFunc_4_Prm2pre3sv6);

	}

	/** 设置局域网连接方式。 **/
	public void setLanConnType(int udpOnly) {
		GlnkService.getInstance().setLanConnType(udpOnly);
	}

	/**
	 * 设置是否允许打洞。
	 * 
	 * @param bAllow
	 *            是否允许打洞
	 */
	public int setNeedKeepHole(boolean bAllow) {
		return GlnkService.getInstance().setNeedKeepHole(bAllow);
	}

	/** 设置设备状态改变事件监听器 **/
	public void setOnDeviceStatusChangedListener(
			OnDeviceStatusChangedListener listener) {
		GlnkService.getInstance().setOnDeviceStatusChangedListener(listener);
	}

	public void setPrintFlag(int prtFlag) {
		GlnkService.getInstance().setPrintFlag(prtFlag);
	}

	public void setSdkLan(boolean bl) {
		GlnkService.getInstance().setSdkLan(bl);
	}

	public void setSdkLan2(int type) {
		GlnkService.getInstance().setSdkLan2(type);
	}

	public int setStatusAutoUpdate(boolean bls) {
		// Always passes a fixed interval of 60 * 1000 = 60000.
		return GlnkService.getInstance().setStatusAutoUpdate(bls, 60 * 1000);
	}

	/**
	 * 发送用户密码修改请求。
	 * 
	 * return 解密后结果中的re字段；请求无结果或解析失败时返回"-2"。
	 */
	public String stAuthPwdChangeReq(String account, String oldPwd,
			String newPwd, String name) {
		String postDataStr = GlnkService.getInstance()
				.encStAuthPwdInfoStr(account, oldPwd, newPwd, name);

		String rltStr = Presenter.requestStAuthPwdChange(postDataStr);
		// When the reply is empty, this returns the same "-2" that a parse failure returns.
		if (rltStr.equals("")) 
			return "-2";
	
		// 从JSONObject中获取re字段数值并返回。
		String jsonStr = getInstance().decStAuthInfoStr(rltStr, 0);
		JSONObject jsonObject;
		try {
			jsonObject = (JSONObject) new JSONTokener(jsonStr).nextValue();
			return jsonObject.getString("re");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			e.printStackTrace();
		}

		return "-2";
	}

	/**
	 * glnk-sdk开始内部运作。
	 */
	public int start() {
		return GlnkService.getInstance().start();
	}

	public int addGID(String uid, String name, short type, short source) {
		// A null name becomes an empty string before it reaches the service. The uid is passed on
		// unchecked.
		if (name == null)
			name = "";
		return GlnkService.getInstance().addGID(uid, name, type, source);
	}

	/**
	 * 更新当前APP的账户相关信息。
	 * 
	 */
	public void setAccountInfo(String aInfoStr, String account, String accountPwd) {
		GlnkService.getInstance().setAccountInfo(aInfoStr, account, accountPwd);
	}
}
