/*
 * A javax.inject scope annotation, kept at runtime, for marking player-scoped bindings.
 */
package com.syvolin.yiplayer

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PlayerScope
