/*
 * Holds the result of an authorization: a token pair, a user id, profile details and two expiry
 * values.
 */
package com.dorvania.yicamera.bean;

public class AuthorizeInfo {
    public String token;
    public String tokenSecret;
    public String userId;
    public String nickname;
    public String gender;
    public String icon;
    public long expiresTime;
    public long expiresIn;

    /**
     * Prints every field, with string values wrapped in single quotes; userId appears under the
     * label userID.
     */
    @Override
    public String toString() {
        return "AuthorizeInfo{" +
                "token='" + token + '\'' +
                ", tokenSecret='" + tokenSecret + '\'' +
                ", userID='" + userId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", icon='" + icon + '\'' +
                ", expiresTime=" + expiresTime +
                ", expiresIn=" + expiresIn +
                '}';
    }
}
