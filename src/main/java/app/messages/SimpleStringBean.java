/*
 * Wraps one string in a public name field set by the constructor.
 */
package app.messages;

public class SimpleStringBean {

    public String name;

    public SimpleStringBean(String name) {
        this.name = name;
    }
}
