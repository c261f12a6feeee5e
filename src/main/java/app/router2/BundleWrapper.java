/*
 * Collects routing arguments in two stores. Typed values go into an Android Bundle through the put
 * and get pairs, while putObject and getValue keep arbitrary objects in a separate map that never
 * enters the Bundle. Every put returns self, typed as the parameter T, so calls can be chained on
 * a subclass without casts. toBundle and getValues hand out the live stores, so callers see
 * whatever has been put up to that moment.
 */
package app.router2;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * With a subclass declared as X extends BundleWrapper<X>, self is an X and each chained put
 * returns X.
 */
public class BundleWrapper<T> {
    /**
     * Holds every value set through the typed put methods; a later put with the same key replaces
     * the earlier value whatever its type.
     */
    public Bundle bundle = new Bundle();
    /**
     * Objects kept here need not be Parcelable or Serializable because this map is not written
     * into the Bundle. A key may hold one value here and a different one in the Bundle
     * independently.
     */
    public Map<String, Object> values = new ArrayMap<>();
    /**
     * Unchecked cast done once at construction; because of erasure a wrong T only fails later,
     * where the caller uses the returned value.
     */
    public final T self = (T) this;

    /**
     * Like the other primitive getters, returns the Bundle's default (0 here) when the key is
     * missing or holds another type, so absence can't be told from a stored zero.
     */
    public short getShort(String key) {
        return this.bundle.getShort(key);
    }

    public short[] getShortArray(String key) {
        return this.bundle.getShortArray(key);
    }

    /**
     * The element type M is inferred from the caller's assignment; a mismatch surfaces as a
     * ClassCastException where the elements are read.
     */
    public <M extends Parcelable> SparseArray<M> getSparseParcelableArray(String key) {
        return this.bundle.getSparseParcelableArray(key);
    }

    public String getString(String key) {
        return this.bundle.getString(key);
    }

    public String[] getStringArray(String key) {
        return this.bundle.getStringArray(key);
    }

    public ArrayList<String> getStringArrayList(String key) {
        return this.bundle.getStringArrayList(key);
    }

    /**
     * Stored only in the values map, so toBundle does not carry this entry; read it back with
     * getValue.
     */
    public T putObject(String key, Object value) {
        this.values.put(key, value);
        return self;
    }

    public T putCharSequenceArrayList(String key, ArrayList<CharSequence> arrayList) {
        this.bundle.putCharSequenceArrayList(key, arrayList);
        return self;
    }

    public T putByte(String key, byte value) {
        this.bundle.putByte(key, value);
        return self;
    }

    public T putChar(String key, char value) {
        this.bundle.putChar(key, value);
        return self;
    }

    public T putDouble(String key, double value) {
        this.bundle.putDouble(key, value);
        return self;
    }

    public T putFloat(String key, float value) {
        this.bundle.putFloat(key, value);
        return self;
    }

    public T putInt(String key, int value) {
        this.bundle.putInt(key, value);
        return self;
    }

    public T putLong(String key, long value) {
        this.bundle.putLong(key, value);
        return self;
    }

    public T putBundle(String key, Bundle bundle) {
        this.bundle.putBundle(key, bundle);
        return self;
    }

    public T putParcelable(String key, Parcelable parcelable) {
        this.bundle.putParcelable(key, parcelable);
        return self;
    }

    public T putSerializable(String key, Serializable serializable) {
        this.bundle.putSerializable(key, serializable);
        return self;
    }

    public T putCharSequence(String key, CharSequence charSequence) {
        this.bundle.putCharSequence(key, charSequence);
        return self;
    }

    public T putString(String key, String value) {
        this.bundle.putString(key, value);
        return self;
    }

    public T putShort(String key, short value) {
        this.bundle.putShort(key, value);
        return self;
    }

    public T putBoolean(String key, boolean value) {
        this.bundle.putBoolean(key, value);
        return self;
    }

    public T putByteArray(String key, byte[] value) {
        this.bundle.putByteArray(key, value);
        return self;
    }

    public T putCharArray(String key, char[] value) {
        this.bundle.putCharArray(key, value);
        return self;
    }

    public T putDoubleArray(String key, double[] value) {
        this.bundle.putDoubleArray(key, value);
        return self;
    }

    public T putFloatArray(String key, float[] value) {
        this.bundle.putFloatArray(key, value);
        return self;
    }

    public T putIntArray(String key, int[] value) {
        this.bundle.putIntArray(key, value);
        return self;
    }

    /**
     * Returns null both when the key was never put and when null was stored under it.
     */
    public Object getValue(String key) {
        return this.values.get(key);
    }

    public T putLongArray(String key, long[] value) {
        this.bundle.putLongArray(key, value);
        return self;
    }

    /**
     * The live map, not a copy: changes made through it show up in getValue, and putObject calls
     * show up in it.
     */
    @NonNull
    public Map<String, Object> getValues() {
        return values;
    }

    public T putParcelableArray(String key, Parcelable[] value) {
        this.bundle.putParcelableArray(key, value);
        return self;
    }

    public boolean getBoolean(String key) {
        return this.bundle.getBoolean(key);
    }

    public T putCharSequenceArray(String key,
                                           CharSequence[] value) {
        this.bundle.putCharSequenceArray(key, value);
        return self;
    }

    public boolean[] getBooleanArray(String key) {
        return this.bundle.getBooleanArray(key);
    }

    public T putStringArray(String key, String[] value) {
        this.bundle.putStringArray(key, value);
        return self;
    }

    public Bundle getBundle(String key) {
        return this.bundle.getBundle(key);
    }

    public T putShortArray(String key, short[] value) {
        this.bundle.putShortArray(key, value);
        return self;
    }

    /**
     * The Bundle's byte is boxed, so the result is never null; a missing key yields 0.
     */
    public Byte getByte(String key) {
        return this.bundle.getByte(key);
    }

    public T putBooleanArray(String key, boolean[] value) {
        this.bundle.putBooleanArray(key, value);
        return self;
    }

    public byte[] getByteArray(String key) {
        return this.bundle.getByteArray(key);
    }

    /**
     * Copies every entry of the given Bundle into this one, replacing entries that have the same
     * keys; the values map is untouched.
     */
    public T putAll(Bundle bundle) {
        this.bundle.putAll(bundle);
        return self;
    }

    public char getChar(String key) {
        return this.bundle.getChar(key);
    }

    public T putIntegerArrayList(String key,
                                          ArrayList<Integer> value) {
        this.bundle.putIntegerArrayList(key, value);
        return self;
    }

    public char[] getCharArray(String key) {
        return this.bundle.getCharArray(key);
    }

    public T putParcelableArrayList(String key,
                                             ArrayList<? extends Parcelable> value) {
        this.bundle.putParcelableArrayList(key, value);
        return self;
    }

    public CharSequence getCharSequence(String key) {
        return this.bundle.getCharSequence(key);
    }

    public T putSparseParcelableArray(String key,
                                               SparseArray<? extends Parcelable> value) {
        this.bundle.putSparseParcelableArray(key, value);
        return self;
    }

    public CharSequence[] getCharSequenceArray(String key) {
        return this.bundle.getCharSequenceArray(key);
    }

    public T putStringArrayList(String key,
                                         ArrayList<String> value) {
        this.bundle.putStringArrayList(key, value);
        return self;
    }

    public ArrayList<CharSequence> getCharSequenceArrayList(String key) {
        return this.bundle.getCharSequenceArrayList(key);
    }

    public double getDouble(final String key) {
        return this.bundle.getDouble(key);
    }

    public double[] getDoubleArray(String key) {
        return this.bundle.getDoubleArray(key);
    }

    /**
     * The same Bundle instance that the puts write to, so puts made after this call still change
     * what the caller holds.
     */
    @NonNull
    public Bundle toBundle() {
        return bundle;
    }

    public float getFloat(final String key) {
        return this.bundle.getFloat(key);
    }

    public float[] getFloatArray(String key) {
        return this.bundle.getFloatArray(key);
    }

    public int getInt(String key) {
        return this.bundle.getInt(key);
    }

    public int[] getIntArray(String key) {
        return this.bundle.getIntArray(key);
    }

    public ArrayList<Integer> getIntegerArrayList(String key) {
        return this.bundle.getIntegerArrayList(key);
    }

    public long getLong(String key) {
        return this.bundle.getLong(key);
    }

    public long[] getLongArray(String key) {
        return this.bundle.getLongArray(key);
    }

    /**
     * M is inferred at the call site, so a stored Parcelable of another class fails with a
     * ClassCastException there rather than here.
     */
    public <M extends Parcelable> M getParcelable(String key) {
        return this.bundle.getParcelable(key);
    }

    public Parcelable[] getParcelableArray(String key) {
        return this.bundle.getParcelableArray(key);
    }

    public <M extends Parcelable> ArrayList<M> getParcelableArrayList(String key) {
        return this.bundle.getParcelableArrayList(key);
    }

    /**
     * Returns a plain Serializable, so callers cast it to the type they stored.
     */
    public Serializable getSerializable(String key) {
        return this.bundle.getSerializable(key);
    }
}
