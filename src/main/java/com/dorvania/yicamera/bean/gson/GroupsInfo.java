package com.dorvania.yicamera.bean.gson;

import java.io.Serializable;

/**
 * The reply listing the user's groups; the caller only passes it on.
 */
public class GroupsInfo implements Serializable {
}
