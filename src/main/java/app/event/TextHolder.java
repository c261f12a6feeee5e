/*
 * Carries one text string, set by the constructor and read by its getter.
 */
package app.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
