// Stand-in for libGDX: Preferences.
package com.badlogic.gdx;

public interface Preferences {
    boolean a(String key, boolean defValue);

    Preferences b(String key, boolean value);

    void flush();
}
