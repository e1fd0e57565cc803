// Stand-in for libGDX: Dialog: content and button tables; a button click reports its result and hides.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import java.util.HashMap;
import java.util.Map;

public class Dialog extends Window {
    private final Skin skin;
    private final Table contentTable;
    private final Table buttonTable;
    private final Map<Actor, Object> values = new HashMap<>();

    public Dialog(String title, Skin skin) {
        super(title, skin);
        this.skin = skin;
        V().b(6);
        contentTable = new Table(skin);
        buttonTable = new Table(skin);
        e(contentTable).f();
        e(buttonTable);
        contentTable.V().b(6);
        buttonTable.V().b(6);
        buttonTable.b(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Only the clicked actor itself is looked up and hiding cannot be cancelled,
                // unlike libGDX, which walks up to the button table's child and honours cancel().
                if (values.containsKey(actor)) {
                    Dialog.this.a(values.get(actor));
                    Dialog.this.b(Actions.b(0.4f, Interpolation.c));
                }
            }
        });
    }

    public Dialog a(Stage stage, Action action) {
        j();
        e(getPrefWidth(), getPrefHeight());
        // Centers the dialog on the stage origin; libGDX's show(Stage, Action) leaves the position
        // alone.
        c(-A() / 2, -o() / 2);
        stage.a(this);
        if (action != null) {
            a(action);
        }
        return this;
    }

    public void b(Action action) {
        if (action == null) {
            I();
        } else {
            a(Actions.a(action, new Action() {
                @Override
                public boolean a(float delta) {
                    I();
                    return true;
                }
            }));
        }
    }

    protected void a(Object object) {
    }

    public Dialog a(String text) {
        contentTable.e(new Label(text, skin));
        return this;
    }

    public Dialog a(String text, Object object) {
        return a(new TextButton(text, skin.get("default", TextButton.TextButtonStyle.class)), object);
    }

    public Dialog a(Actor actor, Object object) {
        if (actor instanceof Button) {
            buttonTable.e(actor);
        }
        values.put(actor, object);
        return this;
    }

    public Table c0() {
        return titleTable;
    }

    public Table e0() {
        return buttonTable;
    }

    public Table f0() {
        return contentTable;
    }
}
