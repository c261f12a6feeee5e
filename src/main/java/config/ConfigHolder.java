/*
 * Plain mutable record of a named config entry; baseValue starts from the shared static
 * defaultValue.
 */
package config;

public class ConfigHolder {
    public static int PRIORITY_HIGH = 3;
    public static int PRIORITY_MEDIUM = 2;
    public static int PRIORITY_LOW = 1;

    public static int defaultValue;
    public String name;
    public String url;
    public String label;
    public String description;
    public int baseValue;

    /**
     * Copies defaultValue at construction, 0 unless it was set earlier.
     */
    public ConfigHolder() {
        this.baseValue = defaultValue;
    }
}
