/*
 * Carries one ignoreUi flag, false unless the constructor is given true.
 */
package app.event.file;

public class UiOptions {
    public boolean ignoreUi;

    public UiOptions() {
        ignoreUi = false;
    }

    public UiOptions(boolean flag) {
        ignoreUi = flag;
    }
}
