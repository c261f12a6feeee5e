package com.syvolin.callspi.app;

/**
 * The title-bar page base under this module's name; everything is in
 * {@link com.syvolin.base.ui.SimpleBarRootActivity}.
 */
public class SimpleBarRootActivity extends com.syvolin.base.ui.SimpleBarRootActivity {
}
