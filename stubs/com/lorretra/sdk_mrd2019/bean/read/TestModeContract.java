// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source).
// The test-mode codes a ring's stop-test packet carries. The project names no code of them, so
// each valueOf(code) finds none and MrdReadParse stores nothing for it.
package com.lorretra.sdk_mrd2019.bean.read;

public class TestModeContract {
    public enum TempTestMode {
        ;

        public static TempTestMode valueOf(int code) {
            return null;
        }
    }

    public enum MrdMeasureMode {
        ;

        public static MrdMeasureMode valueOf(int code) {
            return null;
        }
    }

    public enum MrdTestErrorEnum {
        ;

        public static MrdTestErrorEnum valueOf(int code) {
            return null;
        }
    }
}
