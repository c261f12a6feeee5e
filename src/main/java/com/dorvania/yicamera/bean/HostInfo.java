/*
 * Plain data holder for one host's name, address, path, label and owner details.
 */
package com.dorvania.yicamera.bean;

public class HostInfo {
	public String hostName;
	public String hostAddress;
	public String hostPath;
	public String hostLabel;
	public String userId;
	public String did;
	public String email;
	public String mobile;
}
