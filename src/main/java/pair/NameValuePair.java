package pair;

/*
 * This class is designed to store a pair of value.
 */
public class NameValuePair {

    /**
     * The fields are public and mutable, so direct writes bypass the setters. Null names and
     * values are accepted.
     */
    public String name;
    public String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setValue(final String value) {
        this.value = value;
    }
}
