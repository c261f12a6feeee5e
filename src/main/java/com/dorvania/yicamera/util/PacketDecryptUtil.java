/*
 * Decrypts a packet whose first 4 bytes hold a length, using at most the first 16 password
 * characters as the AES key, and zeroes decrypted bytes past that length. Failures return null.
 */
package com.dorvania.yicamera.util;

import com.tutk.IOTC.Packet;

import java.util.Arrays;

public class PacketDecryptUtil {

    public static byte[] decryptPacket(byte[] inBuf, String password) {
        String pwd;
        if (password.length() > 16) {
            pwd = password.substring(0, 16);
        } else {
            pwd = password;
        }
        byte[] retBuf = null;
        try {
            // 前4字节为有效数据长度，其后的数据清零
            int tag = Packet.byteArrayToInt(inBuf, 0, false);
            retBuf = AesUtil.decryptBytes(inBuf, 4, inBuf.length - 4, pwd);
            if (retBuf != null && tag < retBuf.length) {
                // For example, a length of 10 with 16 decrypted bytes zeroes bytes 10 through 15.
                Arrays.fill(retBuf, tag, retBuf.length, (byte) 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return retBuf;
    }
}
