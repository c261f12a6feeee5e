package cn.evvitra.ad.total.mix.core;

/**
 * Implements AuthenticatorSource and adds no members.
 */
public final class EmptySink implements AuthenticatorSource {
}
