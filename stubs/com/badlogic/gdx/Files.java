// Stand-in for libGDX: Files (type of Gdx.files): internal (the app's assets) and local (the app's files dir).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    FileHandle internal(String path);

    FileHandle c(String path);
}
