// Stand-in for libGDX: PixmapIO: writeCIM and readCIM (both named a) and writePNG.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import javax.imageio.ImageIO;

public class PixmapIO {
    /**
     * Stores only width, height and raw bytes, without the pixel-format field that libGDX's CIM
     * writer adds, so these files differ from libGDX's. Reading always assumes RGBA8888.
     */
    public static void a(FileHandle file, Pixmap pixmap) {
        if (file.c().getParentFile() != null) {
            file.c().getParentFile().mkdirs();
        }
        try (DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(new FileOutputStream(file.c())))) {
            out.writeInt(pixmap.getWidth());
            out.writeInt(pixmap.getHeight());
            byte[] pixels = new byte[pixmap.getWidth() * pixmap.getHeight() * 4];
            pixmap.getPixels().duplicate().get(pixels);
            out.write(pixels);
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't write Pixmap to file '" + file.i() + "'", ex);
        }
    }

    public static Pixmap a(FileHandle file) {
        try (DataInputStream in = new DataInputStream(
                new BufferedInputStream(new InflaterInputStream(new FileInputStream(file.c()))))) {
            Pixmap pixmap = new Pixmap(in.readInt(), in.readInt(), Pixmap.Format.RGBA8888);
            ByteBuffer pixels = pixmap.getPixels();
            byte[] bytes = new byte[pixels.capacity()];
            in.readFully(bytes);
            pixels.put(bytes).clear();
            return pixmap;
        } catch (IOException ex) {
            throw new RuntimeException("Couldn't read Pixmap from file '" + file.i() + "'", ex);
        }
    }

    public static void writePNG(FileHandle file, Pixmap pixmap) {
        if (file.file().getParentFile() != null) {
            file.file().getParentFile().mkdirs();
        }
        try {
            ImageIO.write(pixmap.image(), "png", file.file());
        } catch (IOException ex) {
            throw new RuntimeException("Error writing PNG: " + file, ex);
        }
    }
}
