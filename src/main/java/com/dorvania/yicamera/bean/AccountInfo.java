/*
 * Plain data holder for one account's fields; it has no logic of its own.
 */
package com.dorvania.yicamera.bean;

public class AccountInfo {
	public String accountName;
	public String accountToken;
	public String accountRegion;
	public int accountType;
	public String bindKey;
	public int status;
	public String uid;
	public String bindUser;
}
