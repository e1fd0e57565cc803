// Stand-in for libGDX: BitmapFont, read from its file; renders no glyphs.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class BitmapFont {
    public BitmapFont(FileHandle fontFile) {
        // Reads the text only, while libGDX also loads the page images.
        fontFile.readString();
    }
}
