package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

/** The app as a user starts it: splash, "Loading.....", then the main menu taking input. */
public class LaunchTest extends AppDriver {
    @Test
    public void startsIntoTheMenu() {
        // After setup the app is at type A, on the menu screen, with input going to the menu
        // stage.
        assertEquals(Hair.Ty.A, hair.getType());
        assertSame(hair.getMenuScreen(), hair.getScreen());
        assertSame(menuStage(), Gdx.input.getInputProcessor());
    }
}
