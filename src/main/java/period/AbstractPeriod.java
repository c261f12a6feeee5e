/*
 * Base implementation of the ReadablePeriod queries. A subclass supplies only getPeriodType and
 * getValue; size, field types, lookup by type, equality, hashing and formatting all derive from
 * those two. Index i means the same field for getValue, getFieldType and the arrays returned here.
 */
package period;

import org.joda.convert.ToString;
import org.joda.time.DurationFieldType;
import org.joda.time.MutablePeriod;
import org.joda.time.Period;
import org.joda.time.ReadablePeriod;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.ISOPeriodFormat;

/**
 * AbstractPeriod provides the common behaviour for period classes.
 */
public abstract class AbstractPeriod implements ReadablePeriod {

    @Override
    public boolean equals(Object period) {
        if (this == period) {
            return true;
        }
        // Any ReadablePeriod can be equal, not only this class, because only sizes, values and
        // field types are compared.
        if (period instanceof ReadablePeriod == false) {
            return false;
        }
        ReadablePeriod other = (ReadablePeriod) period;
        if (size() != other.size()) {
            return false;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            // Field types are compared with != on references, and each index must match both value
            // and type.
            if (getValue(i) != other.getValue(i) || getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int get(DurationFieldType type) {
        int index = indexOf(type);
        // An unsupported type reads as 0 instead of throwing.
        if (index == -1) {
            return 0;
        }
        return getValue(index);
    }

    @Override
    public boolean isSupported(DurationFieldType type) {
        return getPeriodType().isSupported(type);
    }

    public int indexOf(DurationFieldType type) {
        return getPeriodType().indexOf(type);
    }

    @Override
    public DurationFieldType getFieldType(int index) {
        return getPeriodType().getFieldType(index);
    }

    public DurationFieldType[] getFieldTypes() {
        // Each call fills a new array in index order, parallel to getValues.
        DurationFieldType[] result = new DurationFieldType[size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = getFieldType(i);
        }
        return result;
    }

    public int[] getValues() {
        int[] result = new int[size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = getValue(i);
        }
        return result;
    }

    @Override
    public int size() {
        return getPeriodType().size();
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds value then type hash per field with multiplier 27, so an empty
        // period hashes to 17; the fold follows the same size, value and field type used by
        // equals.
        int total = 17;
        int size = size();
        for (int i = 0; i < size; i++) {
            total = 27 * total + getValue(i);
            total = 27 * total + getFieldType(i).hashCode();
        }
        return total;
    }

    @Override
    @ToString
    public String toString() {
        // Prints the ISO-8601 form, for example a one-hour period becomes "PT1H".
        return ISOPeriodFormat.standard().print(this);
    }

    public String toString(PeriodFormatter formatter) {
        if (formatter == null) {
            // A null formatter falls back to the ISO form instead of failing.
            return toString();
        }
        return formatter.print(this);
    }

    // Conversion

    @Override
    public Period toPeriod() {
        // Each conversion builds a new object from this period's fields.
        return new Period(this);
    }

    @Override
    public MutablePeriod toMutablePeriod() {
        return new MutablePeriod(this);
    }

}
