// Stand-in for NoteBlockAPI's NBSDecoder: reads a song's title from its .nbs header.
package com.xxmicloxx.NoteBlockAPI.utils;

import com.xxmicloxx.NoteBlockAPI.model.Song;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class NBSDecoder {
    // Null when the file cannot be read.
    public static Song parse(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A zero length marks the new format: version, vanilla instrument count, then the
            // length from version 3 on. Numbers are little-endian.
            if (in.readShort() == 0) {
                int version = in.readByte();
                in.readByte();
                if (version >= 3) in.readShort();
            }
            in.readShort(); // layer count
            byte[] title = new byte[Integer.reverseBytes(in.readInt())];
            in.readFully(title);
            return new Song(new String(title, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
    }
}
