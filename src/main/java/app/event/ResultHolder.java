/*
 * Carries one boolean result in a public field set by the constructor.
 */
package app.event;

public class ResultHolder {
    public boolean result;

    public ResultHolder(boolean result) {
        this.result = result;
    }
}
