/*
 * Wraps the libGDX preference store named "options" around one boolean under key "g", flushing
 * after each write so the value is saved.
 */
package photo.smile.hair.changer.shader;

import com.badlogic.gdx.Gdx;

public class Preferences {
    private com.badlogic.gdx.Preferences prefs;

    public Preferences() {
        prefs = Gdx.a.a("options");
    }

    public void setFlag(boolean flag) {
        prefs.b("g", flag);
        prefs.flush();
    }

    public boolean isFlag() {
        return prefs.a("g", true);
    }

}
