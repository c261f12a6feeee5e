/*
 * Final class that declares no fields or methods.
 */
package com.fl.saas;

public final class ReservedHolder {
}
