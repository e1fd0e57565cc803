package photo.smile.hair.changer.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;

import photo.smile.hair.changer.Hair;
import photo.smile.hair.changer.engine.context.AppContext;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.ui.DialogScreen;
import photo.smile.hair.changer.ui.HairCanvas;
import photo.smile.hair.changer.ui.Screen;

public class HairChangerScreen extends SizeRenderer implements Screen {
	public HairCanvas presenter;
	public DialogScreen model;

	public HairChangerScreen(ScreenSettings settings, AppContext context, Hair hair) {
		ShaderEffects.getInstance().setListener(this);
		presenter = new HairCanvas(ShaderEffects.getInstance().host, settings, context);
		model = new DialogScreen(ShaderEffects.getInstance().source, hair, this) {
			@Override
			public void onFinish() {
				HairChangerScreen.this.setTexture(new Texture(new com.badlogic.gdx.p.a_2(ShaderEffects.getInstance().host.getStoragePath() + "/bad.jpg")), true);
			}

			@Override
			public void onDialogShown(boolean show) {
				ShaderEffects.getInstance().source.setFlag(show);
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
		model.controlPanel.getValueSlider().setValue(value);
	}

	@Override
	public void apply(float red, float green, float blue) {
		presenter.getHairActor().getMesh().setColor(red, green, blue);
	}

	@Override
	public void apply(int width, int height) {
		updateSize(width, height);
	}

	@Override
	public void apply(boolean active, Vector3 mPosition) {
		presenter.getHairActor().getMesh().setPosition(active, mPosition);

	}

	@Override
	public void apply(float time, boolean mode) {
		presenter.getHairActor().getMesh().setAlpha(time, mode);

	}

	@Override
	public void apply(Color color) {
	}

	@Override
	public void apply(int hairIndex) {

		presenter.getHairActor().getMesh().setMode(hairIndex);
	}

	public void setTexture(Texture texture, boolean opaque) {
		ShaderEffects.getInstance().setTexture(texture);
		model.hidePanels(false);


		reloadTexture();
	}

	@Override
	public void show(boolean active) {

		presenter.getHairActor().getMesh().refresh();
	}

	@Override
	public void apply(final int chosenLayoutIndex, int left, int right, int bottom, boolean flip, boolean mirror, boolean fit, boolean statusbarFlag) {
		presenter.setupRender(flip, mirror, fit, statusbarFlag);
	}

	@Override
	public void apply(float size, float alpha, float scal, boolean flag) {
		presenter.getHairActor().getMesh().setColor(size, alpha, scal, flag);
		model.getSidePanel().getGroup().tint.getFirst().setColor(size, alpha, scal, 1f);
		model.getSidePanel().viewport.setColor(size, alpha, scal);

	}

	@Override
	public void hide() {
		presenter.getHairActor().getMesh().setHidden(true);
	}

	@Override
	public void resume() {
		presenter.refreshHair();
	}

	@Override
	public void render(float delta) {
		model.beginFrame();
		presenter.draw(delta);
		model.endFrame();
	}

	@Override
	public void reset() {
		apply(1F, 0F, 0F, false);
		apply(1F, true);
		model.controlPanel.slider.setValue(8F);

	}

	@Override
	public void apply(boolean isPortrait) {
		model.controlPanel.setVisible(isPortrait);
	}

	@Override
	public void show() {

		presenter.startSnapshot();

	}

	@Override
	public void hide(boolean show) {
		presenter.getHandle().setEnabled(show);
	}

	@Override
	public void dispose() {

		ShaderEffects.getInstance().region.getSprite().dispose();
		try {
			if (ShaderEffects.getInstance().callback != null) {
				ShaderEffects.getInstance().callback.load();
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
		presenter.getHairActor().getMesh().release();
	}

	@Override
	public void pause() {
		presenter.loadImagePixmap();
	}

	@Override
	public void show(int index) {
		presenter.getHairActor().getMesh().setIndex(index);
		model.getDownPanel().getContent().getFirst().setIndex(index);
		model.getSidePanel().getLayout().getItem().setIndex(index);
	}

	public HairCanvas getPresenter() {
		return presenter;
	}



	public DialogScreen getModel() {
		return model;
	}

	@Override
	public void reset(float bgSize) {
		presenter.getHairActor().getMesh().getTransform().scale = bgSize;

	}

	public void reloadTexture() {

		presenter.attachHairSprite(ShaderEffects.getInstance().region);
		ShaderEffects.getInstance().source.setFlag(false);
	}

	@Override
	public void reset(int index) {
		presenter.getHandle().setSize(index);
		presenter.getHairActor().setLevel(index);
	}

	@Override
	public void reset(boolean flag) {
		presenter.setCropVisible(flag);
	}

}
