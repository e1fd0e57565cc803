// Stand-in for libGDX: FileHandle, an absolute or relative file (the backend subclasses it for the app's assets).
package com.badlogic.gdx.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final File file;

    public FileHandle(String path) {
        file = new File(path);
    }

    public FileHandle(File file) {
        this(file.getPath());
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
            // In this stub a failure to create the file throws UncheckedIOException, whereas
            // libGDX throws GdxRuntimeException.
            throw new UncheckedIOException(ex);
        }
    }

    public File file() {
        return c();
    }

    public static FileHandle tempFile(String prefix) {
        return e(prefix);
    }

    public String name() {
        return c().getName();
    }

    public boolean exists() {
        return c().exists();
    }

    public FileHandle parent() {
        File parent = c().getParentFile();
        // With no parent, this stub always gives an empty path, while libGDX gives "/" for an
        // absolute handle.
        return new FileHandle(parent == null ? new File("") : parent);
    }

    public FileHandle child(String name) {
        return new FileHandle(i().isEmpty() ? new File(name) : new File(c(), name));
    }

    public InputStream read() {
        try {
            return new FileInputStream(c());
        } catch (IOException ex) {
            throw new RuntimeException("Error reading file: " + i(), ex);
        }
    }

    public String readString() {
        try (InputStream in = read()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new RuntimeException("Error reading file: " + i(), ex);
        }
    }

    @Override
    public String toString() {
        return i();
    }
}
