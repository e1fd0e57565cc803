// Stand-in for libGDX: Touchable, whether hit-testing may land on an actor (childrenOnly: only on its children).
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled, childrenOnly
}
