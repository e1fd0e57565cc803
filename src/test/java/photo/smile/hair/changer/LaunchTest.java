package photo.smile.hair.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.Test;

/** The app as a user starts it: splash, "Loading.....", then the main menu taking input. */
public class LaunchTest extends AppDriver {
    @Test
    public void startsIntoTheMenu() {
        assertEquals(Hair.Ty.A, hair.getType());
        assertEquals(menuStage(), Gdx.input.getInputProcessor());
        Actor smile = get(hair.getMenuScreen(), "smileButton");
        run(300);
        tap(menuStage(), smile);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
    }
}
