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
				HairChangerScreen.this.setTexture(new Texture(new FileHandle(ShaderEffects.getInstance().host.getStoragePath() + "/bad.jpg")), true);
			}

			@Override
			public void onDialogShown(boolean show) {
				ShaderEffects.getInstance().source.setActive(show);
			}
		};
	}

	private void updateSize(int width, int height) {
		presenter.resize(width, height);
		model.resize(width, height);

	}

	@Override
	public void apply() {

		presenter.centerCropBox();
	}

	@Override
	public void apply(float value) {
		model.controlPanel.getOpacitySlider().i(value);
	}

	@Override
	public void apply(float red, float green, float blue) {
		presenter.getHairActor().getFrame().setLevels(red, green, blue);
	}

	@Override
	public void resize(int width, int height) {
		updateSize(width, height);
	}

	@Override
	public void apply(boolean active, Vector3 mPosition) {
		presenter.getHairActor().getFrame().setMask(active, mPosition);

	}

	@Override
	public void apply(float time, boolean mode) {
		presenter.getHairActor().getFrame().setAlpha(time, mode);

	}

	@Override
	public void apply(Color color) {
	}

	@Override
	public void apply(int hairIndex) {

		presenter.getHairActor().getFrame().setBlurSize(hairIndex);
	}

	public void setTexture(Texture texture, boolean opaque) {
		ShaderEffects.getInstance().setTexture(texture);
		model.hidePanels(false);


		reloadTexture();
	}

	@Override
	public void show(boolean active) {

		presenter.getHairActor().getFrame().requestCommit();
	}

	@Override
	public void apply(final int chosenLayoutIndex, int left, int right, int bottom, boolean flip, boolean mirror, boolean fit, boolean statusbarFlag) {
		presenter.setupRender(flip, mirror, fit, statusbarFlag);
	}

	@Override
	public void apply(float size, float alpha, float scal, boolean flag) {
		presenter.getHairActor().getFrame().paintAt(size, alpha, scal, flag);
		model.getSidePanel().getModeSwitcher().xnButton.f0().c(size, alpha, scal, 1f);
		model.getSidePanel().colorDialog.setPreviewColor(size, alpha, scal);

	}

	@Override
	public void hide() {
		presenter.getHairActor().getFrame().clearLayer(true);
	}

	@Override
	public void resume() {
		presenter.refreshHair();
	}

	@Override
	public void render(float delta) {
		model.p();
		presenter.draw(delta);
		model.s();
	}

	@Override
	public void reset() {
		apply(1F, 0F, 0F, false);
		apply(1F, true);
		model.controlPanel.sizeSlider.i(8F);

	}

	@Override
	public void apply(boolean isPortrait) {
		model.controlPanel.layoutPanel(isPortrait);
	}

	@Override
	public void show() {

		presenter.startSnapshot();

	}

	@Override
	public void hide(boolean show) {
		presenter.getHandle().setActive(show);
	}

	@Override
	public void dispose() {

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
	public void pause() {
		presenter.loadImagePixmap();
	}

	@Override
	public void show(int index) {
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
	public void reset(float bgSize) {
		presenter.getHairActor().getFrame().m().d = bgSize;

	}

	public void reloadTexture() {

		presenter.attachHairSprite(ShaderEffects.getInstance().region);
		ShaderEffects.getInstance().source.setActive(false);
	}

	@Override
	public void reset(int index) {
		presenter.getHandle().setRadius(index);
		presenter.getHairActor().zoomBy(index);
	}

	@Override
	public void reset(boolean flag) {
		presenter.setCropVisible(flag);
	}

}
