// Stand-in for the native layer of the Goolink P2P SDK (glnk.*, not served by any registry; its glnkio library is not on this host).
// The SDK's requests to its account server; no server is reached, so each answers "" (the failed answer its callers check for).
package glnk.utils;

public class Presenter {
    public static String requestStAuthReg(String postData) {
        return "";
    }

    public static String requestStAuthPwdChange(String postData) {
        return "";
    }
}
