package photo.smile.hair.changer.adjust;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.j;
import com.badlogic.gdx.math.d;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.g;
import com.badlogic.gdx.scenes.scene2d.h.a_2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.m;

import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.Strings;
import photo.smile.hair.changer.engine.widget.StyledButton;

public abstract class EditorPanel extends Table {
    private g parentGroup;

    private StyledButton backButton;
    private StyledButton colorButton;
    private StyledButton endButton;
    private StyledButton adjustButton;
    private StyledButton nutButton;

    private boolean buttonsEnabled = true;

    protected InputListener touchBlocker = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.a();
            return false;
        }
    };

    public EditorPanel(g parent) {
        super(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

        parentGroup = parent;

        a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("default-pane"));

        // todo: some clever logic to determine button width and padding
        d(10, 10, 10, 10);
        float w = Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight();
        float h = 90;
        e(w, h);
        c(-A()/2f, AppConfig.scale -400);

        b(new InputListener());

        backButton = new StyledButton(Strings.back, new m(new h(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, j.class).b("back"))));
        colorButton = new StyledButton(Strings.monoLabel, new m(new h(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, j.class).b("color"))));
        endButton = new StyledButton(Strings.save, new m(new h(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, j.class).b("end"))));
        adjustButton = new StyledButton(Strings.fxLabel, new m(new h(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, j.class).b("adjust"))));
        nutButton = new StyledButton(Strings.home, new m(new h(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, j.class).b("nut"))));

        backButton.d(AppConfig.zoomMax, 0, 0, 0);
        colorButton.d(AppConfig.zoomMax, 0, 0, 0);
        endButton.d(AppConfig.zoomMax, 0, 0, 0);
        adjustButton.d(AppConfig.zoomMax, 0, 0, 0);
        nutButton.d(AppConfig.zoomMax, 0, 0, 0);

        backButton.b(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) onBack();
            }
        });

        colorButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) onColor();
            }
        });

        endButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) {

                    // debug builds outside fullscreen hand the action to the host
                    if (AppConfig.debug && !AppConfig.fullscreen) {

                        ShaderEffects.getInstance().host.advance();

                    } else {

                        onEnd();
                    }
                }
            }
        });

        adjustButton.b(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) onAdjust();
            }
        });

        nutButton.b(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                super.clicked(event, x, y);

                if (buttonsEnabled) onNut();
            }
        });

        // equal col width
        int colWidth = AppConfig.maxWidth / 5;
        e(backButton).a(colWidth, h);
        e(colorButton).a(colWidth, h);
        e(adjustButton).a(colWidth, h);
        e(endButton).a(colWidth, h);
        e(nutButton).a(colWidth, h);

        parentGroup.a(this);
    }

    private void attachTo(g group)
    {
        j();
        c(touchBlocker);
        group.a(this);
    }

    private void detachFrom(g group)
    {
        I();
    }

    public void toggle(float duration, boolean close) {

        com.badlogic.gdx.scenes.scene2d.h.m seq;
        if (close) {

            buttonsEnabled = false;
            seq = a_2.a(a_2.a(B(), duration, AppConfig.zoomSpeed, d.e_3), a_2.a(touchBlocker, true), new com.badlogic.gdx.scenes.scene2d.a_2() {

                @Override
                public boolean a(float delta)
                {
                    detachFrom(parentGroup);
                    return true;
                }
            });

        } else {

            attachTo(parentGroup);
            seq = a_2.a(a_2.a(B(), duration, AppConfig.zoomSpeed, d.e_3), new com.badlogic.gdx.scenes.scene2d.a_2() {

                @Override
                public boolean a(float delta)
                {
                    buttonsEnabled = true;
                    return true;
                }
            });
        }

        a(seq);
    }

    public abstract void onBack();
    public abstract void onNut();
    public abstract void onColor();
    public abstract void onAdjust();
    public abstract void onEnd();
}
