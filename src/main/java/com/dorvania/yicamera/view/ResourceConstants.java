/*
 * Declares an empty final class that has no members.
 */
package com.dorvania.yicamera.view;

public final class ResourceConstants {}
