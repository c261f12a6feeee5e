package app.image;

import com.tutk.IOTC.Packet;

import java.util.Arrays;

public class AesPayloadDecoder {
    public static byte[] decodePayload(byte[] encryptedData, String encryptKey) {
        String realKey = encryptKey.length() > 16 ? encryptKey.substring(0,  16) : encryptKey;
        try {
            int contentLength = Packet.byteArrayToInt(encryptedData, 0, false);
            byte[] decryptedData = AesUtil.decryptAes(encryptedData, 4, encryptedData.length - 4, realKey);
            if (decryptedData != null && contentLength < decryptedData.length) {
                Arrays.fill(decryptedData, contentLength, decryptedData.length, (byte) 0);
            }
            return decryptedData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
