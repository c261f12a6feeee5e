/*
 * Runtime-retained Dagger scope annotation for bindings tied to one component.
 */
package com.syvolin.obtevel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Retention(RetentionPolicy.RUNTIME)
@Scope
public @interface ObteVelScope {}
