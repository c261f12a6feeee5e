// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.read;

public class MrdStopTextBean {
    private int tempTestMode;
    private boolean measureValid;
    private int measureMode;
    private int error;

    public MrdStopTextBean() {
    }

    public void setTempTestMode(int tempTestMode) {
        this.tempTestMode = tempTestMode;
    }

    public boolean isMeasureValid() {
        return measureValid;
    }

    public void setMeasureValid(boolean measureValid) {
        this.measureValid = measureValid;
    }

    public int getMeasureMode() {
        return measureMode;
    }

    public void setMeasureMode(int measureMode) {
        this.measureMode = measureMode;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

}
