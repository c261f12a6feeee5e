package com.dorvania.yicamera.listener;

/**
 * The result of a request for a value: the value, or a failure.
 */
public interface StringCallback<T> {
}
