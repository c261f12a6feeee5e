package com.dorvania.yicamera.bean;

/**
 * The server's answer to a WeChat sign-in or phone binding, as Gson reads it: the result code and
 * the signed-in account.
 */
public class WeChatLoginInfo {
    public String code;
    public Data data;

    public static class Data {
        public String userid;
        public String email;
        public String name;
        public String img;
        public String mobile;
        public String token;
        public String token_secret;
    }
}
