package com.lorretra.sdk_mrd2019;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131890154;
    }
}
