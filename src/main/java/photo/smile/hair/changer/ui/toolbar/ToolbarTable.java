/*
 * A Table with three icon-only StyledButtons (back, reset and go) whose clicks reach onBack,
 * onReset and onGo only while buttonsEnabled is true. Unlike EditorPanel, the constructor never
 * passes itself to parentGroup, and the flag starts false, so the toolbar stays inert until toggle
 * with close=false attaches it. Opening first tells the ShaderEffects provider to deactivate its
 * handle and center the crop box. Closing clears the flag and detaches at once, with no animation.
 */
package photo.smile.hair.changer.ui.toolbar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.widget.StyledButton;

public abstract class ToolbarTable extends Table
{
  private Stage parentGroup;

  private StyledButton backButton;
  private StyledButton resetButton;
  private StyledButton goButton;

  /**
   * Starts false, so clicks do nothing until the first toggle with close=false.
   */
  private boolean buttonsEnabled = false;

  protected InputListener touchBlocker = new InputListener() {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      event.a();
      return false;
    }
  };

  public ToolbarTable(Stage parent)
  {
    super(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

    parentGroup = parent;

    a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("dialogmoi"));

    // todo: some clever logic to determine button width and padding
    d(10, 10, 10, 10);
    // Integer math as in EditorPanel; for example, 720x1280 gives 720*800/1280 = 450.
    float w = Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight();
    float h = 90;
    e(w, h);
    c(-A()/2f, AppConfig.scale -400);

    b(new InputListener());

    backButton = new StyledButton(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("back"))));
    resetButton = new StyledButton(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("reset"))));
    goButton = new StyledButton(new SpriteDrawable(new Sprite(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.atlasPath1, TextureAtlas.class).b("go"))));

    backButton.d(AppConfig.zoomMax*3, 0, AppConfig.zoomMax*3, 0);
    goButton.d(AppConfig.zoomMax*3, 0, AppConfig.zoomMax*3, 0);

    resetButton.b(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        if (buttonsEnabled) onReset();
      }
    });

    backButton.b(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        if (buttonsEnabled) onBack();
      }
    });

    goButton.b(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y)
      {
        super.clicked(event, x, y);
        if (buttonsEnabled) onGo();
      }
    });

    // maxWidth/3 is integer division, so maxWidth 721 gives 240 per column, leaving 1 unit over.
    e(backButton).a(AppConfig.maxWidth/3, h);
    e(resetButton).a(AppConfig.maxWidth/3, h);
    e(goButton).a(AppConfig.maxWidth/3, h);
  }

  private void attachTo(Stage group)
  {
    j();
    c(touchBlocker);
    group.a(this);
  }

  private void detachFrom(Stage group)
  {
    I();
  }

  /**
   * When opening, setHandleActive(false) and centerCropBox run before attachTo, and the flag is
   * set last. The buttons therefore respond only once the toolbar is attached and the crop box
   * recentred.
   */
  public void toggle(float duration, boolean close) {

    if (close) {

      buttonsEnabled = false;
      detachFrom(parentGroup);

    } else {

      ShaderEffects.getInstance().provider.setHandleActive(false);
      ShaderEffects.getInstance().provider.centerCropBox();

      attachTo(parentGroup);

      buttonsEnabled = true;
    }
  }

  /**
   * Invoked by their buttons' click listeners, and only while buttonsEnabled is true.
   */
  public abstract void onReset();
  public abstract void onGo();
  public abstract void onBack();

}
