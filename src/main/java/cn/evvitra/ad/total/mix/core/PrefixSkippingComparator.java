/*
 * Works on raw Objects and casts both arguments to String, so a non-String argument throws
 * ClassCastException.
 */
package cn.evvitra.ad.total.mix.core;

import java.util.Comparator;

// Orders strings by their characters from index 4 on, then by length.
public final class PrefixSkippingComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String left = (String) first;
        String right = (String) second;
        int minLength = Math.min(left.length(), right.length());
        int index = 4;
        // The first four characters never affect the result. For example, "abcdX" versus "zzzzA"
        // returns 1, because 'X' is greater than 'A'.
        while (index < minLength) {
            char leftChar = left.charAt(index);
            char rightChar = right.charAt(index);
            if (leftChar != rightChar) {
                return leftChar < rightChar ? -1 : 1;
            }
            index++;
        }
        int leftLength = left.length();
        int rightLength = right.length();
        // When all compared characters match, the shorter string sorts first. Strings of length 4
        // or less therefore compare by length only, so "abc" comes before "wxyz".
        return leftLength == rightLength ? 0 : leftLength < rightLength ? -1 : 1;
    }
}
