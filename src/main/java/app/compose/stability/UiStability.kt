/*
 * Declares an empty class with no members or behaviour.
 */
package app.compose.stability

class UiStability
