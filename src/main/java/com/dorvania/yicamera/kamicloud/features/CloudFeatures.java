/*
 * Declares an empty final class with no members.
 */
package com.dorvania.yicamera.kamicloud.features;

public final class CloudFeatures {
}
