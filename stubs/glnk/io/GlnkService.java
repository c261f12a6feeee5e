// Stand-in for the native layer of the Goolink P2P SDK (glnk.*, not served by any registry; its glnkio library is not on this host).
// No device or server is reached: start and every request answer -1 (failed), lookups answer null or nothing.
package glnk.io;

import android.content.Context;

import java.util.ArrayList;

public class GlnkService {
    /** The answer of every call that reports a result: the native layer is not there. */
    public static final int FAILED = -1;

    public static boolean bSpported = false;

    private static GlnkService instance;

    public static synchronized GlnkService getInstance() {
        if (instance == null) instance = new GlnkService();
        return instance;
    }

    public static String getGlnkIOVersion() {
        return "";
    }

    public String getGlnkBuildDate() {
        return "";
    }

    public void init(Context context, String aid, String afid, String appKey, int devsearchmode, int appcapacity) {
    }

    public int start() {
        return FAILED;
    }

    public void release() {
    }

    public int addGID(String gid, String name, short type, short source) {
        return FAILED;
    }

    public void addVasId(int vasid) {
    }

    public String encStAuthInfoStr(String accountId, String accountPwd, String regDevsn, String msgId, int accountType,
            int tcpAndIp, int test) {
        return "";
    }

    public String encStAuthPwdInfoStr(String account, String oldPwd, String newPwd, String name) {
        return "";
    }

    public String decStAuthInfoStr(String info, int decId) {
        return null;
    }

    public ArrayList<String> getAccountGidList() {
        return new ArrayList<>();
    }

    public int getAuthResult() {
        return FAILED;
    }

    public int getDevLbsSvrTime(String gid) {
        return FAILED;
    }

    public String getGoosvrIp(String appId) {
        return null;
    }

    public String parseAlarmInfo(String info) {
        return null;
    }

    public void setAInfoAgain(String aInfoStr, String account, String accountPwd, int vasid) {
    }

    public void setAccountInfo(String aInfoStr, String account, String accountPwd) {
    }

    public void setAppKey(String appKey) {
    }

    public int setCliLbsType(int cliLbsType) {
        return FAILED;
    }

    public void setDevEncType(String devId, int deviceRandomKey) {
    }

    public void setDoubleAudio(boolean shd) {
    }

    public void setEncPaswdType(int pwdType) {
    }

    public void setFwdFlag(int forceFwd) {
    }

    public void setFwdType(int fwdType) {
    }

    public void setLanConnType(int udpOnly) {
    }

    public int setNeedKeepHole(boolean allow) {
        return FAILED;
    }

    public void setOnDeviceStatusChangedListener(OnDeviceStatusChangedListener listener) {
    }

    public void setPrintFlag(int prtFlag) {
    }

    public void setSdkLan(boolean bl) {
    }

    public void setSdkLan2(int type) {
    }

    public int setStatusAutoUpdate(boolean on, int intervalMs) {
        return FAILED;
    }
}
