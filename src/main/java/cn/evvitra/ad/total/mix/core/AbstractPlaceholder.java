/*
 * An abstract class with no fields or methods, so a subclass inherits no behaviour from it.
 */
package cn.evvitra.ad.total.mix.core;

public abstract class AbstractPlaceholder {

}
