/*
 * Holds a scene's name and mode code; sceneKey and selected are left unset.
 */
package com.dorvania.yicamera.bean;

public class SceneMode {
	public String sceneKey;
	public String sceneName;
	public int modeCode;
	public boolean selected;

	public SceneMode(String sceneName, int modeCode) {
		this.sceneName = sceneName;
		this.modeCode = modeCode;
	}
}
