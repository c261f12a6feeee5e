package com.syvolin.cloud.newCloud.activity;

/**
 * Declares a final class with no fields, methods or behaviour.
 */
public final class CloudActivityEmptyHolderS {
}
