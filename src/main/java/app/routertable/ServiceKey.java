package app.routertable;

/**
 * Key of a service: the interface it is looked up by and its alias ("" when it has none).
 */
public class ServiceKey<T> {
    public final Class<T> function;
    public String alias = "";

    public ServiceKey(Class<T> function) {
        this.function = function;
    }

    public ServiceKey<T> setAlias(String alias) {
        this.alias = alias == null ? "" : alias;
        return this;
    }
}
