/*
 * Wraps one string value, readable through the public field or getValue.
 */
package app.messages;

public class ValueBean {

    public String value;

    public ValueBean(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
