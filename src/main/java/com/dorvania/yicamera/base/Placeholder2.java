/*
 * Empty final class with no members; like Placeholder, it cannot be extended.
 */
package com.dorvania.yicamera.base;

public final class Placeholder2 {
}
