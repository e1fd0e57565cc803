// Stand-in for libGDX: Disposable (obfuscated spelling i; a() is dispose()).
package com.badlogic.gdx.utils;

public interface i {
    void a();
}
