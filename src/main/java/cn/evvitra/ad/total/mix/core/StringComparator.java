/*
 * Orders two objects by casting them to String and comparing them lexicographically; a non-String
 * argument throws ClassCastException and a null first argument throws NullPointerException.
 */
package cn.evvitra.ad.total.mix.core;

import java.util.Comparator;

/**
 * String comparator
 */
public final class StringComparator implements Comparator {

    public int compare(Object obj1, Object obj2) {
        String str1 = (String) obj1;
        String str2 = (String) obj2;
        return (str1.compareTo(str2));
    }
}
