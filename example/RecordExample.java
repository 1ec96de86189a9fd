import app.codec.FlagRecord;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

/**
 * Reads one record from standard input, prints its names and data, sets the mode given as the
 * first argument, if any, and prints the record's encoded bytes in hex.
 */
public class RecordExample {

    public static void main (String[] args) throws Exception {
        FlagRecord record = new FlagRecord();
        record.readFields(new DataInputStream(System.in));
        System.out.println("names: " + Arrays.toString(record.getNames()));
        System.out.println("data: " + Arrays.toString(record.getData()));

        if (args.length > 0) {
            record.addFlags(4);
            record.setMode(Byte.parseByte(args[0]));
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        record.writeFields(new DataOutputStream(bytes));
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format("%02x", b));
        }
        System.out.println("bytes: " + hex);
    }
}
