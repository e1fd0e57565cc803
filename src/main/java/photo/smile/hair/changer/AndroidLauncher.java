/*
 * Runs the libGDX Hair scene in a full-screen Android activity and answers the scene's MenuActions
 * calls: photo picking and saving, permissions, dialogs, store links, and Google Mobile Ads
 * (banner, interstitial and rewarded video). A returning picker or camera activity only records
 * state in onActivityResult: a ready flag, the request code and the intent. handlePendingResult,
 * called from onResume or loadPendingPhoto, consumes that state later, once the Hair view's type
 * is neither LOADING nor null. Decoding goes through Glide or BitmapLoader, is bounded by the
 * shared static imageSize, and writes its output to bad.jpg in the app picture folder. The Texture
 * is then built on the render thread through postRunnable. UI work that the scene requests is
 * moved to the main thread with runOnUiThread or one of the two Handlers.
 */
package photo.smile.hair.changer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import photo.smile.hair.changer.dialog.CreditDialog;
import photo.smile.hair.changer.dialog.ExitDialog;
import photo.smile.hair.changer.dialog.CropStepDialog;
import photo.smile.hair.changer.dialog.PaintStepDialog;
import photo.smile.hair.changer.dialog.EnjoyStepDialog;
import photo.smile.hair.changer.engine.util.AppConfig;
import photo.smile.hair.changer.engine.util.MenuActions;
import photo.smile.hair.changer.capture.BitmapLoader;
import photo.smile.hair.changer.capture.ImagePicker;
import photo.smile.hair.changer.capture.MediaSaver;
import photo.smile.hair.changer.helpers.VisibilityHelper;
import photo.smile.hair.changer.device.AppStorage;
import photo.smile.hair.changer.device.DeviceInfo;
import photo.smile.hair.changer.device.UriPathResolver;

/**
 * Ad views follow the activity lifecycle: they are resumed, paused and destroyed in the overrides
 * below. Every ad load and show is skipped when adsEnabled was false at creation.
 */
public class AndroidLauncher extends AndroidApplication implements MenuActions {
    /**
     * Upper bound in pixels for decoded photos, 1756 by default. It is static, so every instance
     * shares it. getMaxImageSize overwrites it with a memory tier, reduceImageSize can lower it to
     * 1280, and the Glide loads request 80% of it per side.
     */
    private static int imageSize = 1756;
    /**
     * Read once in setupLayout from the network state and never refreshed. A device that was
     * offline at launch gets no ad loads or shows until the activity is created again.
     */
    private boolean adsEnabled = false;
    /**
     * Static, so each new activity instance replaces them. Both are built in init methods called
     * from onCreate, which binds them to the main thread's looper.
     */
    protected static Handler bannerHandler, interstitialHandler;

    /**
     * Texture currently handed to hairView. It is only replaced inside render-thread runnables,
     * and a() is called on the old one before the field is cleared.
     */
    private Texture texture;

    /**
     * True while a picker result or loading signal is waiting. onActivityResult and photoPicker's
     * setLoading set it, and handlePendingResult clears it when it acts on the result.
     */
    private boolean resultReady = false;
    /**
     * Request code of the last activity result. Code 1 means load from pendingIntent, 2 means load
     * the captured file, and 3 is cleared without loading. It is reset to 0 once handled.
     */
    private int pendingRequest = 0;
    /**
     * Stored only for request codes 1 to 3, and read only when code 1 is handled.
     */
    private Intent pendingIntent = null;

    protected AdView bannerAd;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;

    private Hair hairView;
    private ImagePicker photoPicker;

    /**
     * Built in initHelpers after the layout is set. showTutorialStep maps indexes 1 to 4 onto four
     * of these, and showExitDialog shows rewardDialog.
     */
    private CropStepDialog tutorialDialog;
    private PaintStepDialog colorDialog;
    private CreditDialog ratingDialog;
    private EnjoyStepDialog shareDialog;
    private ExitDialog rewardDialog;

    /**
     * The window flags are applied before super.onCreate because requestWindowFeature must run
     * before any content view is set. setupLayout then calls setContentView.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setupLayout(savedInstanceState);
    }

    /**
     * Builds the libGDX view for a new Hair instance, prepares all three ad types, stacks the
     * banner over the game view and then creates the dialogs. The order matters: adsEnabled must
     * be known before the ad init calls, and bannerAd must exist before it is added to the layout.
     */
    private void setupLayout(Bundle savedInstanceState) {
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.n = true;

        hairView = new Hair(this);
        View gameView = initializeForView(hairView, cfg);
        // Computed before the init calls below, because each of them checks it to decide whether
        // to request an ad.
        adsEnabled = DeviceInfo.isNetworkConnected(this);

        // Must run before layout.addView(bannerAd) further down, since that is where bannerAd is
        // created.
        initBannerAd();
        initInterstitialHandler();
        initInterstitialAd();
        initRewardedAd();

        // The game view fills the RelativeLayout, and the banner is anchored bottom-centre on top
        // of it with wrap-content size.
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(gameView);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(bannerAd, adParams);
        setContentView(layout);

        // Runs after setContentView, so the dialogs are created against an activity that already
        // has its content.
        initHelpers();
    }

    /**
     * Skips the request when an interstitial is already loaded, so repeated calls do not queue
     * duplicate loads.
     */
    private void loadInterstitialAd() {
        if (adsEnabled && !interstitialAd.isLoaded()) {
            AdRequest request = new AdRequest.Builder().build();
            interstitialAd.loadAd(request);
        }
    }

    private void initHelpers() {
        tutorialDialog = new CropStepDialog(this);
        colorDialog = new PaintStepDialog(this);
        ratingDialog = new CreditDialog(this);
        shareDialog = new EnjoyStepDialog(this);
        rewardDialog = new ExitDialog(this);

        // The anonymous subclass routes the picker's loading signal into resultReady, the same
        // flag that isReady reports and handlePendingResult consumes.
        photoPicker = new ImagePicker(this) {
            @Override
            public void setLoading(boolean loading) {
                resultReady = loading;
            }
        };
    }

    private void initInterstitialHandler() {
        // Only what == 0 reaches a case, and it calls the empty doNothing. setPaused sends 1 on
        // pause, which matches no case. Returning true marks every message as handled.
        interstitialHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        doNothing();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Requests a rewarded video with the unit id from resources, but only when adsEnabled.
     */
    private void loadRewardedAd() {
        if (adsEnabled) {
            rewardedVideoAd.loadAd(getResources().getString(R.string.videorewward_ads_unit_id),
                    new AdRequest.Builder().build());
        }
    }

    private void initRewardedAd() {
        // The rewarded video object comes from MobileAds as a per-context instance. Its listener
        // must be attached before loadRewardedAd so the load callbacks reach it.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            // Granting the reward and closing the video both set the shared static
            // AppConfig.fullscreen flag to true.
            @Override
            public void onRewarded(RewardItem rewardItem) {
                AppConfig.fullscreen = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AppConfig.fullscreen = true;
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            // A finished load sets the static AppConfig.debug flag. The other callbacks are left
            // empty.
            @Override
            public void onRewardedVideoAdLoaded() {
                AppConfig.debug = true;
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        loadRewardedAd();
    }

    /**
     * Returns true when the heap the runtime has claimed is under 65% of its ceiling. For example,
     * 96 MB claimed of a 256 MB maximum gives 0.375, so it returns true. Any Throwable yields
     * false.
     */
    private boolean isMemoryLow() {
        try {
            float heap = Runtime.getRuntime().totalMemory() / (float) Runtime.getRuntime().maxMemory();
            return heap < 0.65f;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Caps imageSize at 1280 when the claimed heap is at least 80% of the maximum. For example,
     * 220 MB of 256 MB gives about 0.86, so 1756 drops to 1280. A size already at or below 1280 is
     * left alone.
     */
    private void reduceImageSize() {
        try {
            float heap = Runtime.getRuntime().totalMemory() / (float) Runtime.getRuntime().maxMemory();
            if (heap >= 0.8f && imageSize > 1280) {
                imageSize = 1280;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the smart-size banner with the resource unit id and the layout id adViewId. The
     * banner starts visible but only loads when adsEnabled. The handler then lets other threads
     * toggle its visibility.
     */
    public void initBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        bannerAd.setId(R.id.adViewId);
        bannerAd.setVisibility(View.VISIBLE);

        if (adsEnabled) {
            bannerAd.loadAd(new AdRequest.Builder().build());
        }

        // A Handler built without a Looper binds to the calling thread, which is the main thread
        // here. This is why setVisibility is safe when setBannerVisible is called from the render
        // thread.
        bannerHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0: //hide
                        bannerAd.setVisibility(View.GONE);
                        break;
                    case 1: //show
                        bannerAd.setVisibility(View.VISIBLE);
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Available from Android Q. It inserts a MediaStore image row under Pictures/ plus the app
     * folder, named after fileName's last path segment, then compresses the bitmap into that row
     * at quality 90. It returns the new content Uri. Only saveBitmapToFile calls it.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private Uri saveToMediaStore(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String mimeType, File fileName) throws IOException {
        // Xác định đường dẫn tương đối (relative path) - ví dụ: /Pictures/
        String relativePath = Environment.DIRECTORY_PICTURES + "/" + AppStorage.appFolder;

        // 1. Tạo ContentValues (chứa metadata: tên, loại, vị trí)
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath);

        // 2. Chèn tệp tin vào MediaStore và lấy Uri
        ContentResolver resolver = context.getContentResolver();
        Uri imageUri = null;
        OutputStream outputStream = null;

        try {
            // Chèn tệp tin (chưa có dữ liệu)
            imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // 3. Lấy OutputStream để ghi dữ liệu vào Uri
            outputStream = resolver.openOutputStream(imageUri);

            // 4. Nén Bitmap thành dữ liệu và ghi vào OutputStream
            bitmap.compress(format, 90, outputStream);
        } catch (IOException e) {
            // Removes the half-written MediaStore row before rethrowing, so a failed write leaves
            // no empty entry in the gallery.
            if (imageUri != null) {
                resolver.delete(imageUri, null, null); // Xóa tệp nếu có lỗi ghi
            }
            throw e;
        } finally {
            // Runs on both the success and the failure path, so the resolver stream is always
            // released before returning or rethrowing.
            if (outputStream != null) {
                outputStream.close();
            }
        }

        return imageUri;
    }

    @Override
    public void savePhoto(int x, int y, int width, int height, final boolean share, boolean jpeg) {
        // All cropping, encoding and sharing work is delegated to MediaSaver with the given region
        // and flags.
        MediaSaver.saveHairPhoto(this, x, y, width, height, share, jpeg);
    }

    @Override
    public void setRegionAnimated(int x, int y, int width, int height, boolean flipX, boolean flipY) {
    }

    @Override
    public void setPaused(boolean pause) {
        // Pausing sends message 1 and resuming sends 0 to interstitialHandler. Nothing is sent
        // when ads are off.
        if (adsEnabled) {
            interstitialHandler.sendEmptyMessage(pause ? 1 : 0);
        }
    }

    @Override
    public boolean checkPermissions(int index) {
        // Runtime permissions start at API 23. On API 22 and below, install-time grants apply and
        // the method returns true directly.
        if (getSdkVersion() > 22) {
            List<String> permissionsNeeded = new ArrayList<>();

            int writeExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            if (writeExternalStorage != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.CAMERA);
            }
            // READ_EXTERNAL_STORAGE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int readExternalStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

            if (!permissionsNeeded.isEmpty()) {
                // Request code 333 has to match the check in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(
                        this,
                        permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        333
                );
                // Returns false so the caller does not continue as if access were already granted.
                return false;
            }
        }
        return true;
    }

    @Override
    public void choosePhoto(int index) {
        reduceImageSize();
        if (index == 1) {
            photoPicker.pickContent();
        } else if (index == 2) {
            photoPicker.takePhoto();
        } else if (index == 3) {
            // Re-sends the texture already held, with true as the second argument. The field is
            // null if no photo has been loaded yet.
            hairView.setPhoto(texture, true);
        } else {
            photoPicker.pickFromGallery();
        }
    }

    @Override
    public void showToast(final String name) {
        // The scene may call this from its render thread, and a Toast has to be made on the main
        // thread, hence runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AndroidLauncher.this, name, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void openStore(final boolean rate) {
        if (rate) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(AndroidLauncher.this)
                            .setTitle("Like this app ^^!")
                            .setMessage("Do you like this app and want to rate it 5* ?")
                            .setPositiveButton("I like", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String url = "https://play.google.com/store/apps/details?id=" + getPackageName();
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                }
                            })
                            .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .show();
                }
            });
        } else {
            String url = "https://play.google.com/store/apps/developer?id=ExamplePublisher";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    @Override
    public void showTutorialStep(final int index) {
        // Index 1 shows tutorialDialog, 2 colorDialog, 3 shareDialog and 4 ratingDialog. Any other
        // index does nothing. Any Throwable from show is printed, so the scene never sees it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (index == 1) {
                        tutorialDialog.show();
                    } else if (index == 2) {
                        colorDialog.show();
                    } else if (index == 3) {
                        shareDialog.show();
                    } else if (index == 4) {
                        ratingDialog.show();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void shareOrContact(boolean share) {
        // Only chooses between VisibilityHelper.show and hide. What they change lives in that
        // helper.
        if (share) {
            VisibilityHelper.show(this);
        } else {
            VisibilityHelper.hide(this);
        }
    }

    @Override
    public void setBannerVisible(boolean enabled) {
        // Message 1 shows the banner and 0 hides it, through bannerHandler on the main thread.
        // Nothing happens when ads are off.
        if (adsEnabled) {
            bannerHandler.sendEmptyMessage(enabled ? 1 : 0);
        }
    }

    @Override
    public boolean isReady() {
        return resultReady;
    }

    @Override
    public int getSelected() {
        return pendingRequest;
    }

    @Override
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public int getMaxImageSize() {
        int size;
        try {
            if (getSdkVersion() < Build.VERSION_CODES.O) {
                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                if (activityManager != null) {
                    size = activityManager.getMemoryClass();
                } else {
                    // Dividing by 1048576 converts bytes to MiB. For example, 268435456 bytes
                    // becomes 256.
                    size = (int) (Runtime.getRuntime().maxMemory() / 1048576);
                }
            } else {
                size = (int) (Runtime.getRuntime().maxMemory() / 1048576);
            }
            if (size <= 90) {
                if (size <= 30) {
                    imageSize = 512;
                } else if (size <= 40) {
                    imageSize = 750;
                } else if (size <= 60) {
                    imageSize = 1024;
                } else {
                    imageSize = 1280;
                }
            } else {
                if (size <= 150) {
                    imageSize = 1756;
                } else {
                    imageSize = 2047;
                }
            }
        } catch (Throwable e) {
            // If any step throws, the method settles on the middle size 1024.
            imageSize = 1024;
        }

        return imageSize;
    }

    @Override
    public void exitApp() {
        // Ends the whole process rather than finishing the activity, so the normal lifecycle
        // teardown is not run.
        System.exit(0);
    }

    @Override
    public boolean hasCamera() {
        boolean result = DeviceInfo.hasCamera(this);
        return result;
    }

    @Override
    public int getBannerHeight() {
        try {
            // Asks the smart banner size for its pixel height on this device. If that throws, 90
            // pixels is returned instead.
            return AdSize.SMART_BANNER.getHeightInPixels(this);
        } catch (Throwable e) {
        }
        return 90;
    }

    @Override
    public String getStoragePath() {
        // The same picture directory that the bad.jpg working file is written to.
        return AppStorage.getStorageDir(this, Environment.DIRECTORY_PICTURES).toString();
    }

    @Override
    public void loadPendingPhoto() {
        // Gives the scene a way to consume a stored picker result without waiting for the next
        // onResume.
        handlePendingResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            resultReady = true;
            pendingRequest = requestCode;

            // Only the three known request codes keep their Intent. Any other successful code is
            // logged with an empty message.
            if (requestCode == 1 || requestCode == 2 || requestCode == 3) {
                pendingIntent = data;
            } else {
                Log.e("onActivityResult", "");
            }
        } else {
            resultReady = false;
            pendingRequest = requestCode;
        }
    }

    /**
     * Loads the picked image through Glide, falling back to its resolved file path.
     */
    private void loadImageFromIntent(Intent data) {
        // Glide is tried first. This call only posts a runnable, so a failure inside that runnable
        // does not reach this catch.
        doNothing();
        final Uri contentURI = data.getData();
        try {
            loadImageFromGlide(contentURI);
        } catch (Throwable e) {
            try {
                String uri;
                // From KitKat on, a document-aware resolver is used; below that, the legacy path
                // lookup. The resolved path is then decoded through BitmapLoader.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uri = UriPathResolver.getRealPath(AndroidLauncher.this, contentURI);
                } else {
                    uri = UriPathResolver.getLegacyPath(AndroidLauncher.this, contentURI);
                }
                File file = new File(uri);
                loadImageFromUri(Uri.fromFile(file));
            } catch (Throwable e1) {
                // If path resolution or decoding also fails, the Glide load is posted once more as
                // a last attempt.
                loadImageFromGlide(contentURI);
            }
        }
    }

    private void loadImageFromUri(final Uri imagePath) throws IOException {
        // Decodes the image scaled to fit within imageSize by imageSize, then saves it as JPEG to
        // bad.jpg so that libGDX can build the Texture from a file.
        final Bitmap imageResult = BitmapLoader.loadScaledBitmap(this, imagePath,
                imageSize, imageSize);
        final File tmp = new File(AppStorage.getStorageDir(this, Environment.DIRECTORY_PICTURES), "bad.jpg");
        AppStorage.prepareFile(tmp);
        saveBitmap(imageResult, tmp);

        // Texture creation needs the GL context, so it runs through postRunnable on the libGDX
        // render thread rather than on the caller's thread.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                // a() is called on the previous texture before the field is cleared, so only one
                // photo texture is held at a time.
                if (texture != null) {
                    texture.a();
                    texture = null;
                }

                // The file is first opened by its string path. If that throws, it is reopened from
                // the File object written above.
                try {
                    hairView.setPhoto(texture = new Texture(new FileHandle(AppStorage.getStorageDir(AndroidLauncher.this, Environment.DIRECTORY_PICTURES).toString() + "/bad.jpg")), false);

                } catch (Throwable e1) {
                    hairView.setPhoto(texture = new Texture(new FileHandle(tmp)), false);
                }

                // The bitmap is recycled only after the texture has been built from the saved
                // file, since by then the pixels are no longer needed.
                imageResult.recycle();
            }
        });
    }

    private void handlePendingResult() {
        // Acts only when a result is waiting and the Hair view's type is neither LOADING nor null.
        // Otherwise the flag stays set, and a later onResume or loadPendingPhoto call tries again.
        if (resultReady && hairView.getType() != Hair.Ty.LOADING && hairView.getType() != null) {
            resultReady = false;
            if (pendingRequest == 1) {
                pendingRequest = 0;
                loadImageFromIntent(pendingIntent);
            } else if (pendingRequest == 2) {
                pendingRequest = 0;
                loadPhotoTexture();
            } else if (pendingRequest == 3) {
                // Code 3 is consumed without loading anything.
                pendingRequest = 0;
            } else {
                Log.e("onActivityResult", "");
            }
        }
    }

    private void loadPhotoTexture() {
        // Reads the camera output file, decodes it with Glide on the render thread, builds a
        // texture, then deletes the capture file.
        final File tmp = photoPicker.getCapturedFile();
        postRunnable(new Runnable() {
            @Override
            public void run() {
                RequestOptions requestOptions = new RequestOptions().fitCenter();
                // fitCenter with an 80% target keeps the aspect ratio inside a square. For
                // example, an imageSize of 1756 gives a 1404 by 1404 bound (0.8 × 1756 = 1404.8,
                // truncated).
                FutureTarget<Bitmap> gl = Glide
                        .with(AndroidLauncher.this)
                        .asBitmap()
                        .load(tmp)
                        .apply(requestOptions)
                        .submit((int) (0.8f * imageSize),
                                (int) (0.8f * imageSize));

                Bitmap result = null;
                try {
                    // get() blocks until Glide finishes. That wait happens on the thread running
                    // this runnable.
                    result = gl.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A failed or interrupted decode leaves result null. The method then returns and
                // keeps the current texture.
                if (result == null) {
                    return;
                }

                if (texture != null) {
                    texture.a();
                    texture = null;
                }
                // The decoded bitmap is written to bad.jpg so the Texture can be read from a file,
                // using the same two path forms as loadImageFromUri.
                final File tmp2 = new File(AppStorage.getStorageDir(AndroidLauncher.this, Environment.DIRECTORY_PICTURES), "bad.jpg");
                AppStorage.prepareFile(tmp2);
                saveBitmap(result, tmp2);
                try {
                    hairView.setPhoto(texture = new Texture(new FileHandle(AppStorage.getStorageDir(AndroidLauncher.this, Environment.DIRECTORY_PICTURES).toString() + "/bad.jpg")), false);
                } catch (Throwable e1) {
                    try {
                        hairView.setPhoto(texture = new Texture(new FileHandle(tmp2)), false);
                    } catch (Throwable e2) {
                        // Last fallback: an empty RGBA8888 texture of the bitmap's size, whose
                        // level 0 is filled straight from the bitmap. Binding 0 afterwards leaves
                        // no texture bound for later GL code.
                        texture = new Texture(result.getWidth(), result.getHeight(), Pixmap.Format.RGBA8888);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.s());
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, result, 0);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                        hairView.setPhoto(texture, false);
                    }
                }

                try {
                    // Deletes the capture file whether or not the load succeeded, so the next
                    // capture starts fresh. Errors are only printed.
                    photoPicker.getCapturedFile().delete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                try {
                    // Releases Glide's hold on the bitmap once it has been copied to a file or
                    // texture.
                    Glide.with(AndroidLauncher.this).clear(gl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadImageFromGlide(final Uri imagePath) {
        // Same decode-save-texture sequence as loadPhotoTexture, but from a content Uri, and with
        // no source file deleted afterwards.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                RequestOptions requestOptions = new RequestOptions().fitCenter();
                FutureTarget<Bitmap> gl = Glide
                        .with(AndroidLauncher.this)
                        .asBitmap()
                        .load(imagePath)
                        .apply(requestOptions)
                        .submit((int) (0.8f * imageSize),
                                (int) (0.8f * imageSize));

                Bitmap result = null;
                try {
                    result = gl.get();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (result == null) {
                    return;
                }

                if (texture != null) {
                    texture.a();
                    texture = null;
                }
                final File tmp = new File(AppStorage.getStorageDir(AndroidLauncher.this, Environment.DIRECTORY_PICTURES), "bad.jpg");
                AppStorage.prepareFile(tmp);
                saveBitmap(result, tmp);
                try {
                    hairView.setPhoto(texture = new Texture(new FileHandle(AppStorage.getStorageDir(AndroidLauncher.this, Environment.DIRECTORY_PICTURES).toString() + "/bad.jpg")), false);
                } catch (Throwable e1) {
                    try {
                        hairView.setPhoto(texture = new Texture(new FileHandle(tmp)), false);
                    } catch (Throwable e2) {
                        texture = new Texture(result.getWidth(), result.getHeight(), Pixmap.Format.RGBA8888);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.s());
                        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, result, 0);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                        hairView.setPhoto(texture, false);
                    }
                }

                try {
                    Glide.with(AndroidLauncher.this).clear(gl);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public Uri saveBitmapToFile(Bitmap bitmap, File destFile) {
        // On Q and above, the image goes into MediaStore and the new content Uri is returned, or
        // null when the write fails. Below Q, the image is written straight to destFile and null
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                return saveToMediaStore(this, bitmap, Bitmap.CompressFormat.JPEG, "image/jpeg", destFile);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        FileOutputStream outputStream = null;
        // Same single-retry file write as saveBitmap. On this path the method ends by returning
        // null.
        try {
            outputStream = new FileOutputStream(destFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (Throwable t) {
            // Retry once on a freshly created file
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (destFile.exists()) {
                    destFile.delete();
                }
                outputStream = new FileOutputStream(destFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public void saveBitmap(Bitmap bitmap, File destFile) {
        // Writes the bitmap to destFile as JPEG at quality 90. If anything throws, it closes the
        // stream, deletes the file and tries once more. An IOException on the retry is only
        // printed.
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (Throwable t) {
            // Retry once on a freshly created file
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (destFile.exists()) {
                    destFile.delete();
                }
                outputStream = new FileOutputStream(destFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            // Flushes and closes whichever stream is current, so the file is complete before the
            // caller reads it back.
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] ints) {
        // Only code 333, from checkPermissions, is handled. The map is seeded with GRANTED, so
        // permissions left out of the request (already granted) pass the check. The system's
        // answers then overwrite the seeds. For example, a camera-only request that is denied
        // leaves CAMERA at DENIED and WRITE at its GRANTED seed.
        if (i == 333) {
            Map<String, Integer> perms = new HashMap<>();
            // Initial
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                if (ints.length > 0) {
                    for (int i2 = 0; i2 < strings.length; i2++)
                        perms.put(strings[i2], ints[i2]);
                    if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // A rationale is still allowed for camera or write storage, so the
                            // toast asks the user to choose again.
                            showToast("Not permissions enough. Restart app and choose again!!");
                        } else {
                            // Never ask again selected, or device policy prohibits the app from having that permission.
                            showToast("Enable permissions in Settings/Apps/FoxEyes");
                        }
                    }
                }
            } else {
                // Fill with results
                if (ints.length > 0) {
                    // Below API 26, READ_EXTERNAL_STORAGE is never requested, so only camera and
                    // write storage are checked.
                    for (int i2 = 0; i2 < strings.length; i2++)
                        perms.put(strings[i2], ints[i2]);
                    if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Permission Denied
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showToast("Not permissions enough. Restart app and choose again!!");
                        } else {
                            // Never ask again selected, or device policy prohibits the app from having that permission.
                            showToast("Enable permissions in Settings/Apps/FoxEyes");
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(this);
        }
        super.onResume();
        handlePendingResult();
    }

    @Override
    protected void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void showInterstitial() {
        // The loaded check runs on the main thread, so a show request made before a load finishes
        // is dropped, not queued.
        if (adsEnabled) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }

    @Override
    public void advance() {
        if (adsEnabled) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (rewardedVideoAd.isLoaded()) {
                        new AlertDialog.Builder(AndroidLauncher.this)
                                .setTitle("Unlock ?")
                                .setMessage("Watch Ads Video to unlock this feature??")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        rewardedVideoAd.show();
                                    }
                                })
                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .show();
                    }
                }
            });
        }
    }

    @Override
    public void showExitDialog() {
        // rewardDialog holds the ExitDialog instance. It is shown on the main thread because the
        // scene may call from the render thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rewardDialog.show();
            }
        });
    }

    /**
     * Empty target used by interstitialHandler's case 0 and at the start of loadImageFromIntent.
     */
    private void doNothing() {
    }

    public void initInterstitialAd() {
        // Creates the interstitial, sets its unit id and starts the first load right away. The
        // listener attached after that is only used once an ad has been shown and closed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inter_ad_unit_id));
        loadInterstitialAd();

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After an ad closes, the next one is requested only when isMemoryLow returns
                // true, meaning the claimed heap is under 65% of the maximum.
                if (isMemoryLow()) {
                    loadInterstitialAd();
                }
            }
        });
    }
}
