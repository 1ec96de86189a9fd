/*
 * Serializes a record whose leading int bit mask decides which optional sections follow: bit 1 a
 * short-counted list of UTF strings, bit 2 a short-counted byte array, and bit 4 a single mode
 * byte. writeFields and readFields handle the sections in the same order, so a stream written by
 * one reads back with the other only while both keep that order.
 */
package app.codec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FlagRecord implements StreamSerializable {

    /**
     * Flags describing what data is actually stored in this
     * record.
     */
    private int flags;

    /**
     * Names stored in this record, present when flag 1 is set.
     */
    private String[] names = null;

    /**
     * Raw data stored in this record, present when flag 2 is set.
     */
    private byte[] data = null;

    /**
     * Mode byte, present when flag 4 is set.
     */
    private byte mode = 0;

    private void readFlags (DataInputStream din) throws IOException {
        flags = din.readInt();
    }

    private void writeFlags (DataOutputStream dout) throws IOException {
        dout.writeInt(flags);
    }

    /**
     * Setting the mode does not set bit 4, so the mode is written only after addFlags(4).
     */
    public void setMode (byte mode) {
        this.mode = mode;
    }

    /**
     * Add a flag to the internal flags field.
     * @param flag Flag to add.
     */
    public void addFlags (int flag) {
        // OR only sets bits and nothing here clears them; for example, addFlags(1) then
        // addFlags(4) gives 5, enabling names and mode.
        flags |= flag;
    }

    @Override
    public void readFields (DataInputStream din) throws IOException {
        readFlags(din);
        if (hasNames()) {
            names = null;
            // A count of zero or less leaves names null, so an empty list reads back as null.
            int read = din.readShort();
            if (read > 0) {
                names = new String[read];
                for (int i = 0; i < read; i++) {
                    names[i] = din.readUTF();
                }
            }
        }

        if (hasData()) {
            data = null;
            int read = din.readShort();
            if (read > 0) {
                data = new byte[read];
                for (int i = 0; i < read; i++) {
                    data[i] = din.readByte();
                }
            }
        }

        // When bit 4 is clear, mode keeps whatever value it already had.
        if (hasMode()) {
            mode = din.readByte();
        }
    }

    @Override
    public void writeFields (DataOutputStream dout) throws IOException {
        writeFlags(dout);

        if (hasNames()) {
            // A null array is written as count zero, so the section still appears whenever its
            // flag is set.
            int size = 0;
            if (names != null) {
                size = names.length;
            }

            dout.writeShort(size);
            for (int i = 0; i < size; i++) {
                // Null entries are written as empty strings and read back that way.
                dout.writeUTF(names[i] == null ? "" : names[i]);
            }
        }

        if (hasData()) {
            int size = 0;
            if (data != null) {
                size = data.length;
            }

            dout.writeShort(size);
            for (int i = 0; i < size; i++) {
                dout.writeByte(data[i]);
            }
        }

        if (hasMode()) {
            dout.writeByte(mode);
        }
    }

    public String[] getNames () {
        return names;
    }

    public byte[] getData () {
        return data;
    }

    public boolean hasNames () {
        return ((flags & 1) != 0);
    }

    public boolean hasData () {
        return ((flags & 2) != 0);
    }

    public boolean hasMode () {
        return ((flags & 4) != 0);
    }
}
