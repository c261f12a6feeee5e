/*
 * Builds the 20-byte packets, each starting with 0xFC then 8, that carry app notifications and
 * incoming-call alerts. setAppAlert picks the pushed name or the content, encodes it with
 * MrdSendUtil.str2Bcd when the name is all digits and as big-endian UTF-16 otherwise, and splits
 * it into 12-byte chunks that setAlert wraps in headers. A name gives one packet, and the method
 * then calls itself to send the content. setPhoneAlert sends a single number or name packet.
 */
package com.lorretra.sdk_mrd2019.send;

import android.text.TextUtils;

import com.lorretra.sdk_mrd2019.bean.send.AppPush;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

class SendAppPushUtil {
    /**
     * Every packet built in this class starts with this byte.
     */
    private static byte head = (byte) 0xFC;

    public static ArrayList<byte[]> setAppAlert(AppPush mrdPush) {
        ArrayList<byte[]> list = new ArrayList<>();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] array = new byte[0];
        String contentString = "";
        // Only a pushed name can be sent as digits; content is always encoded as text.
        boolean isDigits = false;
        if (!TextUtils.isEmpty(mrdPush.getPushName())) {
            contentString = mrdPush.getPushName();
            isDigits = TextUtils.isDigitsOnly(contentString);
        } else {
            contentString = mrdPush.getContent();
        }
        if (isDigits) {
            array = MrdSendUtil.str2Bcd(contentString, false);
        } else {
            try {
                // UnicodeBigUnmarked is Java's UTF-16 big-endian encoding with no byte order mark,
                // so each character takes two bytes.
                array = contentString.getBytes("UnicodeBigUnmarked");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                baos.write(array[i]);
                // Chunks are 12 bytes, so a chunk always fits in the 14 payload bytes that
                // setAlert copies. For example, 30 characters of text make 60 bytes and five full
                // packets.
                if (baos.size() == 12) {
                    int len;
                    // For digits the length byte counts digits, not bytes: twice the byte count,
                    // less one when the string has an odd number of digits.
                    if (isDigits) {
                        if (contentString.length() % 2 == 0) {
                            len = baos.size() * 2;
                        } else {
                            len = baos.size() * 2 - 1;
                        }
                    } else {
                        len = baos.size();
                    }
                    list.add(setAlert(mrdPush, baos.toByteArray(), isDigits, len));
                    baos.reset();
                    // a name is sent as a single packet only
                    if (!TextUtils.isEmpty(mrdPush.getPushName())) {
                        break;
                    }
                }
            }
            int len;
            if (isDigits) {
                if (contentString.length() % 2 == 0) {
                    len = baos.size() * 2;
                } else {
                    len = baos.size() * 2 - 1;
                }
            } else {
                len = baos.size();
            }
            // Adds the partly filled last chunk. It is skipped only when the input filled its
            // chunks exactly, so an empty input still yields one packet with length 0.
            if (!(baos.size() == 0 && list.size() != 0)) {
                list.add(setAlert(mrdPush, baos.toByteArray(), isDigits, len));
                baos.reset();
            }
        }
        if (!TextUtils.isEmpty(mrdPush.getPushName()) && !TextUtils.isEmpty(mrdPush.getContent())) {
            // Changes the caller's AppPush. With the name cleared, the recursive call encodes the
            // content as plain packets with no name flag.
            mrdPush.setPushName("");
            list.addAll(setAppAlert(mrdPush));
        }
        return list;
    }

    public static ArrayList<byte[]> setPhoneAlert(String name) {
        boolean isDigits = TextUtils.isDigitsOnly(name);
        ArrayList<byte[]> list = new ArrayList<>();
        if (isDigits) {
            list.add(setPhoneAlertNum(MrdSendUtil.str2Bcd(name, false), name.length()));
        } else {
            try {
                byte[] array = name.getBytes("UnicodeBigUnmarked");
                list.add(setPhoneAlertName(array));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return list;
    }

    /**
     * Number packet layout: type 0, subtype 2, digit count, then up to 14 BCD bytes. The count
     * byte keeps the full length even when the copy is cut short.
     */
    private static byte[] setPhoneAlertNum(byte[] num, int len) {
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 8;
        data[2] = 0;
        data[3] = 2;
        data[4] = (byte) len;
        System.arraycopy(num, 0, data, 5, num.length > 14 ? 14 : num.length);
        return data;
    }

    /**
     * Name packet: subtype 1 and a byte count. Text longer than 14 bytes (7 characters) is cut off
     * here.
     */
    private static byte[] setPhoneAlertName(byte[] name) {
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 8;
        data[2] = 0;
        data[3] = 1;
        data[4] = (byte) name.length;
        System.arraycopy(name, 0, data, 5, name.length > 14 ? 14 : name.length);
        return data;
    }

    private static byte[] setAlert(AppPush mrdPush, byte[] name, boolean isNum, int len) {
        byte[] data = new byte[20];
        data[0] = head;
        data[1] = 8;
        // The push type's id goes into byte 2, and byte 3 depends on that id.
        data[2] = (byte) mrdPush.getPushEnum().getId();
        switch (mrdPush.getPushEnum().getId()) {
            case 3:
                // For id 3, byte 3 is 1 to answer and 0 to reject. Any other enum value with id 3
                // leaves it 0.
                switch (mrdPush.getPushEnum()) {
                    case AnswerPhone://接听电话
                        data[3] = (byte) 1;
                        break;
                    case HangUpPhone://拒接电话
                        data[3] = (byte) 0;
                        break;
                }
                break;
            default:
                if (!TextUtils.isEmpty(mrdPush.getPushName())) {
                    // Name packets set bit 0x80, plus 0x40 when the name is text, on top of
                    // infoId. For example, a text name with infoId 2 gives 0xC2.
                    data[3] = (byte) (0x80 + (isNum ? 0x00 : 0x40) + mrdPush.getInfoId());
                } else {
                    data[3] = (byte) mrdPush.getInfoId();
                }
                break;
        }
        data[4] = (byte) (len);
        if (isNum) {
            // Byte 5 marks the payload encoding: 0x00 for BCD digits, 0x03 for UTF-16 text.
            data[5] = (byte) 0x00;
        } else {
            data[5] = (byte) 0x03;
        }
        System.arraycopy(name, 0, data, 6, name.length > 14 ? 14 : name.length);
        return data;
    }
}
