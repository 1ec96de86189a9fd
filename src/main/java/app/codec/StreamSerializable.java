package app.codec;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An object that reads and writes its fields from and to a data stream.
 */
public interface StreamSerializable {

    /**
     * Read this object's fields from the stream.
     * @param din Stream to read from.
     */
    void readFields (DataInputStream din) throws IOException;

    /**
     * Write this object's fields to the stream.
     * @param dout Stream to write to.
     */
    void writeFields (DataOutputStream dout) throws IOException;
}
