/*
 * Declares an empty open card type in the banner package that subclasses can extend.
 */
package com.prilelor.dto.banner

open class CardDto
