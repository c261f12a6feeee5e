package cn.evvitra.ad.total.mix.core;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Comparator;

/**
 * Compares InetAddresses into an arbitrary, but consistent ordering.
 * Does not try to do a fully correct comparation, but does fair comparation for DNS addresses.
 *
 */
public final class InetAddressComparator implements Comparator {
    /**
     * Compares two InetAddresses into an arbitrary order.
     */
    @Override
    public final int compare(Object left, Object right) {
        // Favor ipv4 over ipv6
        InetAddress leftAddress = (InetAddress) left;
        InetAddress rightAddress = (InetAddress) right;
        //if ipv4 with ipv4 || ipv6 with ipv6 then return 0
        if (leftAddress.getClass() == rightAddress.getClass()) {
            return 0;
        }
        //if ipv4 with ipv6 then return -1
        else if (leftAddress instanceof Inet4Address) {
            return -1;
        }
        //if ipv6 with ipv4 then return 1
        return 1;
    }
}
