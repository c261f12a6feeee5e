/*
 * Holds one version string constant, shared by anything implementing or referencing this
 * interface.
 */
package callback2;

public interface ApiVersion {
    String VERSION = "3.0.4";
}
