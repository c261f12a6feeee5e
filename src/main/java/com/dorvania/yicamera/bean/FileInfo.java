/*
 * Plain data holder for one file entry, with its local and selected flags.
 */
package com.dorvania.yicamera.bean;

public class FileInfo {
	public String fileName;
	public String filePath;
	public String fileUrl;
	public int fileType;
	public long fileSize;
	public boolean isLocal;
	public boolean isSelected;
}
