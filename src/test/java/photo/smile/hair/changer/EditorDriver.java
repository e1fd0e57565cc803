package photo.smile.hair.changer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import java.util.Map;

import org.junit.Before;

import photo.smile.hair.changer.screen.HairChangerScreen;
import photo.smile.hair.changer.screen.HairScreen;
import photo.smile.hair.changer.shader.ShaderEffects;
import photo.smile.hair.changer.ui.DialogScreen;
import photo.smile.hair.changer.ui.HairCanvas;
import photo.smile.hair.changer.ui2.HairEditorScreen;
import photo.smile.hair.changer.ui2.ToggleTextButton;

/** Starts in the editor on a picked 600x400 photo and drives its stages. */
public abstract class EditorDriver extends AppDriver {
    /** The photo's stage (crop box, photo, brush handle). */
    protected HairCanvas canvas;
    /** The panels' stage (toolbar, side panel, control panel, tab bar, confirm dialog). */
    protected DialogScreen panels;
    /** The top bar's stage. */
    protected HairEditorScreen preview;
    protected HairScreen editor;

    @Before
    public void openEditor() {
        // A landscape 600 x 400 photo for every editor test.
        pickPhoto(writeJpeg("photo.jpg", 600, 400));
        editor = (HairScreen) hair.getScreen();
        HairChangerScreen view = get(editor, "hairView");
        // presenter holds the photo's stage, model the panels' stage.
        canvas = view.presenter;
        panels = view.model;
        preview = get(editor, "hairPreview");
    }

    /** The photo texture the editor works on. */
    protected Texture photo() {
        return gdx(() -> ShaderEffects.getInstance().texture);
    }

    /** Drags the actor from its centre by (dx, dy) in its own coordinates. */
    protected void dragBy(Stage stage, Actor actor, float dx, float dy) {
        // The centre is read on the render thread, where the actor lives.
        float[] c = gdx(() -> new float[] {actor.A() / 2, actor.o() / 2});
        drag(stage, actor, c[0], c[1], c[0] + dx, c[1] + dy);
    }

    /** Taps a slider at a fraction of its length (0 = min end, 1 = max end) and returns its new value. */
    protected float slideTo(Stage stage, Slider slider, float fraction) {
        // 3 world units inside the ends, so that the touch lands on the slider after rounding to view pixels
        float[] p = gdx(() -> slider.A() > slider.o() ? new float[] {3 + (slider.A() - 6) * fraction, slider.o() / 2}
                : new float[] {slider.A() / 2, 3 + (slider.o() - 6) * fraction});
        drag(stage, slider, p[0], p[1], p[0], p[1]);
        return gdx(slider::S);
    }

    /** A copy of the brush colour (r, g, b, a in a, b, c, d). */
    protected Color brushColor() {
        // Copied on the render thread so later brush changes do not alter the value under test.
        return gdx(() -> new Color((Color) get(canvas.getHairActor().getFrame().getPaintLayer(), "brushColor")));
    }

    protected ToggleTextButton confirmDialog() {
        return get(panels, "dialogBox");
    }

    protected boolean confirmShown() {
        return gdx(() -> confirmDialog().getParent() != null);
    }

    /** Taps the confirm dialog's "Yes" (result "b") or "No" (result "c") and waits for it to close. */
    protected void answer(boolean yes) {
        Map<Actor, Object> results = get(confirmDialog(), "values");
        // values maps each dialog button to its result; the button is found by its result.
        Actor button = results.entrySet().stream().filter(e -> e.getValue().equals(yes ? "b" : "c")).findFirst()
                .orElseThrow().getKey();
        tap(panels, button);
        // the dialog fades out while the editor is on the screen; "Yes" to leaving it stops that stage
        waitFor(() -> !confirmShown() || hair.getScreen() != editor);
    }

    /** Taps a button of the crop toolbar: "backButton", "resetButton" or "goButton". */
    protected void tapToolbar(String button) {
        tap(panels, get(get(panels, "rightPanel"), button));
    }

    /** Crop stage → toolbar go → "Yes": waits until the photo is cropped and drawing starts. */
    protected void startDrawing() {
        tapToolbar("goButton");
        answer(true);
        waitForDrawing();
    }

    /** Waits for the drawing stage after the crop's "Yes", once the cropped photo is in place. */
    protected void waitForDrawing() {
        // Waiting for the state alone could start before the cropped photo is in place, which the
        // dirty flag marks.
        waitFor(() -> hair.getState() == Hair.Ty.TOC_DRAW && gdx(() -> (Boolean) get(canvas, "dirty")));
    }

    /** Drawing stage → side panel go: waits for the final stage with its tab bar taking taps. */
    protected void startFinal() {
        startDrawing();
        tap(panels, panels.getSidePanel().getModeSwitcher().goButton);
        Object tabBar = get(panels.getDownPanel(), "tabBar");
        // Taps sent before the tab bar's buttons are enabled would be lost.
        waitFor(() -> hair.getState() == Hair.Ty.TOC_SHADERFINAL && gdx(() -> (Boolean) get(tabBar, "buttonsEnabled")));
    }

    /** Taps a button of the final stage's tab bar: "backButton", "colorButton", "adjustButton", "endButton", "nutButton". */
    protected void tapTab(String button) {
        tap(panels, get(get(panels.getDownPanel(), "tabBar"), button));
    }

    /** Whether the top stage shows its "Calculating...." panel. */
    protected boolean calculating() {
        // The panel counts as shown while it is attached to the stage.
        return gdx(() -> ((Actor) get(preview, "laoditaponghien")).getParent() != null);
    }
}
