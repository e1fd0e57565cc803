/*
 * Keeps the UI's display texts and the splash image file name as public static fields that are not
 * final, so any code can reassign them at run time.
 */
package photo.smile.hair.changer.engine.util;

public class Strings {
    public static String splashImage = "splash.png";
    public static String contactTitle = "Contact";
    /**
     * moreAppsText contains a line break, so it shows on two lines.
     */
    public static String moreAppsText = "More Apps \n of Brightleaf";
    public static String cameraUnavailable = "Camera not available!";
    public static String loading = "Loading";
    public static String helpLabel = "Help ?";
    public static String shareLabel = "Share";
    public static String calculating = "Calculating....";
    /**
     * This text and formatLabel both end with a trailing space.
     */
    public static String confirmQuestion = "Are you sure ?? ";
    public static String yes = "Yes";
    public static String no = "No";
    public static String saveAndShare = "Save and Share";
    public static String formatLabel = "Format: ";
    public static String shareButton = "Share";
    public static String cancel = "Cancel";
    public static String home = "Home";
    public static String back = "Back";
    public static String save = "Save";
    public static String fxLabel = "Fx";
    public static String monoLabel = "Mono";
}
