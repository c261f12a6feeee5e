// Stand-in for the AndroidAOP annotation library (com.flyjingfish.android_aop_annotation, not
// served by any registry): how a collected class is matched. No weaver runs here.
package com.flyjingfish.android_aop_annotation.enums;

public enum CollectType {
    DIRECT_EXTENDS
}
