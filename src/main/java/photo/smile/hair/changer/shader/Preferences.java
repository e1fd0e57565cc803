package photo.smile.hair.changer.shader;

import com.badlogic.gdx.e;
import com.badlogic.gdx.l;

public class Preferences {
    private l prefs;

    public Preferences() {
        prefs = e.a.a("options");
    }

    public void setFlag(boolean flag) {
        prefs.b("g", flag);
        prefs.flush();
    }

    public boolean isFlag() {
        return prefs.a("g", true);
    }

}
