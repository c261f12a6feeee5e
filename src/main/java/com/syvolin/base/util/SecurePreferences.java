/*
 * Stores typed values in Android SharedPreferences through one shared instance, either as plain
 * typed entries or, in encrypted mode, as Base64 text of AES/CBC ciphertext. init or initWithMode
 * must run first to create that instance and set the mode, and getInstance then binds it to a
 * named preference file. In encrypted mode, each put turns the value into text, encrypts it and
 * stores a string. Each get decrypts and parses that string, and returns the default when the
 * entry is absent, fails to decrypt or fails to parse.
 */
package com.syvolin.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.syvolin.base.BaseApplication;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密SharedPreferences
 */
@SuppressLint("ApplySharedPref")
public class SecurePreferences {
    public static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String HASH_ALGORITHM = "SHA-256";
    public static final String CHARSET_NAME = "UTF-8";
    public static final String EMPTY_VALUE = "";

    /**
     * Only MODE_ENCRYPTED changes behaviour. Any other value, MODE_RESERVED included, gives plain
     * typed storage.
     */
    public static final int MODE_PLAIN = 0;
    public static final int MODE_ENCRYPTED = 1;
    public static final int MODE_RESERVED = 2;
    /**
     * Both ciphers are created and initialised by initCiphers and stay null until then. Encrypted
     * reads and writes therefore depend on initWithMode(context, MODE_ENCRYPTED) having run.
     */
    public Cipher encryptCipher;
    public Cipher decryptCipher;
    public Context context;
    public SharedPreferences preferences;
    public int encryptMode;

    public static final String DEFAULT_PREFERENCE_NAME = "profileV2";

    /**
     * The one shared instance, created by init or initWithMode. getInstance dereferences it
     * directly, so one of those must have run first.
     */
    public static SecurePreferences instance;

    public static synchronized SecurePreferences getDefault() {
        return getInstance(DEFAULT_PREFERENCE_NAME);
    }

    public static synchronized SecurePreferences getInstance() {
        return getDefault();
    }

    public static synchronized SecurePreferences getInstance(String preferenceName) {
        // When no context was stored, the application object from BaseApplication is used.
        if (instance.context == null) {
            instance.context = BaseApplication.Companion.getApp();
        }
        // Rebinds the shared instance on every call, so every earlier holder of it now reads and
        // writes the file named last.
        instance.preferences = instance.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return instance;
    }


    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SecurePreferences();
        }
        instance.context = context;
        // init always selects plain mode, even after initWithMode chose encryption. Ciphers built
        // earlier stay in place but go unused.
        instance.encryptMode = MODE_PLAIN;
    }

    public static synchronized void initWithMode(Context context, int mode) {
        if (instance == null) {
            instance = new SecurePreferences();
        }
        instance.context = context;
        instance.encryptMode = mode;
        if (mode == MODE_ENCRYPTED) {
            instance.initCiphers();
        }
    }

    public void remove(String key) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // commit writes synchronously and returns a success flag, which the class-level
        // ApplySharedPref suppression accepts.
        editor.commit();
    }

    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    public boolean putNull(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        // SharedPreferences treats a null string as removal, so contains reports false for this
        // key afterwards.
        editor.putString(key, null);
        return editor.commit();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public final byte[] hashKey(String key) {
        // Normally returns the 32-byte SHA-256 digest of the key's UTF-8 bytes, which makes a
        // 256-bit AES key. If the algorithm or the charset is missing, the initial value is
        // returned instead.
        byte[] result = EMPTY_VALUE.getBytes();
        try {
            MessageDigest md = MessageDigest.getInstance(HASH_ALGORITHM);
            md.reset();
            result = md.digest(key.getBytes(CHARSET_NAME));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public synchronized String decrypt(String securedEncodedValue) {
        // Stays null on any caught failure. Every getter turns that null into its default.
        String result = null;
        try {
            // NO_WRAP matches encrypt's output. Malformed Base64 throws IllegalArgumentException,
            // which the last catch handles by rebuilding the ciphers like the other failures.
            byte[] securedValue = Base64.decode(securedEncodedValue, Base64.NO_WRAP);
            byte[] value = this.decryptCipher.doFinal(securedValue);
            result = new String(value, "UTF-8");
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            this.initCiphers();
        } catch (BadPaddingException e) {
            e.printStackTrace();
            this.initCiphers();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            this.initCiphers();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            this.initCiphers();
        }
        return result;
    }

    public synchronized String encrypt(String value) {
        // A null value passes through as null, so putString then writes nothing.
        if (value == null) {
            return null;
        } else {
            String result = null;
            try {
                byte[] valueBytes = value.getBytes("UTF-8");
                // On failure, the ciphers are rebuilt from the same key and IV and null is
                // returned, so putString skips the write and the old entry stays.
                byte[] secureValue = this.encryptCipher.doFinal(valueBytes);
                result = Base64.encodeToString(secureValue, Base64.NO_WRAP);
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
                this.initCiphers();
            } catch (BadPaddingException e) {
                e.printStackTrace();
                this.initCiphers();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                this.initCiphers();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                this.initCiphers();
            }
            return result;
        }
    }


    public boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanWithDefault(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return getIntWithDefault(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return getLongWithDefault(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return getStringWithDefault(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return this.getBooleanWithDefault(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        String securedEncodedValue;
        // Plain mode reads the native typed entry. Encrypted mode instead reads the string entry
        // that putString wrote.
        if (this.encryptMode != MODE_ENCRYPTED) {
            return this.preferences.getBoolean(key, defaultValue);
        } else if ((securedEncodedValue = this.preferences.getString(key, EMPTY_VALUE)).equals(EMPTY_VALUE)) {
            // An absent key and an empty stored string both give the default without any
            // decryption.
            return defaultValue;
        } else {
            String securedValue = this.decrypt(securedEncodedValue);
            if (securedValue == null) {
                return defaultValue;
            } else {
                boolean result = defaultValue;
                try {

                    // parseBoolean never throws. Any text other than "true", ignoring case, gives
                    // false rather than the default, so "yes" yields false.
                    result = Boolean.parseBoolean(securedValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
    }

    public final SharedPreferences.Editor edit() {
        return this.preferences.edit();
    }

    public int getInt(String key) {
        return this.getIntWithDefault(key, 0);
    }

    public int getIntWithDefault(String key, int defaultValue) {
        String securedEncodedValue;
        if (this.encryptMode != MODE_ENCRYPTED) {
            return this.preferences.getInt(key, defaultValue);
        } else if ((securedEncodedValue = this.preferences.getString(key, EMPTY_VALUE)).equals(EMPTY_VALUE)) {
            return defaultValue;
        } else {
            String securedValue = this.decrypt(securedEncodedValue);
            if (securedValue == null) {
                return defaultValue;
            } else {
                int result = defaultValue;
                try {

                    // "42" gives 42. Text such as "abc", or "3000000000", which is beyond int
                    // range, throws and leaves the default.
                    result = Integer.parseInt(securedValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
    }

    public final IvParameterSpec createIv() {
        // One cipher block, 16 bytes for AES. encryptCipher must already exist, which initCiphers
        // ensures by creating it before calling this.
        byte[] iv = new byte[this.encryptCipher.getBlockSize()];
        byte[] key = EMPTY_VALUE.getBytes();
        // At most the key's own length: the empty key leaves a zero IV instead of throwing.
        System.arraycopy(key, 0, iv, 0, Math.min(key.length, iv.length));
        return new IvParameterSpec(iv);
    }

    public long getLong(String key) {
        return this.getLongWithDefault(key, 0L);
    }

    public long getLongWithDefault(String key, long defaultValue) {
        String securedEncodedValue;
        if (this.encryptMode != MODE_ENCRYPTED) {
            return this.preferences.getLong(key, defaultValue);
        } else if ((securedEncodedValue = this.preferences.getString(key, EMPTY_VALUE)).equals(EMPTY_VALUE)) {
            return defaultValue;
        } else {
            String securedValue = this.decrypt(securedEncodedValue);
            if (securedValue == null) {
                return defaultValue;
            } else {
                long result = defaultValue;
                try {
                    // Same rule as the int getter: "9" gives 9, and unparsable text keeps the
                    // default.
                    result = Long.parseLong(securedValue);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                return result;
            }
        }
    }


    public final SecretKeySpec createKey() {
        // The key is derived from DeviceUtils2.getDefaultOriginId(), so entries written under one
        // id do not decrypt to the same text under another.
        byte[] key = this.hashKey(DeviceUtils2.getDefaultOriginId());
        return new SecretKeySpec(key, "AES/CBC/PKCS5Padding");
    }

    public String getString(String key) {
        return this.getStringWithDefault(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {
        String securedEncodedValue;
        if (this.encryptMode != MODE_ENCRYPTED) {
            return this.preferences.getString(key, defaultValue);
        } else if ((securedEncodedValue = this.preferences.getString(key, EMPTY_VALUE)).equals(EMPTY_VALUE)) {
            return defaultValue;
        } else {
            String decrypted = this.decrypt(securedEncodedValue);
            // A failed decryption returns the default, never null or the stored ciphertext.
            return decrypted == null ? defaultValue : decrypted;
        }
    }

    @SuppressLint("TrulyRandom")
    public final void initCiphers() {
        try {
            this.encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        // createIv reads encryptCipher's block size, so the ciphers must be created before this
        // line. Both ciphers share this key and IV, which is what lets decryptCipher read what
        // encryptCipher wrote.
        IvParameterSpec ivSpec = this.createIv();
        SecretKeySpec secretKey = this.createKey();

        try {
            // 1 and 2 are Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE.
            this.encryptCipher.init(1, secretKey, ivSpec);
            this.decryptCipher.init(2, secretKey, ivSpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (this.encryptMode == MODE_ENCRYPTED) {
            // In encrypted mode, booleans, ints and longs are stored as their text form, for
            // example "true" or "42", and the typed getters parse that text back.
            this.putString(key, String.valueOf(value));
        } else {
            SharedPreferences.Editor editor = this.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public void putInt(String key, int value) {
        if (this.encryptMode == MODE_ENCRYPTED) {
            this.putString(key, String.valueOf(value));
        } else {
            SharedPreferences.Editor editor = this.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public void putLong(String key, long value) {
        if (this.encryptMode == MODE_ENCRYPTED) {
            this.putString(key, String.valueOf(value));
        } else {
            SharedPreferences.Editor editor = this.edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public void putString(String key, String value) {
        if (this.encryptMode == MODE_ENCRYPTED) {
            value = this.encrypt(value);
        }
        // A null value, whether passed in or produced by a failed encryption, writes nothing and
        // leaves any existing entry. putNull removes the key instead.
        if (value != null) {
            SharedPreferences.Editor editor = this.edit();
            editor.putString(key, value);
            editor.commit();
        }

    }

    /** The value under key by the type of its default: get(key, "1"), get(key, 8), get(key, false). */
    public String get(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /** Stores the value under key by its type, as the typed put methods do. */
    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * The overload follows the argument's static type: put(k, 5) stores an int and put(k, 5L)
     * stores a long, so read each back with the matching get.
     */
    public void put(String key, int value) {
        putInt(key, value);
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
