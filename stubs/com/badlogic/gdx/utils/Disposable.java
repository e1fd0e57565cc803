// Stand-in for libGDX: Disposable (a() is dispose()).
package com.badlogic.gdx.utils;

public interface Disposable {
    void a();
}
