/*
 * A Window whose only cell holds a DragPad wrapping an otherwise empty Table; its height is
 * derived from 800 minus scale, 90, 45 and twice zoomMax. setClosed changes the opened flag and
 * calls attachTo or detachFrom together. When the DragPad's apply is invoked while the window is
 * open, the popup first closes itself. It then forwards the zoomReset flag and the pinch midpoint
 * to setMask on the ShaderEffects provider.
 */
package photo.smile.hair.changer.adjust;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.engine.util.AppConfig;

public abstract class PopupWindow  extends Window
{
  private Stage parentGroup;
  /**
   * True only between setClosed(false) and setClosed(true). The DragPad's apply drops gestures
   * while it is false.
   */
  private boolean opened = false;

  protected InputListener touchBlocker = new InputListener() {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      event.a();
      return false;
    }
  };

  private DragPad dragPad;

  public PopupWindow(Stage parent)
  {
    super("", ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class));

    parentGroup = parent;

    b0().d(1);

    a(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("dialogmoi"));

    // Example: scale 100 and zoomMax 10 give a height of 800-100-90-45-20 = 545, and a second
    // value on the next line of 100+90+10-400 = -200. The dragPad cell repeats the same height
    // expression, so change both together.
    e(AppConfig.maxWidth, 800 - AppConfig.scale - 90 - 45 - AppConfig.zoomMax*2);
    c(-A()/2f, AppConfig.scale + 90 + AppConfig.zoomMax - 400);

    e(false);
    d(2);

    c(true);

    b(new ClickListener() {

      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
      {
        event.j();
        return super.touchDown(event, x, y, pointer, button);
      }
    });

    Image white = new Image(ShaderEffects.getInstance().assets.manager.a(ShaderEffects.getInstance().assets.skinPath, Skin.class).a("white"));
    white.c(0.5f, 0.5f, 0.5f, 1.0f);

    Table content = new Table();
    content.d(2);

    // apply acts only while opened is true: it clears the flag through setClosed before calling
    // setMask, so a later gesture is dropped until the popup is reopened.
    dragPad = new DragPad(content) {

      @Override
      public void apply(boolean zoomReset, Vector3 pinchMidpoint)
      {
        if (opened) {
          setClosed(true);
          ShaderEffects.getInstance().provider.setMask(zoomReset, pinchMidpoint);
        }
      }
    };

    Cell dragPadCell = e(dragPad);
    dragPadCell.a(AppConfig.maxWidth, 800 - AppConfig.scale - 90 - 45 - AppConfig.zoomMax*2);
    dragPadCell.f();
  }

  public void attachTo(Stage group)
  {
    j();
    c(touchBlocker);
    group.a(this);
  }

  public void detachFrom(Stage group)
  {
    I();
  }

  public boolean isOpened()
  {
    return opened;
  }

  /**
   * Closing clears opened before detaching, while opening attaches before setting it. Calling
   * setClosed(false) twice simply runs attachTo again.
   */
  public void setClosed(boolean closed)
  {
    if (closed) {

      opened = false;
      detachFrom(parentGroup);

    } else {

      attachTo(parentGroup);
      opened = true;
    }
  }
}
