/*
 * Connects a libGDX game, through the GameListener and fragment callbacks, to Android services:
 * runtime permissions, photo pickers and the camera, dialogs, toasts and consent-gated AdMob ads.
 * A chosen photo is recorded as pendingAction plus imageSelected (1 and 2 are gallery and camera
 * for photo 1, 3 and 4 the same for photo 2, 5 is intent data). The loaders then decode it with
 * Glide or ImageLoader inside runnables handed to gameFragment.postToGl, write it to bad.jpg and
 * swap loadedTexture. The static maxImageWidth and maxImageHeight caps bound those decodes;
 * getImageSizeLimit sets them and limitImageSize lowers them. Ad work is gated by adsEnabled, read
 * once in setupLayout, and the game's show or hide requests reach the views through Handlers.
 */
package photo.smile.hair.eyes;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.dialog.CreditDialog;
import app.dialog.CropImageDialog;
import app.dialog.DetectEyesDialog;
import app.dialog.EnjoyDialog;
import app.dialog.LocateLibsDialog;
import app.dialog.MoreAppsDialog;
import app.dialog.PaintDialog;
import app.dialog.RatingDialog;
import app.dialog.SetSizeDialog;
import app.dialog.ThreeStepEnjoyDialog;

import app.shaders.GameListener;
import app.signature.ObjectKey;

import com.badlogic.gdx.files.FileHandle;
import com.bumptech.glide.request.RequestOptions;
import game.GameFragment;
import game.LayoutIds;
import game.ResourceIds;
import game.StringIds;

import helpers.CameraHelper;
import helpers.DisplayHelper;
import helpers.FullscreenHelper;
import helpers.ImageLoader;

import utils.AdConfig;
import utils.Links;
import utils.PathUtils;

import com.badlogic.gdx.graphics.Texture;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hosts the game fragment, a banner and two native ad slots, and turns picked or captured photos
 * into the game's texture. Launcher callbacks only record what was chosen; checkPendingResult
 * does the loading later, from onResume, preload or onMenuShown.
 */
public class AndroidLauncher extends AppCompatActivity implements GameListener, com.badlogic.gdx.backends.android.AndroidFragmentApplication.Callbacks {
    /**
     * Created in initHelpers as a subclass whose setPendingFlag writes imageSelected, so the
     * helper can mark a selection that checkPendingResult later consumes; it also supplies the
     * camera temp file read by loadImageFromCamera.
     */
    private CameraHelper cameraHelper;
    private MoreAppsDialog promoDialog;
    private FrameLayout bannerContainer;
    private RelativeLayout rootLayout;
    private InterstitialAd interstitialAd;
    GameFragment gameFragment;
    protected AdView bannerAdView;
    /**
     * Static, so each initBannerAd call reassigns it; its callback hides the banner on message 0
     * and shows it on message 1, and setBannerVisible is the only sender in this class.
     */
    protected static Handler bannerHandler;
    private LinearLayout topNativeContainer;
    private LinearLayout bottomNativeContainer;
    private DetectEyesDialog detectEyesDialog;
    private SetSizeDialog setSizeDialog;
    private LocateLibsDialog locateLidsDialog;
    private CreditDialog exitPromptDialog;
    private EnjoyDialog enjoyDialog;
    private CropImageDialog cropImageDialog;
    private PaintDialog paintDialog;
    private ThreeStepEnjoyDialog threeStepEnjoyDialog;
    private RatingDialog ratingDialog;
    private final int defaultSource = 1;
    private final int fallbackSource = 0;
    private NativeAd topNativeAd;
    private NativeAd bottomNativeAd;
    /**
     * Read from AdConfig.readFlag at the start of setupLayout, before initBannerAd and
     * loadInterstitialAd test it; when false, no banner, interstitial or native ad is requested
     * and getBannerHeight returns 5.
     */
    private boolean adsEnabled = false;
    private ConsentInformation consentInformation;
    /**
     * Set by the picker and camera callbacks and by cameraHelper, and cleared by
     * checkPendingResult just before it dispatches; isImageReady reports it to the game.
     */
    private boolean imageSelected = false;
    /**
     * The texture last handed to the game; it is only created and disposed inside GL runnables,
     * and the old one is disposed before a replacement is built.
     */
    private Texture loadedTexture;
    /**
     * 0 means nothing is pending. A cancelled camera capture still leaves 2 or 4 here, but with
     * imageSelected false nothing is dispatched.
     */
    private int pendingAction = 0;
    /**
     * Set only by the two photo picker callbacks, and read when pendingAction is 1 or 3.
     */
    private Uri pendingUri = null;
    private Intent pendingIntent = null;
    /**
     * Static, so the limits outlive any one call; loadScaledBitmap uses maxImageWidth as both
     * bounds for photo 1 and maxImageHeight for photo 2, while both Glide paths use maxImageWidth.
     */
    private static int maxImageWidth = 1756;
    private static int maxImageHeight = 1756;
    /**
     * Both requestConsentInfo and onConsentFormDismissed can call initAds, so getAndSet lets only
     * the first call initialize MobileAds.
     */
    private final AtomicBoolean adInitStarted = new AtomicBoolean(false);

    /**
     * Bound to the looper of the thread that constructs the activity. Message 0 destroys the top
     * ad and requests a new one; message 1 shows the container only if an ad has arrived.
     * requestTopNativeAd is the sender.
     */
    private final Handler topNativeHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    destroyTopNativeAd();
                }
                break;

                case 1: {
                    if (topNativeAd != null) {
                        topNativeContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    };

    /**
     * Same protocol as topNativeHandler for the bottom slot, driven by requestBottomNativeAd.
     */
    private final Handler bottomNativeHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    destroyBottomNativeAd();
                }
                break;

                case 1: {
                    if (bottomNativeAd != null) {
                        bottomNativeContainer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    };


    /**
     * Builds the whole view tree in code; the banner views must exist before the layout rules
     * below refer to them.
     */
    private void setupLayout(Bundle savedInstanceState) {
        rootLayout = new RelativeLayout(this);
        // Must come before initBannerAd and loadInterstitialAd, which both test the flag.
        adsEnabled = AdConfig.readFlag(this);
        // Creates bannerContainer and bannerAdView, used just below. The container is not laid out
        // yet, so getBannerAdSize falls back to the window width here.
        initBannerAd();
        loadInterstitialAd();

        FrameLayout gameContainer = new FrameLayout(this);
        gameContainer.setId(ResourceIds.gameContainer);

        RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        gameParams.addRule(RelativeLayout.BELOW, bannerAdView.getId());
        rootLayout.addView(gameContainer, gameParams);

        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The banner sits at the bottom over the game container, because views added later to a
        // RelativeLayout are drawn on top.
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(bannerContainer, bannerParams);

        LayoutInflater layoutInflater = getLayoutInflater();

        // Inflated without a parent so it can be added directly; it stays GONE until a native ad
        // has loaded and the game asks for it through requestTopNativeAd.
        topNativeContainer = (LinearLayout) layoutInflater.inflate(LayoutIds.topNativeLayout, null);
        topNativeContainer.setVisibility(View.GONE);
        rootLayout.addView(topNativeContainer);

        bottomNativeContainer = (LinearLayout) layoutInflater.inflate(LayoutIds.bottomNativeLayout, null);
        bottomNativeContainer.setVisibility(View.GONE);
        rootLayout.addView(bottomNativeContainer);

        setContentView(rootLayout);
        initHelpers();

        // Both slots start loading at once; each result lands in setTopNativeAd or
        // setBottomNativeAd and stays hidden until requested.
        loadNativeAd(true);
        loadNativeAd(false);

        // On a restore the FragmentManager brings back the old fragment in the same container.
        if (savedInstanceState == null) {
            gameFragment = GameFragment.newInstance(this);
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(gameContainer.getId(), gameFragment);
            transaction.commit();
        } else {
            gameFragment = (GameFragment) getSupportFragmentManager().findFragmentById(gameContainer.getId());
        }
    }

    /**
     * Frees the current top ad, starts loading its replacement and hides the container; the new ad
     * stays hidden until another show request.
     */
    private void destroyTopNativeAd() {
        if (topNativeAd != null)
            topNativeAd.destroy();
        topNativeAd = null;

        loadNativeAd(true);
        topNativeContainer.setVisibility(View.GONE);
    }

    /**
     * Bottom-slot twin of destroyTopNativeAd.
     */
    private void destroyBottomNativeAd() {
        if (bottomNativeAd != null)
            bottomNativeAd.destroy();
        bottomNativeAd = null;

        loadNativeAd(false);
        bottomNativeContainer.setVisibility(View.GONE);
    }

    /**
     * Converts the available width to dp for an anchored adaptive banner. Before the container has
     * been measured its width is 0, so the window width is used instead; e.g. 1080 px at density
     * 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getBannerAdSize() {
        // From API 30 the window bounds come from getCurrentWindowMetrics; older versions read the
        // default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = getWindowManager();
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            float widthPixels = bannerContainer.getWidth();
            if (widthPixels == 0.0F) widthPixels = bounds.width();
            float density = getResources().getDisplayMetrics().density;
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
        }

        WindowManager wm = getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        float density = outMetrics.density;

        float widthPixels = bannerContainer.getWidth();
        if (widthPixels == 0.0F)
            widthPixels = outMetrics.widthPixels;

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
    }

    /**
     * Display density that getBannerHeight uses to turn its 80 dp fallback into pixels; from API
     * 30 it is read from the resources, and before that from the default display.
     */
    private float getScreenDensity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager manager = getSystemService(WindowManager.class);
            manager.getCurrentWindowMetrics();

            return getResources().getDisplayMetrics().density;
        } else {
            WindowManager wm = getWindowManager();
            Display defaultDisplay = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(outMetrics);
            return outMetrics.density;
        }
    }

    /**
     * Caps only go down here. When the heap already reserved is at least 80% of the maximum (e.g.
     * 210 MB of 256 MB is 0.82), width is capped at 1280 and height at 1024; below that the
     * current caps stay as they are.
     */
    private void limitImageSize() {
        try {
            // totalMemory is what the VM has reserved so far, not what is in use, so the ratio
            // tracks heap growth.
            double reservedHeapFraction = ((double) Runtime.getRuntime().totalMemory() / (Runtime.getRuntime().maxMemory()));

            if (reservedHeapFraction >= 0.80f) {
                if (maxImageWidth > 1280)
                    maxImageWidth = 1280;

                if (maxImageHeight > 1024)
                    maxImageHeight = 1024;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sets an empty request configuration and starts the Mobile Ads SDK at most once;
     * onInitializationComplete ignores the status.
     */
    private void initAds() {
        if (adInitStarted.getAndSet(true)) return;

        RequestConfiguration config = new RequestConfiguration.Builder().build();
        MobileAds.setRequestConfiguration(config);
        MobileAds.initialize(this, AndroidLauncher::onInitializationComplete);
    }

    private static void onInitializationComplete( final InitializationStatus initStatus) {
    }

    /**
     * Destroys any ad it replaces so only one top NativeAd is held, binds the new one to the
     * template view and pins the container to the parent's bottom at full width. Visibility is
     * left to topNativeHandler.
     */
    private void setTopNativeAd(NativeAd nativeAd) {
        if (topNativeAd != null)
            topNativeAd.destroy();

        topNativeAd = nativeAd;

        TemplateView template = topNativeContainer.findViewById(ResourceIds.topNativeTemplate);
        template.setNativeAd(topNativeAd);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        topNativeContainer.setLayoutParams(params);
    }

    /**
     * Same as setTopNativeAd for the bottom slot, and it also logs the loaded ad.
     */
    private void setBottomNativeAd(NativeAd nativeAd) {
        if (bottomNativeAd != null)
            bottomNativeAd.destroy();

        bottomNativeAd = nativeAd;

        Log.e("native load", nativeAd + "+++" + bottomNativeAd);

        final TemplateView template = bottomNativeContainer.findViewById(ResourceIds.bottomNativeTemplate);
        template.setNativeAd(bottomNativeAd);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomNativeContainer.setLayoutParams(params);
    }

    /**
     * Called when the consent form closes or was not needed; ads start only if consent now allows
     * requests.
     */
    private void onConsentFormDismissed(FormError formError) {
        if (formError != null)
            Log.w("ContentValues", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));

        if (consentInformation.canRequestAds())
            initAds();
    }

    private void showConsentForm() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, this::onConsentFormDismissed);
    }

    /**
     * The update runs asynchronously: success shows the consent form if required, and failure only
     * logs. canRequestAds is also checked right away, so consent stored in an earlier session lets
     * ads start without waiting for the update.
     */
    public void requestConsentInfo() {

        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                this::showConsentForm,
                AndroidLauncher::logFormError);

        if (consentInformation.canRequestAds()) {
            initAds();
        }
    }

    /**
     * Failure callback of the consent update; ads stay uninitialized unless canRequestAds was
     * already true.
     */
    private static void logFormError(FormError formError) {
        Log.w("ContentValues", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }

    /**
     * Makes the banner view and its container, which setupLayout then places; the ad is requested
     * only if adsEnabled is already set.
     */
    public void initBannerAd() {
        bannerContainer = new FrameLayout(this);

        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getResources().getString(StringIds.bannerAdUnitId));
        bannerContainer.addView(bannerAdView);

        if (adsEnabled)
            loadBannerAd();

        // Uses the looper of the calling thread, so visibility changes sent from other threads are
        // applied there; message 1 also calls clearPendingState.
        bannerHandler = new Handler(msg -> {
            switch (msg.what) {
                case 0: {
                    bannerAdView.setVisibility(View.GONE);
                }
                break;

                case 1: {
                    clearPendingState();
                    bannerAdView.setVisibility(View.VISIBLE);
                }
                break;
            }

            return true;
        });
    }

    /**
     * Runs only when ads are enabled, like the banner and the interstitial. Each loaded ad goes to
     * the matching setter, which destroys and replaces the slot's previous ad.
     */
    private void loadNativeAd(boolean top) {
        if (!adsEnabled)
            return;

        if (top) {
            // Each slot uses its own ad unit id from string resources, and the loader hands each
            // arriving ad to that slot's setter.
            AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(StringIds.topNativeAdUnitId))
                    .forNativeAd(this::setTopNativeAd)
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(StringIds.bottomNativeAdUnitId))
                    .forNativeAd(this::setBottomNativeAd)
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The size must be set before loadAd; it is recomputed on each call from the container or
     * window width.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getBannerAdSize();
        bannerAdView.setAdSize(adSize);
        bannerAdView.loadAd(adRequest);
    }

    /**
     * A successful load keeps the ad for showInterstitialAd; a failed one leaves the field null,
     * so showInterstitialAd returns false. After each show, or each failed show,
     * showInterstitialAd's callback loads the next one.
     */
    private void loadInterstitialAd() {
        if (adsEnabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, getString(StringIds.interstitialAdUnitId), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interAd) {
                            interstitialAd = interAd;
                            Log.i("ContentValues", "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.d("ContentValues", loadAdError.toString());
                            interstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Records a photo 1 capture; only RESULT_OK marks it selected, so after a cancel
     * checkPendingResult skips it.
     */
    private void onCameraResult(ActivityResult result) {
        pendingAction = 2;
        imageSelected = (result.getResultCode() == RESULT_OK);
    }

    /**
     * Same as onCameraResult for photo 2, with action 4.
     */
    private void onSecondCameraResult(ActivityResult result) {
        pendingAction = 4;
        imageSelected = (result.getResultCode() == RESULT_OK);
    }

    /**
     * loadImageWithGlide only posts a runnable, so the first catch sees failures of posting, not
     * of decoding. The fallback resolves the URI to a file path and loads it through
     * loadScaledBitmap; if that also throws, Glide is tried once more, and anything thrown by that
     * call leaves this method.
     */
    private void processPickedImage(Uri uri, final int photoNum) {
        clearPendingState();

        try {
            loadImageWithGlide(uri, photoNum);
        } catch (Throwable t1) {
            try {
                File externalFile = new File(PathUtils.getPath(this, uri));
                Uri fileUri = Uri.fromFile(externalFile);
                loadScaledBitmap(fileUri, photoNum);
            } catch (Throwable t2) {
                loadImageWithGlide(uri, photoNum);
            }
        }
    }



    /**
     * Decodes into a square box of the current cap, e.g. 1756 by 1756, writes it as bad.jpg in the
     * app's pictures directory, then builds the texture from that file.
     */
    private void loadScaledBitmap(Uri uri, final int photoNumber) throws IOException {
        Bitmap bitmap;

        if (photoNumber == 1) {
            bitmap = ImageLoader.loadScaled(this, uri, maxImageWidth, maxImageWidth);
        } else {
            bitmap = ImageLoader.loadScaled(this, uri, maxImageHeight, maxImageHeight);
        }

        final File photoFile = new File(Links.getDirectory(this, Environment.DIRECTORY_PICTURES), "bad.jpg");
        Links.prepareFile(photoFile);

        saveBitmapToFile(bitmap, photoFile);

        // Texture creation and disposal need the GL context, so they run in the posted runnable;
        // the bitmap is recycled there, after the texture has been read from the file.
        gameFragment.postToGl(new Runnable() {
            @Override
            public void run() {
                if (loadedTexture != null) {
                    loadedTexture.dispose();
                    loadedTexture = null;
                }

                try {
                    loadedTexture = new Texture(new FileHandle(Links.getDirectory(AndroidLauncher.this, Environment.DIRECTORY_PICTURES).toString() + "/bad.jpg"));

                    gameFragment.getGame().setTexture(loadedTexture, photoNumber);
                } catch (Throwable t) {
                    // If loading from the path string fails, the same file is tried through its
                    // File handle.
                    loadedTexture = new Texture(new FileHandle(photoFile));

                    gameFragment.getGame().setTexture(loadedTexture, photoNumber);
                }

                bitmap.recycle();
            }
        });
    }
    /**
     * Every step, including the blocking futureTarget.get(), runs in the posted runnable, so the
     * caller returns at once. centerInside fits the image into a square of 80% of maxImageWidth
     * without cropping, e.g. 1756 * 0.8 = 1404 px.
     */
    private void loadImageWithGlide(final Uri photoUri, final int photoNumber) {
        gameFragment.postToGl(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = null;

                    RequestOptions requestOptions = new RequestOptions().centerInside();
                    FutureTarget<Bitmap> futureTarget = Glide.with(AndroidLauncher.this).asBitmap().load(photoUri)
                            .apply(requestOptions)
                            .submit((int) (maxImageWidth * 0.8f), (int) (maxImageWidth * 0.8f));

                    try {
                        // On failure bitmap stays null; saveBitmapToFile then throws on compress
                        // twice and returns false, which leads to the toast below.
                        bitmap = futureTarget.get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    File photoFile = new File(Links.getDirectory(AndroidLauncher.this, Environment.DIRECTORY_PICTURES), "bad.jpg");

                    Links.prepareFile(photoFile);
                    saveBitmapToFile(bitmap, photoFile);
                    // Only this call's result decides whether a texture is built.
                    boolean hasSaved = saveBitmapToFile(bitmap, photoFile);
                    if (hasSaved) {
                        // Dispose before building the replacement so two textures never hold GPU
                        // memory at once; a photo that fails leaves the current one in use.
                        if (loadedTexture != null) {
                            loadedTexture.dispose();
                            loadedTexture = null;
                        }

                        try {
                            loadedTexture = new Texture(new FileHandle(Links.getDirectory(AndroidLauncher.this, Environment.DIRECTORY_PICTURES).toString() + "/bad.jpg"));
                            gameFragment.getGame().setTexture(loadedTexture, photoNumber);
                        } catch (Throwable t) {
                            loadedTexture = new Texture(new FileHandle(photoFile));
                            gameFragment.getGame().setTexture(loadedTexture, photoNumber);
                        }

                    } else {
                        showToast(
                                "This photo cannot be used. Please choose another photo !");
                    }
                    try {
                        // Clearing the target hands the bitmap back to Glide; the texture was
                        // built from the file, so it does not depend on the bitmap.
                        Glide.with(AndroidLauncher.this).clear(futureTarget);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Needs API 29, because RELATIVE_PATH is a Q column; saveBitmapAsUri calls it only from Q on.
     * Only the file's name is used: the image becomes a new MediaStore entry in a subfolder of
     * Pictures at JPEG quality 90, and its content URI is returned.
     */
    private Uri saveBitmapToMediaStore(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String mimeType, File file) throws IOException {
        String relativeLocation = Environment.DIRECTORY_PICTURES + "/Sharingan";
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, relativeLocation);
        final ContentResolver resolver = context.getContentResolver();
        OutputStream stream = null;
        Uri uri = null;
        try {
            final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            uri = resolver.insert(contentUri, contentValues);
            stream = resolver.openOutputStream(uri);
            bitmap.compress(format, 90, stream);
        } catch (IOException e) {
            if (uri != null) {
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(uri, null, null);
            }
            throw e;
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        return uri;
    }


    /**
     * Same flow as loadImageWithGlide, but reads the camera temp file with a 90% box, e.g. 1756 *
     * 0.9 = 1580 px. The temp file is deleted after the texture step whether or not decoding
     * worked. The outer catch covers only failures of posting. Every capture reuses the temp file,
     * so its last-modified time keys Glide's caches.
     */
    private void loadImageFromCamera(final int photoNumber) {
        clearPendingState();

        // The temp file is read inside the runnable and deleted there, or deleted in the catch
        // below if posting fails.
        File tempFile = cameraHelper.getTempFile();
        try {
            gameFragment.postToGl(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap;
                    RequestOptions requestOptions = new RequestOptions().centerInside();
                    FutureTarget<Bitmap> futureTarget = Glide.with(AndroidLauncher.this).asBitmap().load(tempFile)
                            .signature(new ObjectKey(tempFile.lastModified()))
                            .apply(requestOptions)
                            .submit((int) (maxImageWidth * 0.9f), (int) (maxImageWidth * 0.9f));

                    try {
                        bitmap = futureTarget.get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        bitmap = null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        bitmap = null;
                    }

                    File photoFile = new File(Links.getDirectory(AndroidLauncher.this, Environment.DIRECTORY_PICTURES), "bad.jpg");
                    Links.prepareFile(photoFile);

                    // A null bitmap from a failed decode makes saveBitmapToFile return false, so
                    // the toast is shown and the current texture is kept.
                    if (saveBitmapToFile(bitmap, photoFile)) {
                        if (loadedTexture != null) {
                            loadedTexture.dispose();
                            loadedTexture = null;
                        }

                        try {
                            loadedTexture = new Texture(new FileHandle(Links.getDirectory(AndroidLauncher.this, Environment.DIRECTORY_PICTURES).toString() + "/bad.jpg"));
                            gameFragment.getGame().setTexture(loadedTexture, photoNumber);
                        } catch (Throwable e) {
                            try {
                                loadedTexture = new Texture(new FileHandle(photoFile));
                                gameFragment.getGame().setTexture(loadedTexture, photoNumber);
                            } catch (Throwable t) {
                                // If both texture attempts fail, loadedTexture stays null, because
                                // the old one was already disposed.
                                t.printStackTrace();
                            }
                        }
                    } else {
                        showToast("This photo cannot be used. Please choose another photo !");
                    }

                    try {
                        cameraHelper.getTempFile().delete();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null) {
                        // Recycled before the target is cleared.
                        bitmap.recycle();
                    }
                    try {
                        Glide.with(AndroidLauncher.this).clear(futureTarget);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            try {
                // The runnable never ran, so the temp file is removed here instead.
                cameraHelper.getTempFile().delete();
            } catch (Throwable t) {
                t.printStackTrace();
            }
            e.printStackTrace();
        }
    }



    /**
     * Tries three sources for a bitmap: the small "data" bitmap that capture intents return in
     * their extras, the file behind the data URI via ImageLoader, and a direct decode of the URI
     * path shrunk to a Links.thumbSize square. The first source throws only when getExtras() is
     * null; a missing parcelable leaves thumbnail null. The result is written as e.jpg through
     * saveBitmapAsUri, where a null bitmap throws; checkPendingResult catches that.
     */
    private void handleIntentData(Intent data) {
        clearPendingState();
        Bitmap thumbnail;
        try {
            Bundle extras = data.getExtras();
            thumbnail = extras.getParcelable("data");
        } catch (Throwable t1) {
            try {
                File externalFile = new File(PathUtils.getPath(this, data.getData()));
                thumbnail = ImageLoader.loadFile(this, externalFile);
            } catch (Throwable t2) {
                try {
                    Bitmap b = BitmapFactory.decodeFile(data.getData().getPath());
                    thumbnail = ThumbnailUtils.extractThumbnail(b, Links.thumbSize, Links.thumbSize);
                } catch (Throwable t3) {
                    showToast("Your image-gallery app doesn't support this feature");
                    thumbnail = null;
                }
            }
        }

        File outputFile = new File(getFilesDir(), "e.jpg");
        saveBitmapAsUri(thumbnail, outputFile);

        // Recycled only after saving, since compress reads the pixels.
        if (thumbnail != null) {
            thumbnail.recycle();
        }

        gameFragment.postToGl(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    /**
     * Below API 29 the bitmap is written straight to the given file at JPEG quality 90, and the
     * method returns null on every path. From 29 on it goes to the MediaStore and returns the new
     * entry's URI, or null on an IOException.
     */
    public Uri saveBitmapAsUri(Bitmap bitmap, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            OutputStream fOutputStream = null;
            try {
                fOutputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
            } catch (Throwable t) {
                // After a failure the file is deleted and the write retried once; even a
                // successful retry returns null.
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    if (fOutputStream != null)
                        fOutputStream.close();
                    fOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fOutputStream != null) {
                            fOutputStream.flush();
                            fOutputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
            try {
                fOutputStream.flush();
                fOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                return saveBitmapToMediaStore(this, bitmap, Bitmap.CompressFormat.JPEG, "image/jpeg", file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * On any failure the stream is closed, the file deleted and the write retried once. A failed
     * close or open or a null bitmap on the retry returns false; other retry exceptions propagate
     * after the stream is closed. The boolean from compress is not checked, so true only means
     * nothing was thrown.
     */
    public boolean saveBitmapToFile(Bitmap bitmap, File outputFile) {
        OutputStream fOutputStream = null;
        try {
            fOutputStream = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
        } catch (Throwable t) {
            try {
                if (outputFile.exists()) {
                    outputFile.delete();
                }
                try {
                    if (fOutputStream != null)
                        fOutputStream.close();
                    fOutputStream = new FileOutputStream(outputFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream);
                } catch (IOException | NullPointerException e) {
                    e.printStackTrace();
                    return false;
                }
            } finally {
                try {
                    if (fOutputStream != null) {
                        fOutputStream.flush();
                        fOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The finally above has already flushed and closed the retried stream.
            return true;
        }
        // The first write succeeded; a failed flush or close here is only logged, and true is
        // still returned.
        try {
            fOutputStream.flush();
            fOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Runs only when the fragment exists, a selection is pending and the game's mode is neither
     * Haireyes.Ty.F nor null. Otherwise imageSelected stays set and a later call retries.
     * pendingAction is reset before dispatch, so a failing load is not replayed on the next
     * resume.
     */
    private void checkPendingResult() {
        if (gameFragment != null) {
            if (imageSelected && gameFragment.getGame().getMode() != Haireyes.Ty.F) {
                if (gameFragment.getGame().getMode() != null) {
                    // Cleared before dispatch, so a later call from onResume, preload or
                    // onMenuShown does not load the same photo again.
                    imageSelected = false;

                    if (pendingAction == 1) {
                        pendingAction = 0;
                        processPickedImage(pendingUri, 1);
                    } else if (pendingAction == 2) {
                        pendingAction = 0;
                        loadImageFromCamera(1);
                    } else if (pendingAction == 3) {
                        pendingAction = 0;
                        processPickedImage(pendingUri, 2);
                    } else if (pendingAction == 4) {
                        pendingAction = 0;
                        loadImageFromCamera(2);
                    } else if (pendingAction == 5) {
                        pendingAction = 0;
                        // handleIntentData throws when its bitmap is null, so the throw is caught
                        // and logged here.
                        try {
                            handleIntentData(pendingIntent);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    } else {
                        // Any other code, including 0, only logs; imageSelected is already false,
                        // so the selection is dropped.
                        Log.e("onActivityResult", "");
                    }
                }
            }
        }
    }

    /**
     * Builds every dialog up front, so openStep, showPromoDialog and onRateClicked only call
     * show(); the cameraHelper override feeds the helper's pending flag into imageSelected.
     */
    private void initHelpers() {
            ratingDialog = new RatingDialog(this);
            detectEyesDialog = new DetectEyesDialog(this);
            setSizeDialog = new SetSizeDialog(this);
            locateLidsDialog = new LocateLibsDialog(this);
            exitPromptDialog = new CreditDialog(this);
            enjoyDialog = new EnjoyDialog(this);
            cropImageDialog = new CropImageDialog(this);
            paintDialog = new PaintDialog(this);
            threeStepEnjoyDialog = new ThreeStepEnjoyDialog(this);
            promoDialog = new MoreAppsDialog(this);

        cameraHelper = new CameraHelper(this) {
                @Override
                public void setPendingFlag(boolean pending) {
                    imageSelected = pending;
                }
            };
    }

    /**
     * The body is empty, so the banner handler and the three loaders that call it change no state
     * through it; checkPendingResult resets imageSelected and pendingAction itself.
     */
    private void clearPendingState() {
    }

    /**
     * 333 matches the request made in checkPermission. Defaults are 0
     * (PERMISSION_GRANTED), so a permission missing from the result counts as granted. From API 33
     * on, only CAMERA is judged. Which toast shows depends on the ActivityCompat.shouldShowRequestPermissionRationale check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes only reach super.
        if (requestCode == 333) {
            Map<String, Integer> perms = new HashMap<>();
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            // WRITE_EXTERNAL_STORAGE is only requested below API 33, so it is only seeded there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                }

                // An empty grantResults, as when the request is cancelled, shows no toast.
                // permissions and grantResults are parallel arrays, so each result overwrites its
                // default.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (!(perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                            // shouldShowRequestPermissionRationale is true after an ordinary
                            // denial and false once the user chose not to be asked again, so the
                            // second toast points to the system settings.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.CAMERA)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showToast("Not permissions enough. Restart app and choose again!!");
                            } else {
                                showToast("Enable permissions in Settings/Apps/FoxEyes");
                            }
                        }
                    } else {
                        // Below API 33 all three must be granted; e.g. CAMERA granted but READ
                        // denied still shows a toast.
                        if (!(perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.CAMERA)
                                    || ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                showToast("Not permissions enough. Restart app and choose again!!");
                            } else {
                                showToast("Enable permissions in Settings/Apps/FoxEyes");
                            }
                        }

                    }


                }
            }

            else if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                if (!(perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ))
                {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CAMERA)
                            || ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    {
                        showToast("Not permissions enough. Restart app and choose again!!");
                    } else {
                        showToast("Enable permissions in Settings/Apps/FoxEyes");
                    }
                }
            }
        }
    }

    /**
     * Goes back to 0 when checkPendingResult dispatches or a picker is cancelled.
     */
    @Override
    public int getPendingAction() {
        return pendingAction;
    }

    /**
     * System.exit ends the process at once, so onPause and onDestroy do not run.
     */
    @Override
    public void exitApp() {
        System.exit(0);
    }

    /**
     * Gdx.app.exit() from the game ends up here.
     */
    @Override
    public void exit() {
        exitApp();
    }

    /**
     * True enters fullscreen through FullscreenHelper and false leaves it.
     */
    @Override
    public void setReady(boolean enable) {
        if (enable)
            FullscreenHelper.enable(this);
        else
            FullscreenHelper.disable(this);
    }

    /**
     * From API 23 permissions are asked for at runtime; below that, install-time grants apply and
     * true is returned. False is returned as soon as a request goes out, so the caller must wait
     * for onRequestPermissionsResult; e.g. on API 30 with only CAMERA granted, WRITE and READ are
     * requested and false is returned.
     */
    @Override
    public boolean checkPermission(int cameraNum) {
        if (getSdkVersion() > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int perm1 = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            int perm2 = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            List<String> listPermissionsNeeded = new ArrayList<String>();

            if (perm1 != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (perm2 != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    int perm3 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (perm3 != PackageManager.PERMISSION_GRANTED) {
                        listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            }

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded
                        .toArray(new String[listPermissionsNeeded.size()]), 333);
                return false;
            }
        }

        return true;
    }

    /**
     * runOnUiThread lets the game call this from any thread. Ids 1, 2, 3 and 5 and ids 4, 11, 12
     * and 13 are tested in two chains; each id matches at most one dialog, any other id shows
     * nothing, and exceptions from show() are logged.
     */
    @Override
    public void openStep(final int dialogId) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (dialogId == 1) {
                        detectEyesDialog.show();
                    } else if (dialogId == 2) {
                        setSizeDialog.show();
                    } else if (dialogId == 3) {
                        locateLidsDialog.show();
                    } else if (dialogId == 5) {
                        enjoyDialog.show();
                    }

                    if (dialogId == 11) {
                        cropImageDialog.show();
                    } else if (dialogId == 12) {
                        paintDialog.show();
                    } else if (dialogId == 13) {
                        threeStepEnjoyDialog.show();
                    } else if (dialogId == 4) {
                        exitPromptDialog.show();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * With ads on, returns the adaptive banner's pixel height, or 90 if that is 10 or less, or 80
     * dp in pixels if sizing throws (e.g. 80 * 2.75 = 220). With ads off it returns 5.
     */
    @Override
    public int getBannerHeight() {
        if (adsEnabled) {
            int height = 0;

            try {
                height = getBannerAdSize().getHeightInPixels(this);
            } catch ( Throwable t ) {
                return (int) (80 * getScreenDensity());
            }

            return (height > 10 ? height : 90);
        }

        return 5;
    }

    /**
     * Picks a square cap from the heap limit in MB, using the memory class below API 26 and
     * maxMemory otherwise. Up to 30 MB gives 512, up to 40 gives 750, up to 60 gives 1024, up to
     * 90 gives 1280, up to 150 gives 1756, and more gives 2047; e.g. 128 MB gives 1756, and any
     * throw sets 1024. Both caps are overwritten, which can raise them again after limitImageSize
     * lowered them; the width is returned.
     */
    @Override
    public int getImageSizeLimit() {
        int maxMemory;

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

                if (am != null)
                    maxMemory = am.getMemoryClass();
                else
                    maxMemory = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
            } else {
                maxMemory = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
            }

            if (maxMemory <= 90) {
                if (maxMemory <= 30) {
                    maxImageWidth = 512;
                    maxImageHeight = 512;
                } else if (maxMemory <= 40) {
                    maxImageWidth = 750;
                    maxImageHeight = 750;
                } else if (maxMemory <= 60) {
                    maxImageWidth = 1024;
                    maxImageHeight = 1024;
                } else {
                    maxImageWidth = 1280;
                    maxImageHeight = 1280;
                }
            } else if (maxMemory <= 150) {
                maxImageWidth = 1756;
                maxImageHeight = 1756;
            } else {
                maxImageWidth = 2047;
                maxImageHeight = 2047;
            }

        } catch (Throwable t) {
            maxImageWidth = maxImageHeight = 1024;
        }

        return maxImageWidth;
    }

    /**
     * limitImageSize runs first so its caps apply to the photo about to be loaded. If starting the
     * camera throws, openGallery is used instead and the user is told.
     */
    @Override
    public void pickImage(int source, int mode) {
        limitImageSize();

        // Mode 1 with source 1 opens the gallery for photo 1; mode 2 with source 1 calls launch(2)
        // without a fallback. Any other mode does nothing.
        if (mode == 1) {
            if (source == 1) {
                cameraHelper.openGallery(1);
            } else {
                try {
                    cameraHelper.launch(3);
                } catch (Throwable t) {
                    cameraHelper.openGallery(1);
                    showToast("Security Policy Prevents Use of Camera !");
                }
            }
        } else if (mode == 2) {
            if (source == 1) {
                cameraHelper.launch(2);
            } else {
                try {
                    cameraHelper.launch(4);
                } catch (Throwable t) {
                    cameraHelper.openGallery(2);
                    showToast("Security Policy Prevents Use of Camera !");
                }
            }
        }
    }


    /**
     * Lets the game trigger loading of a recorded selection itself, in addition to onResume and
     * onMenuShown.
     */
    @Override
    public void preload() {
        checkPendingResult();
    }

    /**
     * The game's mode is set once the menu shows, so a photo held back until then is loaded now.
     */
    @Override
    public void onMenuShown() {
        checkPendingResult();
    }

    @Override
    public void onScreenTouched() {
    }

    /**
     * FEATURE_CAMERA_ANY counts front, back and external cameras alike.
     */
    @Override
    public boolean isCameraAvailable() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * The no-title feature and fullscreen flags are set before super.onCreate and before any
     * content view, as requestWindowFeature requires. Consent is requested first; setupLayout then
     * reads adsEnabled and builds the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().getDecorView();
        super.onCreate(savedInstanceState);

        requestConsentInfo();
        setupLayout(savedInstanceState);
    }

    /**
     * Releases the banner and both native ads.
     */
    @Override
    protected void onDestroy() {
        if (bannerAdView != null)
            bannerAdView.destroy();
        if (topNativeAd != null)
            topNativeAd.destroy();
        if (bottomNativeAd != null)
            bottomNativeAd.destroy();

        super.onDestroy();
    }

    /**
     * Pauses the banner while the activity is not in the foreground; onResume resumes it.
     */
    @Override
    protected void onPause() {
        if (bannerAdView != null)
            bannerAdView.pause();

        super.onPause();
    }


    /**
     * Coming back from a picker or the camera resumes the activity, so a selection recorded by a
     * launcher callback is loaded here if the game's mode allows it. A NullPointerException from
     * that path becomes the "photo cannot be used" toast; other exceptions are not caught.
     */
    @Override
    protected void onResume() {
        if (bannerAdView != null)
            bannerAdView.resume();

        super.onResume();

        try {
            checkPendingResult();
        } catch (NullPointerException ex) {
            showToast("This photo cannot be used. Please choose another photo !");
        }
    }

    @Override
    public boolean isImageReady() {
        return imageSelected;
    }

    @Override
    public void showPromoDialog() {
        runOnUiThread (new Runnable() {
            @Override
            public void run() {

                    promoDialog.show();

            }});
    }

    /**
     * Posts to the UI thread, because callers include the loaders' GL runnables.
     */
    @Override
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText( AndroidLauncher.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Reads AdConfig.isEnabled on each call, separately from the adsEnabled flag read once at
     * startup.
     */
    @Override
    public boolean isAdsAllowed()
    {
        return AdConfig.isEnabled(this);
    }
    /**
     * Ignored when ads are off; otherwise bannerHandler applies the change on its looper.
     */
    @Override
    public void setBannerVisible(boolean visible) {
        if (adsEnabled)
            bannerHandler.sendEmptyMessage(visible ? 1 : 0);
    }
    /**
     * Returns whether an ad is held at call time, before the message is handled; e.g. hiding a
     * loaded ad returns true, and the handler then destroys it and starts loading a new one.
     */
    @Override
    public boolean requestTopNativeAd(boolean show) {
        topNativeHandler.sendEmptyMessage(show ? 1 : 0);

        return (topNativeAd != null);
    }

    /**
     * Bottom-slot twin of requestTopNativeAd.
     */
    @Override
    public boolean requestBottomNativeAd(boolean show) {
        bottomNativeHandler.sendEmptyMessage(show ? 1 : 0);

        return (bottomNativeAd != null);
    }
    /**
     * Returns true once the show is scheduled on the UI thread, not once it appears. The callback
     * is attached before show; dismissal or a failed show clears the field and loads the next ad,
     * so further calls return false until that load finishes.
     */
    @Override
    public boolean showInterstitialAd() {
        if (adsEnabled && (interstitialAd != null)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.setFullScreenContentCallback(
                            new FullScreenContentCallback() {

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    Log.d("ContentValues", "Ad dismissed fullscreen content.");
                                    interstitialAd = null;
                                    loadInterstitialAd();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    Log.e("ContentValues", "Ad failed to show fullscreen content.");
                                    interstitialAd = null;
                                    loadInterstitialAd();


                                }

                                @Override
                                public void onAdClicked() {
                                    Log.d("ContentValues", "Ad was clicked.");
                                }

                            });

                    interstitialAd.show(AndroidLauncher.this);
                }
            });

            return true;
        }

        return false;
    }
    /**
     * The same directory in which the loaders write bad.jpg.
     */
    @Override
    public  String getPicturesDirectory()
    {
        return Links.getDirectory(this, Environment.DIRECTORY_PICTURES).toString();
    }

    /**
     * Passes the region and flip flags to DisplayHelper.saveRegion unchanged.
     */
    @Override
    public void drawDesign(int x, int y, int w, int h, boolean flipX, boolean flipY) {
        DisplayHelper.saveRegion(this, x, y, w, h, flipX, flipY);
    }

    @Override
    public void drawDesignAlt(int x, int y, int w, int h, boolean flipX, boolean flipY) {
    }

    /**
     * True shows the rating dialog. False opens the developer's store page.
     */
    @Override
    public void onRateClicked(boolean rate) {
        if(rate) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AndroidLauncher.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ratingDialog.show();
                        }
                    });

                }
            });

        } else {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"));
            startActivity(intent);
        }

    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity starts. A picked URI records action 1 for photo 1; a cancel clears both the
     * action and the selection. Loading waits for checkPendingResult.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {

        @Override
        public void onActivityResult(Uri result) {
            if (result != null) {
                pendingAction = 1;
                imageSelected = true;
                pendingUri = result;

                Toast.makeText(AndroidLauncher.this, "1 image Selected",
                        Toast.LENGTH_SHORT).show();
            } else {
                pendingAction = 0;
                imageSelected = false;
                Toast.makeText(AndroidLauncher.this, "No image Selected",
                        Toast.LENGTH_SHORT).show();
            }
        }
    });

    /**
     * Only records action 2; the captured image is read later from cameraHelper's temp file in
     * loadImageFromCamera.
     */
    public ActivityResultLauncher<Intent> cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onCameraResult(result);
    });

    /**
     * Same as photoPickerLauncher, but records action 3, which loads into photo 2.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> secondPhotoPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {

        @Override
        public void onActivityResult(Uri result) {
            if (result != null) {
                pendingAction = 3;
                imageSelected = true;
                pendingUri = result;

                Toast.makeText(AndroidLauncher.this, "1 image Selected",
                        Toast.LENGTH_SHORT).show();
            } else {
                pendingAction = 0;
                imageSelected = false;
                Toast.makeText(AndroidLauncher.this, "No image Selected",
                        Toast.LENGTH_SHORT).show();
            }
        }
    });


    /**
     * Records action 4 for a photo 2 capture through onSecondCameraResult.
     */
    public ActivityResultLauncher<Intent> secondCameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        onSecondCameraResult(result);
    });

}
