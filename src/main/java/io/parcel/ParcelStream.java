/*
 * Reads and writes keyed, length-prefixed entries in an android Parcel. beginKey writes a zero
 * length slot and then the key, remembering where the slot is, and the next beginKey or
 * writeEntryLength fills in that entry's byte length. On reading, skipToKey walks entries from
 * readPosition by their length slots until it finds the key. beginNested opens a child stream on
 * the same Parcel, bounded by the current entry.
 */
package io.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import collection.LookupMap;

import java.lang.reflect.Method;

public final class ParcelStream extends ParcelBase {

    public final Parcel parcel;
    /**
     * Maps each key to the Parcel position of its length slot.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final int startPosition;
    public final int endPosition;
    public int readPosition;
    /**
     * Key of the entry most recently begun, or -1 before any; at -1 writeEntryLength does nothing.
     */
    public int lastKeyPosition = -1;
    public int currentKey = -1;
    public final String prefix;

    public ParcelStream(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(),
                "", new LookupMap<String, Method>(), new LookupMap<String, Method>(), new LookupMap<String, Class>());
    }

    public ParcelStream(Parcel parcel, int start, int end, String prefix,
                        LookupMap<String, Method> writeMap,
                        LookupMap<String, Method> readMap,
                        LookupMap<String, Class> classMap) {
        super(writeMap, readMap, classMap);
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.readPosition = start;
        this.prefix = prefix;
    }

    @Override // io.parcel.ParcelBase
    public final void beginKey(int key) {
        writeEntryLength();
        lastKeyPosition = key;
        offsets.put(key, parcel.dataPosition());
        writeInt(0);
        writeInt(key);
    }

    @Override // io.parcel.ParcelBase
    public final boolean skipToKey(int key) {
        while (readPosition < endPosition) {
            if (currentKey == key) {
                return true;
            }
            // Stops early once the current key's decimal string sorts after the wanted key, so
            // entries are expected in string order of their keys. Current 5 against wanted 3
            // stops, but current 12 against wanted 3 keeps scanning because "12" sorts before "3".
            if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            parcel.setDataPosition(readPosition);
            // Each entry starts with its size, counted from that size field, then its key. Adding
            // the size moves readPosition to the next entry while the Parcel stays just after the
            // key, at this entry's data.
            int entrySize = parcel.readInt();
            currentKey = parcel.readInt();
            readPosition += entrySize;
        }
        return currentKey == key;
    }

    @Override // io.parcel.ParcelBase
    public final ParcelBase beginNested() {
        // Before any entry is read the child runs to this stream's end; after one is read,
        // readPosition already points past it, so the child ends there. The two added spaces of
        // prefix mark one more nesting level.
        return new ParcelStream(parcel, parcel.dataPosition(),
                readPosition == startPosition ? endPosition : readPosition,
                prefix + "  ", writeMethods, readMethods, classes);
    }

    @Override // io.parcel.ParcelBase
    public final void writeEntryLength() {
        if (lastKeyPosition >= 0) {
            int lengthStart = offsets.get(lastKeyPosition);
            int currentPosition = parcel.dataPosition();
            parcel.setDataPosition(lengthStart);
            // Example: with the slot at 100 and the position now at 140, 40 is stored, the
            // distance from the slot to the entry's end.
            parcel.writeInt(currentPosition - lengthStart);
            parcel.setDataPosition(currentPosition);
        }
    }

    @Override // io.parcel.ParcelBase
    public final void writeByteArray(byte[] data) {
        if (data != null) {
            parcel.writeInt(data.length);
            parcel.writeByteArray(data);
        } else {
            // -1 stands for a null array; readByteArray returns null for any negative length.
            parcel.writeInt(-1);
        }
    }

    @Override // io.parcel.ParcelBase
    public final byte[] readByteArray() {
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        parcel.readByteArray(data);
        return data;
    }

    @Override // io.parcel.ParcelBase
    public final boolean readBoolean() {
        // Any non-zero int reads as true.
        return parcel.readInt() != 0;
    }

    @Override // io.parcel.ParcelBase
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override // io.parcel.ParcelBase
    public final int readInt() {
        return parcel.readInt();
    }

    @Override // io.parcel.ParcelBase
    public final <T extends Parcelable> T readParcelable() {
        return (T) parcel.readParcelable(ParcelStream.class.getClassLoader());
    }

    @Override // io.parcel.ParcelBase
    public final String readString() {
        return parcel.readString();
    }

    @Override // io.parcel.ParcelBase
    public final void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override // io.parcel.ParcelBase
    public final void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override // io.parcel.ParcelBase
    public final void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override // io.parcel.ParcelBase
    public final void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override // io.parcel.ParcelBase
    public final void writeString(String value) {
        parcel.writeString(value);
    }
}
