/*
 * Declares an empty final class in the view package, with no members.
 */
package com.syvolin.base.view;

public final class ViewPlaceholderC {
}
