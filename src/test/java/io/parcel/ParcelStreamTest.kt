/*
 * Writes keyed entries into one Parcel through ParcelStream, including a nested stream under key 3
 * and several values under key 4. It then rewinds and reads them back through a second
 * ParcelStream over the same Parcel.
 */
package io.parcel

import android.graphics.Point
import android.os.Parcel
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelStreamTest {
    @Test
    fun keyedEntriesWithANestedOneReadBack() {
        val parcel = Parcel.obtain()
        val out = ParcelStream(parcel)
        out.beginKey(1); out.writeInt(42)
        // Key 2 is never read: the reader's skipToKey(3) is expected to pass over it.
        out.beginKey(2); out.writeString("skipped")
        out.beginKey(3)
        val nested = out.beginNested()
        nested.beginKey(1); nested.writeBoolean(true)
        nested.beginKey(2); nested.writeByteArray(byteArrayOf(1, 2, 3))
        nested.writeEntryLength()
        out.beginKey(4); out.writeCharSequence("done"); out.writeByteArray(null); out.writeParcelable(Point(3, 4))
        out.writeEntryLength()

        // Rewinds so the reader starts at the first entry; without this, reading would begin after
        // the written data.
        parcel.setDataPosition(0)
        val input = ParcelStream(parcel)
        assertTrue(input.skipToKey(1)); assertEquals(42, input.readInt())
        assertTrue(input.skipToKey(3))
        val inner = input.beginNested()
        assertTrue(inner.skipToKey(1)); assertTrue(inner.readBoolean())
        assertTrue(inner.skipToKey(2)); assertArrayEquals(byteArrayOf(1, 2, 3), inner.readByteArray())
        assertFalse(input.skipToKey(2)) // entries are read in key order only
        assertTrue(input.skipToKey(4))
        assertEquals("done", input.readCharSequence().toString())
        assertNull(input.readByteArray())
        assertEquals(Point(3, 4), input.readParcelable<Point>())
        // Past the last written key, skipToKey reports false.
        assertFalse(input.skipToKey(5))
        parcel.recycle()
    }
}
