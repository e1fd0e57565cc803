// Stand-in for libGDX: FileHandle (obfuscated spelling p.a_2), the file it names.
package com.badlogic.gdx.p;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public class a_2 {
    private final File file;

    public a_2(String path) {
        file = new File(path);
    }

    public File c() {
        return file;
    }

    public String i() {
        return file.getPath().replace('\\', '/');
    }

    public static FileHandle e(String prefix) {
        try {
            return new FileHandle(File.createTempFile(prefix, null));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
