/*
 * Empty final class: it has no fields, methods or state to maintain.
 */
package com.syvolin.yiplayer;

public final class PlayerConfig {
}
