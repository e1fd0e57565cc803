// Stand-in for libGDX: AndroidApplicationConfiguration (the flag n is accepted and ignored).
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
    public boolean n;
}
