/*
 * Names a no-argument function that returns a Long as TimeSupplier, visible only inside the
 * module.
 */
package com.stripe.android

internal typealias TimeSupplier = () -> Long
