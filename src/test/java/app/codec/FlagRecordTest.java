/*
 * Tests FlagRecord's byte layout by encoding records with writeFields and decoding hand-built
 * arrays with readFields. The layout they show is a four-byte flag word, then a names section
 * under flag 1, a data section under flag 2 and a one-byte mode under flag 4, in that order.
 */
package app.codec;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import org.junit.Test;

public class FlagRecordTest {

    /**
     * Captures writeFields output as a byte array for comparison with expected layouts.
     */
    private static byte[] encode (FlagRecord record) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        record.writeFields(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    private static DataInputStream input (byte[] bytes) {
        return new DataInputStream(new ByteArrayInputStream(bytes));
    }

    @Test
    public void encodesFlagsAddedInTurnThenSectionsAndMode () throws IOException {
        FlagRecord record = new FlagRecord();
        // Flags 2 and 4 combine to 6, so the data count of zero and then mode 7 follow the flag
        // word.
        record.addFlags(2);
        record.addFlags(4);
        record.setMode((byte) 7);
        assertArrayEquals(new byte[] {0, 0, 0, 6, 0, 0, 7}, encode(record));
    }

    @Test
    public void decodesNamesDataAndMode () throws IOException {
        // Flags 7, then two names each as a two-byte length and its bytes, then a count of 3 with
        // its bytes, then mode 9.
        byte[] bytes = {0, 0, 0, 7, 0, 2, 0, 2, 'a', 'b', 0, 1, 'c', 0, 3, 1, 2, 3, 9};
        FlagRecord record = new FlagRecord();
        record.readFields(input(bytes));
        assertArrayEquals(new String[] {"ab", "c"}, record.getNames());
        assertArrayEquals(new byte[] {1, 2, 3}, record.getData());
        assertArrayEquals(bytes, encode(record));
    }

    @Test
    public void sectionsFollowOnlyTheirFlags () throws IOException {
        FlagRecord record = new FlagRecord();
        record.setMode((byte) 7);
        // Mode 7 is dropped because flag 4 is unset, leaving only the flag word.
        assertArrayEquals(new byte[] {0, 0, 0, 0}, encode(record));

        DataInputStream din = input(new byte[] {0, 0, 0, 2, 0, 1, 5, 9});
        record.readFields(din);
        assertNull(record.getNames());
        assertArrayEquals(new byte[] {5}, record.getData());
        // Only the data section is read, so the trailing 9 stays unread.
        assertEquals(1, din.available());
    }

    @Test
    public void absentOrEmptySectionsAreCountZeroAndReadBackNull () throws IOException {
        FlagRecord record = new FlagRecord();
        record.addFlags(3);
        assertArrayEquals(new byte[] {0, 0, 0, 3, 0, 0, 0, 0}, encode(record));

        record.readFields(input(new byte[] {0, 0, 0, 3, 0, 1, 0, 1, 'a', 0, 1, 5}));
        // A names count of zero and a data count of -1 both read back null, replacing the values
        // from the previous read.
        record.readFields(input(new byte[] {0, 0, 0, 3, 0, 0, -1, -1}));
        assertNull(record.getNames());
        assertNull(record.getData());
    }

    @Test
    public void nullNameIsWrittenEmpty () throws IOException {
        FlagRecord record = new FlagRecord();
        record.readFields(input(new byte[] {0, 0, 0, 1, 0, 2, 0, 1, 'a', 0, 1, 'b'}));
        // getNames exposes the array that writeFields encodes, so this null is written as a
        // zero-length name.
        record.getNames()[0] = null;
        assertArrayEquals(new byte[] {0, 0, 0, 1, 0, 2, 0, 0, 0, 1, 'b'}, encode(record));
    }
}
