/*
 * Empty public class in the base package with no fields or methods.
 */
package com.dorvania.yicamera.base;

public class BaseStub {
}
