/*
 * Declares an empty final class in the album package, with no members.
 */
package com.dorvania.yicamera.activity.album;

public final class ReservedD {
}
