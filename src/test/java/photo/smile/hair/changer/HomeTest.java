/*
 * Checks the Home tab's confirm dialog in the final stage. "Yes" returns to the menu, after which
 * a second photo of another shape is picked and taken to the final stage again. "No" keeps the
 * final stage and waits for its tab bar and top bar to take input again.
 */
package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Map;

import org.junit.Test;

import photo.smile.hair.changer.screen.HairScreen;
import photo.smile.hair.changer.shader.ShaderEffects;

/** Job 13: Home asks to leave the editor; "Yes" goes back to the menu, "No" stays. */
public class HomeTest extends EditorDriver {
    @Test
    public void yesReturnsToTheMenuAndASecondPhotoCanBeEdited() {
        startFinal();
        tapTab("nutButton");
        assertTrue(confirmShown());
        // "Yes" (the editor stops acting at once, so the dialog is not waited for as answer() does)
        Map<Actor, Object> results = get(confirmDialog(), "values");
        tap(panels, results.entrySet().stream().filter(e -> e.getValue().equals("b")).findFirst().orElseThrow().getKey());
        // The menu stage becoming the input processor is the sign that the return has finished.
        waitFor(() -> Gdx.input.getInputProcessor() == menuStage());
        assertEquals(Hair.Ty.A, hair.getState());
        assertSame(hair.getMenuScreen(), hair.getScreen());
        pickPhoto(writeJpeg("second.jpg", 300, 500));
        Texture photo = gdx(() -> ShaderEffects.getInstance().texture);
        // The 300x500 photo must keep its own ratio, so v() is x() * 500 / 300 within one, not the
        // first photo's 400/600.
        assertEquals(photo.x() * 500 / 300, photo.v(), 1);
        startFinal();
    }

    @Test
    public void noStaysInTheFinalStage() {
        startFinal();
        tapTab("nutButton");
        answer(false);
        assertEquals(Hair.Ty.TOC_SHADERFINAL, hair.getState());
        assertTrue(hair.getScreen() instanceof HairScreen);
        Object tabBar = get(panels.getDownPanel(), "tabBar");
        // Both the tab bar's and the top stage's input flags must come back on after the dialog
        // closes.
        waitFor(() -> gdx(() -> (Boolean) get(tabBar, "buttonsEnabled") && (Boolean) get(preview, "inputEnabled")));
    }
}
