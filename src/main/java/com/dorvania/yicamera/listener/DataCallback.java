package com.dorvania.yicamera.listener;

/**
 * The result of a data request: the data, no data at all, or a failure. Callers override the
 * outcomes they handle.
 */
public interface DataCallback<T> {
}
