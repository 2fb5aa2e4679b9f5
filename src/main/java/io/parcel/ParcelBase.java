/*
 * Declares the keyed read and write operations a concrete stream must supply and holds only the
 * three lookup maps given at construction. A writer starts each entry with beginKey before the
 * value's write call. A reader calls skipToKey and reads only after it returns true. beginNested
 * gives a second stream for entries inside an entry.
 */
package io.parcel;

import android.os.Parcelable;

import collection.LookupMap;

import java.lang.reflect.Method;

/**
 * A stream of keyed entries. The three lookup maps are shared with every nested stream.
 */
public abstract class ParcelBase {
    public final LookupMap<String, Method> writeMethods;
    public final LookupMap<String, Method> readMethods;
    public final LookupMap<String, Class> classes;

    /**
     * The maps are stored as given, not copied, so a nested stream built with the same maps sees
     * every entry already cached.
     */
    public ParcelBase(LookupMap<String, Method> writeMethods, LookupMap<String, Method> readMethods,
                      LookupMap<String, Class> classes) {
        this.writeMethods = writeMethods;
        this.readMethods = readMethods;
        this.classes = classes;
    }

    /** Starts the entry with this key, closing the previous one. */
    public abstract void beginKey(int key);

    /** Moves to the entry with this key; false when there is none. */
    public abstract boolean skipToKey(int key);

    /** A stream for a nested entry's own keyed entries. */
    public abstract ParcelBase beginNested();

    /** Closes the last entry written. */
    public abstract void writeEntryLength();

    public abstract void writeByteArray(byte[] data);

    public abstract byte[] readByteArray();

    public abstract boolean readBoolean();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void writeBoolean(boolean value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
