/*
 * Carries one boolean force flag in a public field set by the constructor.
 */
package app.event;

public class ForceFlag {
    public boolean force;

    public ForceFlag(boolean force) {
        this.force = force;
    }
}
