/*
 * Joins the hair editing canvas (HairCanvas) and its dialog UI (DialogScreen) behind the Screen
 * interface. The constructor registers this object as provider on the ShaderEffects singleton,
 * then builds both parts from the singleton's host and source. Most interface calls go straight to
 * the hair actor's frame, while colour and blend-mode changes also update the matching dialog
 * controls so they agree with the frame. Each render runs model.p, then presenter.draw, then
 * model.s. dispose releases the singleton's resources first and the frame last.
 */
package photo.smile.hair.changer.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.files.FileHandle;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.core.buffer.AppContext;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.ui.DialogScreen;
import photo.smile.hair.changer.ui.HairCanvas;
import photo.smile.hair.changer.ui.Screen;

public class HairChangerScreen extends SizeRenderer implements Screen {
	public HairCanvas presenter;
	public DialogScreen model;

	public HairChangerScreen(HairScreen settings, AppContext context, Hair hair) {
		ShaderEffects.getInstance().setProvider(this);
		presenter = new HairCanvas(ShaderEffects.getInstance().host, settings, context);
		model = new DialogScreen(ShaderEffects.getInstance().source, hair, this) {
			@Override
			public void onFinish() {
				// Loads bad.jpg from the host's storage folder as a new Texture and sends it
				// through setTexture, so the panels and hair sprite refresh as they do for any new
				// image.
				HairChangerScreen.this.setTexture(new Texture(new FileHandle(ShaderEffects.getInstance().host.getStoragePath() + "/bad.jpg")), true);
			}

			@Override
			public void onDialogShown(boolean show) {
				// Mirrors the dialog's visibility onto source; reloadTexture later sets it back to
				// false.
				ShaderEffects.getInstance().source.setActive(show);
			}
		};
	}

	/**
	 * Both parts get the same size so the canvas and dialog layouts stay aligned.
	 */
	private void updateSize(int width, int height) {
		presenter.resize(width, height);
		model.resize(width, height);

	}

	@Override
	public void centerCropBox() {

		presenter.centerCropBox();
	}

	@Override
	public void setOpacity(float value) {
		model.controlPanel.getOpacitySlider().i(value);
	}

	@Override
	public void setLevels(float red, float green, float blue) {
		presenter.getHairActor().getFrame().setLevels(red, green, blue);
	}

	@Override
	public void resize(int width, int height) {
		updateSize(width, height);
	}

	@Override
	public void setMask(boolean active, Vector3 mPosition) {
		presenter.getHairActor().getFrame().setMask(active, mPosition);

	}

	@Override
	public void setBrushAlpha(float alpha, boolean fixLevel) {
		presenter.getHairActor().getFrame().setAlpha(alpha, fixLevel);

	}

	@Override
	public void apply(Color color) {
	}

	@Override
	public void setBlurSize(int size) {

		presenter.getHairActor().getFrame().setBlurSize(size);
	}

	/**
	 * The texture goes into the singleton and the panels are updated before reloadTexture
	 * reattaches the region, so the sprite is attached once the new texture is stored.
	 */
	public void setTexture(Texture texture, boolean opaque) {
		ShaderEffects.getInstance().setTexture(texture);
		model.hidePanels(false);


		reloadTexture();
	}

	@Override
	public void requestCommit(boolean active) {

		presenter.getHairActor().getFrame().requestCommit();
	}

	@Override
	public void setupRender(final int chosenLayoutIndex, int left, int right, int bottom, boolean flip, boolean mirror, boolean fit, boolean statusbarFlag) {
		presenter.setupRender(flip, mirror, fit, statusbarFlag);
	}

	@Override
	public void setHairColor(float red, float green, float blue, boolean flag) {
		// Colour goes to three places: the frame's brush, the mode switcher button (always at
		// alpha 1) and the colour dialog preview. Updating only the frame would leave both
		// controls showing the old colour.
		presenter.getHairActor().getFrame().setBrushColor(red, green, blue, flag);
		model.getSidePanel().getModeSwitcher().xnButton.f0().c(red, green, blue, 1f);
		model.getSidePanel().colorDialog.setPreviewColor(red, green, blue);

	}

	@Override
	public void clearMask() {
		presenter.getHairActor().getFrame().clearLayer(true);
	}

	@Override
	public void refreshHair() {
		presenter.refreshHair();
	}

	@Override
	public void render(float delta) {
		model.p();
		presenter.draw(delta);
		model.s();
	}

	@Override
	public void resetBrush() {
		// Resets to pure red (1, 0, 0) at alpha 1 with fixLevel true, then passes 8 to the size
		// slider. The colour goes through setHairColor, so the dialog controls update too.
		setHairColor(1F, 0F, 0F, false);
		setBrushAlpha(1F, true);
		model.controlPanel.sizeSlider.i(8F);

	}

	@Override
	public void layoutPanel(boolean isPortrait) {
		model.controlPanel.layoutPanel(isPortrait);
	}

	@Override
	public void startSnapshot() {

		presenter.startSnapshot();

	}

	@Override
	public void setHandleActive(boolean active) {
		presenter.getHandle().setActive(active);
	}

	@Override
	public void dispose() {

		// The singleton is released first. The callback and listener each have their own null
		// check and Throwable catch, so a failure in one is printed and does not stop the other or
		// the final frame dispose.
		ShaderEffects.getInstance().release();
		try {
			if (ShaderEffects.getInstance().callback != null) {
				ShaderEffects.getInstance().callback.a();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			if (ShaderEffects.getInstance().listener != null) {
				ShaderEffects.getInstance().listener.release();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		presenter.getHairActor().getFrame().dispose();
	}

	@Override
	public void loadImagePixmap() {
		presenter.loadImagePixmap();
	}

	@Override
	public void setBlendMode(int index) {
		// The same index reaches the frame and both selector panels, keeping the preview list and
		// the overlay list on the same entry.
		presenter.getHairActor().getFrame().setBlendMode(index);
		model.getDownPanel().getDialog().getPreviewPanel().select(index);
		model.getSidePanel().getToggleButton().getOverlayPanel().select(index);
	}

	public HairCanvas getPresenter() {
		return presenter;
	}



	public DialogScreen getModel() {
		return model;
	}

	@Override
	public void setMaskAlpha(float alpha) {
		presenter.getHairActor().getFrame().m().d = alpha;

	}

	/**
	 * Attaches the singleton's current region as the hair sprite and turns source off, the same
	 * state that onDialogShown(false) sets.
	 */
	public void reloadTexture() {

		presenter.attachHairSprite(ShaderEffects.getInstance().region);
		ShaderEffects.getInstance().source.setActive(false);
	}

	@Override
	public void setBrushSize(int index) {
		// One index sets both the handle radius and the actor's zoomBy amount, so the two always
		// change together.
		presenter.getHandle().setRadius(index);
		presenter.getHairActor().zoomBy(index);
	}

	@Override
	public void setCropVisible(boolean flag) {
		presenter.setCropVisible(flag);
	}

}
