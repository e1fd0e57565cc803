// Stand-in for libGDX: WidgetGroup (obfuscated spelling k); its children keep the bounds the code gives them.
package com.badlogic.gdx.scenes.scene2d.ui;

public class k extends WidgetGroup {
}
