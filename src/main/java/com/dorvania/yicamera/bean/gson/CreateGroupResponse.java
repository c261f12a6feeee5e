package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;

/**
 * The reply to creating a group; the caller only passes it on.
 */
public class CreateGroupResponse implements Serializable {
}
