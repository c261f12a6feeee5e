// Stand-in for the maker's cloud (accounts and sign-in, the camera list), a server that can't be had:
// an HTTP server on this machine (127.0.0.1) that answers the requests the app's sign-in, camera list and
// profile jobs send, at their paths and in the JSON form their callers parse ({"code":20000,"data":...}).
// Its state lives in memory, loaded from a JSON data file (cloud.json beside this file: accounts with their
// passwords and cameras, alerts by camera) and
// changed as the requests ask. Verification codes it makes are printed on the console. Request signatures (hmac) are not checked; the account is the one named.
package cloudstandin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class CloudStandIn implements AutoCloseable {
    /** The key the app signs passwords with before sending them (HmacSigner). */
    private static final String PASSWORD_KEY = "HMAC_KEY_PLACEHOLDER";

    private final HttpServer server;
    private final JSONArray accounts;
    private final JSONObject alerts;
    private final JSONArray invitations = new JSONArray();
    private final Map<String, String> codes = new HashMap<>();
    /** Numbers whose SMS code was right but that no account holds: each may register once. */
    private final java.util.Set<String> verified = new java.util.HashSet<>();
    private final Random random = new Random();
    private int busy;
    private volatile String lastCode;
    private long lastAnswer;

    private CloudStandIn(File data, int port) throws IOException, JSONException {
        JSONObject state = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        accounts = state.getJSONArray("accounts");
        alerts = state.optJSONObject("alerts") == null ? new JSONObject() : state.getJSONObject("alerts");
        // an alert's time is given in minutes before the stand-in starts, as the app asks only for recent ones
        for (java.util.Iterator<String> uids = alerts.keys(); uids.hasNext(); ) {
            JSONArray of = alerts.getJSONArray(uids.next());
            for (int i = 0; i < of.length(); i++) {
                of.getJSONObject(i).put("time", System.currentTimeMillis() - of.getJSONObject(i).getLong("minutesAgo") * 60_000);
            }
        }
        for (int i = 0; i < accounts.length(); i++) {
            accounts.getJSONObject(i).put("hashedPassword", sign(accounts.getJSONObject(i).getString("password")));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stand-in with the state of this data file, on this port of 127.0.0.1 (0: a free one). */
    public static CloudStandIn start(File data, int port) throws IOException, JSONException {
        return new CloudStandIn(data, port);
    }

    /** True when no request is being answered and none was answered in the last millis. */
    public synchronized boolean quietFor(long millis) {
        return busy == 0 && System.currentTimeMillis() - lastAnswer >= millis;
    }

    /** Its address, the base the app's gateways take: http://127.0.0.1:port */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        synchronized (this) {
            busy++;
        }
        try {
            Map<String, String> p = params(exchange);
            synchronized (this) {
                answer = answer(exchange.getRequestURI().getPath(), p);
            }
        } catch (Exception e) {
            answer = reply(50000, null);
        }
        byte[] body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        } finally {
            synchronized (this) {
                busy--;
                lastAnswer = System.currentTimeMillis();
            }
        }
    }

    /** The answer to one request: its path and its parameters (query, form or JSON body); null for a path it does not serve. */
    private JSONObject answer(String path, Map<String, String> p) throws JSONException {
        switch (path) {
            case "/v4/users/login": {
                String name = p.containsKey("email") ? p.get("email") : p.get("mobile");
                JSONObject account = byName(name);
                if (account == null) return reply(20253, null);
                if (!account.optString("hashedPassword").equals(p.get("password"))) {
                    account.put("pwdErrorTimes", account.optInt("pwdErrorTimes") + 1);
                    return reply(20261, new JSONObject().put("pwdErrorTimes", account.getInt("pwdErrorTimes")));
                }
                account.put("pwdErrorTimes", 0);
                return signIn(account);
            }
            case "/v4/users/mobile/verify_code":
            case "/v4/users/mobile/sms_validation_code":
            case "/v8/users/mobile/verificationCode":
                return newCode(p.get("mobile"));
            case "/v4/users/login/register": {
                if (!checkCode(p.get("mobile"), p.get("verifycode"))) return reply(20264, null);
                JSONObject account = byName(p.get("mobile"));
                return signIn(account != null ? account : newAccount("", p.get("mobile"), null));
            }
            case "/v8/users/mobile/login":
                return mobileLogin(p);
            case "/v8/users/checkEmail":
                return reply(byName(p.get("email")) != null ? 20254 : 20253, null);
            case "/v4/users/email/verify_code":
                return newCode(p.get("email"), 4);
            case "/push/bind":
            case "/v5/push/bind":
                return pushBind(p);
            case "/v4/devices/list":
            case "/v5/devices/list": {
                JSONObject account = byUserid(p.get("userid"));
                return account == null ? reply(40110, null) : reply(20000, account.getJSONArray("cameras"));
            }
            case "/v4/users/extinfo":
                return userInfo(p);
            case "/v4/users/reset_pwd":
                return resetPassword(p);
            case "/v4/users/prop": {
                JSONObject account = byUserid(p.get("userid"));
                if (account == null) return reply(40110, null);
                if (p.containsKey("first_name")) account.put("name", (p.get("first_name") + " " + p.get("last_name")).trim());
                else account.put("name", p.getOrDefault("name", account.optString("name")));
                return reply(20000, user(account));
            }
            case "/v4/users/password": {
                JSONObject account = byUserid(p.get("userid"));
                if (account == null) return reply(40110, null);
                if (!account.optString("hashedPassword").equals(p.get("password"))) return reply(20261, null);
                account.put("hashedPassword", p.get("new_password"));
                return reply(20000, null);
            }
            case "/v2/devices/edit": {
                JSONObject camera = camera(byUserid(p.get("userid")), p.get("uid"));
                if (camera == null) return reply(20243, null);
                if (!p.getOrDefault("name", "").isEmpty()) camera.put("name", p.get("name"));
                return reply(20000, null);
            }
            case "/interface": {
                JSONObject account = byToken(p.get("Token"));
                if (!"66".equals(p.get("Function")) || !"6".equals(p.get("Command"))) return null;
                if (account == null) return reply(40110, null);
                JSONObject camera = camera(account, p.get("UID"));
                if (camera == null) return reply(20243, null);
                JSONArray cameras = account.getJSONArray("cameras");
                for (int i = 0; i < cameras.length(); i++) if (cameras.get(i) == camera) cameras.remove(i);
                return reply(20000, null);
            }
            case "/v2/alert/list":
                return alertList(p);
            case "/v5/users/search": {
                JSONObject found = byName(p.containsKey("email") ? p.get("email") : p.get("mobile"));
                if (found == null) return reply(20253, null);
                return reply(20000, new JSONObject().put("userid", found.getString("userid")).put("nickname", found.optString("name")).put("image", ""));
            }
            case "/v5/deviceshare/invite": {
                JSONObject account = byUserid(p.get("userid"));
                JSONObject camera = camera(account, p.get("uid"));
                if (camera == null || byUserid(p.get("share_to_id")) == null) return reply(20243, null);
                long now = System.currentTimeMillis() / 1000;
                JSONObject invitation = new JSONObject().put("id", String.valueOf(invitations.length() + 1)).put("uid", camera.getString("uid"))
                        .put("type", Integer.parseInt(p.getOrDefault("type", "2"))).put("state", 1).put("share_token", UUID.randomUUID().toString())
                        .put("share_by", account.getString("userid")).put("share_to", p.get("share_to_id")).put("expires_in", 86400)
                        .put("created_time", now).put("updated_time", now).put("userid", account.getString("userid"))
                        .put("nickname", account.optString("name")).put("image", "").put("ei_name", camera.getString("name"))
                        .put("right", p.getOrDefault("right", "0"));
                invitations.put(invitation);
                return reply(20000, new JSONObject().put("invitationid", invitation.getString("id")).put("share_token", invitation.getString("share_token")).put("url", ""));
            }
            case "/v5/deviceshare/invitor/invitations":
                return invitorInvitations(p);
            case "/v4/deviceshare/shareddetails":
                return sharedDetails(p);
            case "/v5/deviceshare/invitee/invitations": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < invitations.length(); i++) {
                    if (invitations.getJSONObject(i).getString("share_to").equals(p.get("userid"))) list.put(invitations.getJSONObject(i));
                }
                return reply(20000, list);
            }
            case "/v5/deviceshare/accept": {
                JSONObject account = byUserid(p.get("userid"));
                for (int i = 0; i < invitations.length(); i++) {
                    JSONObject invitation = invitations.getJSONObject(i);
                    if (!invitation.getString("share_token").equals(p.get("share_token")) || account == null
                            || !invitation.getString("share_to").equals(account.getString("userid")) || invitation.getInt("state") != 1) continue;
                    boolean accept = Boolean.parseBoolean(p.get("accept"));
                    invitation.put("state", accept ? 2 : 4).put("updated_time", System.currentTimeMillis() / 1000);
                    JSONObject owner = byUserid(invitation.getString("share_by")), camera = camera(owner, invitation.getString("uid"));
                    // the invitee's copy says it is shared (category 1), by whom, when and with which rights, as the list parser reads
                    if (accept && camera != null) account.getJSONArray("cameras").put(new JSONObject(camera.toString()).put("category", 1)
                            .put("nickname", owner.optString("name")).put("sharedBy", owner.getInt("userid"))
                            .put("sharedTime", invitation.getLong("updated_time")).put("accessRight", Integer.parseInt(invitation.getString("right"))));
                    return reply(20000, null);
                }
                return reply(41401, null);
            }
            default:
                return null;
        }
    }

    /** The invitations a camera's owner sent for it, each with the invitee's name as the share page shows it. */
    private JSONObject invitorInvitations(Map<String, String> p) throws JSONException {
        if (byUserid(p.get("userid")) == null) return reply(40110, null);
        JSONArray list = new JSONArray();
        for (int i = 0; i < invitations.length(); i++) {
            JSONObject invitation = invitations.getJSONObject(i);
            if (!invitation.getString("share_by").equals(p.get("userid")) || !invitation.getString("uid").equals(p.get("uid"))) continue;
            JSONObject invitee = byUserid(invitation.getString("share_to"));
            list.put(new JSONObject(invitation.toString()).put("userid", invitee.getString("userid")).put("nickname", invitee.optString("name")));
        }
        return reply(20000, list);
    }

    /** The accounts a camera is shared with: its accepted invitations, with the right given. */
    private JSONObject sharedDetails(Map<String, String> p) throws JSONException {
        if (byUserid(p.get("userid")) == null) return reply(40110, null);
        JSONArray list = new JSONArray();
        for (int i = 0; i < invitations.length(); i++) {
            JSONObject invitation = invitations.getJSONObject(i);
            if (!invitation.getString("share_by").equals(p.get("userid")) || !invitation.getString("uid").equals(p.get("uid"))
                    || invitation.getInt("state") != 2) continue;
            JSONObject invitee = byUserid(invitation.getString("share_to"));
            list.put(new JSONObject().put("userid", invitee.getString("userid")).put("nickname", invitee.optString("name")).put("image", "")
                    .put("sharedtime", invitation.getLong("updated_time")).put("lastaccesstime", 0).put("accesscount", 0)
                    .put("accessright", invitation.getString("right")));
        }
        return reply(20000, list);
    }

    /**
     * /v2/alert/list: the alerts of the account's cameras in [from, to] (seconds), newest first, at most limit;
     * each names its camera by uid, the id the app keys cameras by (the device-list parser takes uid as DID too).
     */
    private JSONObject alertList(Map<String, String> p) throws JSONException {
        JSONObject account = byUserid(p.get("userid"));
        if (account == null) return reply(40110, null);
        long from = Long.parseLong(p.get("from")) * 1000, to = Long.parseLong(p.get("to")) * 1000;
        java.util.List<JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; i < account.getJSONArray("cameras").length(); i++) {
            JSONObject camera = account.getJSONArray("cameras").getJSONObject(i);
            JSONArray of = alerts.optJSONArray(camera.getString("uid"));
            for (int j = 0; of != null && j < of.length(); j++) {
                JSONObject alert = new JSONObject(of.getJSONObject(j).toString()).put("uid", camera.getString("uid"));
                if (alert.getLong("time") >= from && alert.getLong("time") <= to) list.add(alert);
            }
        }
        list.sort((a, b) -> Long.compare(b.optLong("time"), a.optLong("time")));
        return reply(20000, new JSONArray(list.subList(0, Math.min(list.size(), Integer.parseInt(p.getOrDefault("limit", "100"))))));
    }

    /** /v4/users/extinfo: the account's profile as the profile screens read it (name, email, mobile, picture). */
    private JSONObject userInfo(Map<String, String> p) throws JSONException {
        JSONObject account = byUserid(p.get("userid"));
        return account == null ? reply(40110, null) : reply(20000, user(account));
    }

    /** /v4/users/reset_pwd: the account of this mobile (or email) takes the new password when the code it was sent comes back. */
    private JSONObject resetPassword(Map<String, String> p) throws JSONException {
        String name = p.containsKey("mobile") ? p.get("mobile") : p.get("email");
        JSONObject account = byName(name);
        if (account == null) return reply(20253, null);
        if (!checkCode(name, p.get("code"))) return reply(20264, null);
        account.put("hashedPassword", p.get("password"));
        return reply(20000, null);
    }

    /** The account's camera whose uid or did is this one. */
    private static JSONObject camera(JSONObject account, String id) throws JSONException {
        for (int i = 0; account != null && i < account.getJSONArray("cameras").length(); i++) {
            JSONObject camera = account.getJSONArray("cameras").getJSONObject(i);
            if (camera.getString("uid").equals(id) || camera.optString("did").equals(id)) return camera;
        }
        return null;
    }

    private JSONObject byToken(String token) throws JSONException {
        for (int i = 0; token != null && i < accounts.length(); i++) {
            if (token.equals(accounts.getJSONObject(i).optString("token"))) return accounts.getJSONObject(i);
        }
        return null;
    }

    private JSONObject signIn(JSONObject account) throws JSONException {
        account.put("token", UUID.randomUUID().toString()).put("token_secret", UUID.randomUUID().toString());
        return reply(20000, user(account).put("token", account.getString("token"))
                .put("token_secret", account.getString("token_secret")));
    }

    private static JSONObject user(JSONObject account) throws JSONException {
        return new JSONObject().put("userid", account.getString("userid")).put("email", account.optString("email"))
                .put("mobile", account.optString("mobile")).put("name", account.optString("name"))
                .put("img", "").put("register_time", account.optLong("register_time"));
    }

    private JSONObject newAccount(String email, String mobile, String hashedPassword) throws JSONException {
        // one more than the largest id held, so that a new account is no other account
        long userid = 100000;
        for (int i = 0; i < accounts.length(); i++) userid = Math.max(userid, accounts.getJSONObject(i).getLong("userid"));
        JSONObject account = new JSONObject().put("userid", String.valueOf(userid + 1))
                .put("email", email).put("mobile", mobile).put("name", "").put("cameras", new JSONArray())
                .put("register_time", System.currentTimeMillis() / 1000);
        if (hashedPassword != null) account.put("hashedPassword", hashedPassword);
        accounts.put(account);
        return account;
    }

    /** The verification code it made last (the one it printed last), or null. */
    public String lastCode() {
        return lastCode;
    }

    private JSONObject newCode(String mobile) throws JSONException {
        return newCode(mobile, 6);
    }

    /** A new random code of these digits for a number or email, printed. */
    private JSONObject newCode(String name, int digits) throws JSONException {
        if (name == null || name.isEmpty()) return reply(20253, null);
        String code = String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits)));
        codes.put(name, code);
        lastCode = code;
        System.out.println("cloud stand-in: verification code for " + name + ": " + code);
        return reply(20000, null);
    }

    /**
     * Sign-in by number and SMS code (optType 0): an account holding the number is signed in; a number
     * no account holds is answered 20281 (bind an email first) and may then register. Registering
     * (optType 1): with an email code, a new account with that email and password; without one, the
     * number bound to the existing account whose email and password these are; skipping (isSkip), an
     * account of the number alone.
     */
    private JSONObject mobileLogin(Map<String, String> p) throws JSONException {
        String mobile = p.get("mobile");
        boolean codeRight = checkCode(mobile, p.get("mobileVerifyCode"));
        if ("0".equals(p.get("optType"))) {
            if (!codeRight) return reply(20264, null);
            JSONObject account = byName(mobile);
            if (account != null) return signIn(account);
            verified.add(mobile);
            return reply(20281, null);
        }
        if (!codeRight && !verified.contains(mobile)) return reply(20264, null);
        JSONObject account;
        if (p.containsKey("emailVerifyCode")) {
            if (!checkCode(p.get("email"), p.get("emailVerifyCode"))) return reply(40120, null);
            if (byName(p.get("email")) != null) return reply(20254, null);
            account = newAccount(p.get("email"), mobile, p.get("password"));
        } else if (p.containsKey("email")) {
            account = byName(p.get("email"));
            if (account == null) return reply(20253, null);
            if (!account.optString("hashedPassword").equals(p.get("password"))) return reply(20261, null);
            account.put("mobile", mobile);
        } else {
            account = byName(mobile) != null ? byName(mobile) : newAccount("", mobile, null);
        }
        verified.remove(mobile);
        return signIn(account);
    }

    /** Binds or (registerId "delete") unbinds the signed-in account's push channel. */
    private JSONObject pushBind(Map<String, String> p) throws JSONException {
        JSONObject account = byUserid(p.get("userid"));
        if (account == null) return reply(40110, null);
        if ("delete".equals(p.get("registerId"))) account.remove("push");
        else account.put("push", p.get("registerId"));
        return reply(20000, null);
    }

    private boolean checkCode(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    /** The account whose email or mobile is this name. */
    private JSONObject byName(String name) throws JSONException {
        for (int i = 0; name != null && !name.isEmpty() && i < accounts.length(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (name.equals(account.optString("email")) || name.equals(account.optString("mobile"))) return account;
        }
        return null;
    }

    private JSONObject byUserid(String userid) throws JSONException {
        for (int i = 0; i < accounts.length(); i++) {
            if (accounts.getJSONObject(i).getString("userid").equals(userid)) return accounts.getJSONObject(i);
        }
        return null;
    }

    /** A password as the app sends it, and as the stand-in keeps it: its HmacSHA256 under the app's key, in Base64. */
    private String sign(String password) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(password.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject reply(int code, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        if (data != null) reply.put("data", data);
        return new JSONObject(reply);
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JSONObject json = new JSONObject(body);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.getString(key));
            }
            body = "";
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
