/*
 * Single-method supplier that returns a value of type T on demand.
 */
package com.fl.saas;

public interface ValueSupplier<T> {
    T get();
}
