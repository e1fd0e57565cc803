// Stand-in for libGDX: PixmapIO (obfuscated spelling i): writeCIM.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.p.a_2;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

public class i {
    public static void a(a_2 file, Pixmap pixmap) {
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
}
