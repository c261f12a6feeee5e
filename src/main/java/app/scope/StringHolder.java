package app.scope;

/**
 * Mutable holder for one name string, returned unchanged by getName.
 */
public class StringHolder {
    public String name;

    public StringHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
