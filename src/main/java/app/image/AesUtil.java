package app.image;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static class CipherHolder {
        public String key;
        public Cipher cipher;

        public CipherHolder(String key, Cipher cipher) {
            this.key = key;
            this.cipher = cipher;
        }
    }

    public static String toHex(byte[] bb) {
        String hex = "";
        for (int i = 0; i < bb.length; i++) {
            String tmp = Integer.toHexString(bb[i] & 0xFF);
            if (tmp.length() == 1) {
                hex += "0" + tmp;
            } else
                hex += tmp;
        }
        return hex;
    }

    public static byte[] decryptAes(byte[] data, int offset, int length, String key) {
        byte[] result = null;
        try {

            CipherHolder decryptCipher = decryptCipher(key);
            result = decryptCipher.cipher.doFinal(data, offset, length);

        } catch (Exception e1) {
            try {
                e1.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static byte[] encryptString(String data, String key) {
        try {
            byte[] bytes = data.getBytes("ASCII");
            CipherHolder encryptCipher = encryptCipher(key);
            return encryptCipher.cipher.doFinal(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encryptBytes(byte[] data, String key) {
        try {
            CipherHolder encryptCipher = encryptCipher(key);
            return encryptCipher.cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    public static CipherHolder decryptCipher(String key) {
        Cipher cipher = null;
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new CipherHolder(key, cipher);
    }

    public static CipherHolder encryptCipher(String key) {
        Cipher cipher = null;
        try {
            byte[] raw = key.getBytes("ASCII");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new CipherHolder(key, cipher);
    }

    public static String toHexUpper(byte[] buf) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            String hex = Integer.toHexString(buf[i] & 0xff);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            result.append(hex.toUpperCase());
        }
        return result.toString();
    }

    public static byte[] hexToBytes(String hex) {
        if (hex.length() < 1) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            int datanum = Integer.parseInt(hex.substring(2 * i, 2 * i + 1), 16) * 16
                    + Integer.parseInt(hex.substring(2 * i + 1, 2 * i + 2), 16);
            data[i] = (byte) datanum;
        }
        return data;
    }
}
