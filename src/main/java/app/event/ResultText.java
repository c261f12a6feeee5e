/*
 * Carries one result string, set by the constructor and read by its getter.
 */
package app.event;

public class ResultText {
    public String result;

    public ResultText(String result) {
        this.result = result;
    }

    public String getResult() {
        return this.result;
    }
}
