package period;

import org.joda.time.base.AbstractPartial;

/**
 * Base class for types backed by a local millisecond value.
 */
public abstract class AbstractLocalDuration extends AbstractPartial {

    /** Serialization version */
    private static final long serialVersionUID = 276453175381783L;

    /**
     * Gets the local millisecond instant of this object.
     *
     * @return the local instant
     */
    public abstract long getLocalMillis();

}
