/*
 * Sealed base of link kinds, each named by modeName.
 */
package textlink

sealed class AutoLinkMode(val modeName: String)
