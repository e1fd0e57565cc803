package photo.smile.hair.changer.device;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class SafeFileUri {
    /**
     * FileProvider content Uri for the authority; a file Uri if that throws.
     */
    public static Uri getUri(Context context, String app, File file) {
        try {
            return androidx.core.content.FileProvider.getUriForFile(context, app, file);
        } catch (Throwable t) {
            return Uri.fromFile(file);
        }
    }
}
