// Stands in for NoteBlockAPI's NBSDecoder: reads a song's title and length from its .nbs header.
package com.xxmicloxx.NoteBlockAPI.utils;

import com.xxmicloxx.NoteBlockAPI.model.Song;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class NBSDecoder {
    // Null when the file cannot be read.
    public static Song parse(File file) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            short length = readShort(in);
            // A zero first short marks the new format: version, vanilla instrument count, then
            // the length from version 3 on.
            if (length == 0) {
                int version = in.readByte();
                in.readByte();
                if (version >= 3) length = readShort(in);
            }
            readShort(in); // layer count
            return new Song(readString(in), length, file);
        } catch (IOException e) {
            return null;
        }
    }

    // .nbs numbers are little-endian.
    private static short readShort(DataInputStream in) throws IOException {
        int low = in.readUnsignedByte();
        return (short) (low | in.readUnsignedByte() << 8);
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] bytes = new byte[Integer.reverseBytes(in.readInt())];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
