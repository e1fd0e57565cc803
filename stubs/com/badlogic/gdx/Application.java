// Stand-in for libGDX: Application (type of Gdx.app).
package com.badlogic.gdx;

public interface Application {
    long a();

    long c();

    Preferences a(String name);

    void a(String tag, String message);

    void c(String tag, String message);

    void postRunnable(Runnable runnable);
}
