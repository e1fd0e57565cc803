// Stand-in for libGDX: Button, a touchable table whose click fires a ChangeEvent.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Button extends Table {
    public Button(ButtonStyle style) {
        a(Touchable.enabled);
        a(style.up);
        b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Fires directly, with no disabled check and no checked-state toggle, unlike
                // libGDX, whose click toggles checked.
                fire(new ChangeListener.ChangeEvent());
            }
        });
    }

    public static class ButtonStyle {
        public Drawable up;
        public Drawable down;
    }
}
