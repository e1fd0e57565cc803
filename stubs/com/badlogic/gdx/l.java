// Stand-in for libGDX: Preferences (obfuscated spelling l).
package com.badlogic.gdx;

public interface l {
    boolean a(String key, boolean defValue);

    l b(String key, boolean value);

    void flush();
}
