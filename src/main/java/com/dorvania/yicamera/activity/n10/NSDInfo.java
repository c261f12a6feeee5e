/*
 * Holds one discovered network service entry and its bind state. The constructors take either an
 * NsdServiceInfo or a raw name, ip and port, and split the service name into a two-character
 * prefix and a did decoded from the rest. Entries are compared and hashed by did alone, so a list
 * of them dedupes per did whatever the address. Only the five discovery fields travel through a
 * Parcel. boundUserId, boundUserEmail and isSelected are set separately and feed isBound,
 * isAllDeviceBound and updateSelf.
 */
package com.dorvania.yicamera.activity.n10;

import android.net.nsd.NsdServiceInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dorvania.yicamera.util.CameraAppUtils;
import com.syvolin.log.AntsLog;

import java.util.Iterator;
import java.util.List;

public class NSDInfo implements Parcelable {

    public String serviceName;
    public String did;
    public String ip;
    public int port;
    public String prefix;
    public String boundUserId;
    public String boundUserEmail;
    public boolean isSelected;

    public NSDInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes: serviceName, did, ip, port, prefix.
     * boundUserId, boundUserEmail and isSelected keep their defaults of null, null and false.
     */
    public NSDInfo(Parcel in) {
        serviceName = in.readString();
        did = in.readString();
        ip = in.readString();
        port = in.readInt();
        prefix = in.readString();
    }

    public static final Creator<NSDInfo> CREATOR = new Creator<NSDInfo>() {
        @Override
        public NSDInfo createFromParcel(Parcel in) {
            return new NSDInfo(in);
        }

        @Override
        public NSDInfo[] newArray(int size) {
            return new NSDInfo[size];
        }
    };

    /**
     * Any exception, such as a null or under-two-character name or a null host, is caught and
     * printed. Fields assigned before the failing step stay set and the rest keep their defaults,
     * so a one-character name leaves only serviceName filled.
     */
    public NSDInfo(NsdServiceInfo serviceInfo) {
        try {
            serviceName = serviceInfo.getServiceName();
            // The first two characters of the service name are the prefix, the rest encodes the did
            prefix = serviceName.substring(0, 2);
            did = CameraAppUtils.decodeXorString(serviceName.substring(2, serviceName.length()));
            ip = serviceInfo.getHost().getHostAddress();
            port = serviceInfo.getPort();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the NsdServiceInfo constructor, nothing is caught here, so a null name or one shorter
     * than two characters throws from substring. For a ten-character name, characters 2 to 9 go to
     * decodeXorString for did and characters 0 and 1 become prefix.
     */
    public NSDInfo(String serviceName, String ip, int port) {
        this.serviceName = serviceName;
        this.did = CameraAppUtils.decodeXorString(serviceName.substring(2, serviceName.length()));
        this.prefix = serviceName.substring(0, 2);
        this.ip = ip;
        this.port = port;
    }

    /**
     * Counts the bound entries and compares the count with the list size. An empty list therefore
     * returns true (0 == 0), and three entries with two bound return false.
     */
    public static boolean isAllDeviceBound(List<NSDInfo> nsdInfos) {
        boolean ret = false;
        int i = 0;
        for (NSDInfo info : nsdInfos) {
            if (info.isBound()) {
                i++;
            }
        }
        ret = i == nsdInfos.size() ? true : false;
        return ret;
    }

    /**
     * An entry is bound when either boundUserId or boundUserEmail is non-empty; if both are null
     * or empty the result is false. Each call also logs prefix and both bound fields.
     */
    public boolean isBound() {
        AntsLog.D("-----NSDInfo:prefix=" + prefix);
        AntsLog.D("-----NSDInfo:boundUserId=" + boundUserId);
        AntsLog.D("-----NSDInfo:boundUserEmail=" + boundUserEmail);
        return !TextUtils.isEmpty(boundUserId) || !TextUtils.isEmpty(boundUserEmail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(did);
        dest.writeString(ip);
        dest.writeInt(port);
        dest.writeString(prefix);
    }

    /**
     * True for any prefix other than "00", including a null prefix left by a failed parse.
     */
    public boolean isPrefixBound() {
        return !"00".equals(prefix);
    }

    /**
     * Matches by service name only. A null or empty list returns false without reading
     * serviceInfo.
     */
    public static boolean existsIn(List<NSDInfo> list, NsdServiceInfo serviceInfo) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (NSDInfo nsdInfo : list) {
            if (serviceInfo.getServiceName().equals(nsdInfo.serviceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NSDInfo nsdInfo = (NSDInfo) o;

        // Equality rests on did alone. Two entries with the same did but a different ip, port or
        // prefix are equal, and two entries whose did is null are equal too.
        return did != null ? did.equals(nsdInfo.did) : nsdInfo.did == null;

    }

    @Override
    public int hashCode() {
        // Matches equals by hashing did only, with 0 for a null did.
        return did != null ? did.hashCode() : 0;
    }

    /**
     * Copies every field except isSelected, so a refreshed entry keeps its selection state. A null
     * argument leaves this entry untouched.
     */
    public void updateSelf(NSDInfo nsdInfo) {
        if (nsdInfo == null) {
            return;
        }
        this.did = nsdInfo.did;
        this.serviceName = nsdInfo.serviceName;
        this.ip = nsdInfo.ip;
        this.port = nsdInfo.port;
        this.prefix = nsdInfo.prefix;
        this.boundUserId = nsdInfo.boundUserId;
        this.boundUserEmail = nsdInfo.boundUserEmail;
    }

    @Override
    public String toString() {
        return "NSDInfo{" +
                "serviceName='" + serviceName + '\'' +
                ", did='" + did + '\'' +
                ", ip='" + ip + '\'' +
                ", port=" + port +
                ", prefix='" + prefix + '\'' +
                ", boundUserId='" + boundUserId + '\'' +
                ", boundUserEmail='" + boundUserEmail + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
