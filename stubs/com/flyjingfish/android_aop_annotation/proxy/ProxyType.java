// Stand-in for the AndroidAOP annotation library (com.flyjingfish.android_aop_annotation, not
// served by any registry): the kind of call a proxy method replaces. The project names none, and
// no weaver runs here.
package com.flyjingfish.android_aop_annotation.proxy;

public enum ProxyType {
}
