package app.shaders;

/**
 * What the game asks of its host (AndroidLauncher on Android).
 */
public interface GameListener {

    int getPendingAction();

    void exitApp();

    void setReady(boolean ready);

    boolean checkPermission(int cameraNum);

    void openStep(int dialogId);

    int getSdkVersion();

    int getBannerHeight();

    int getImageSizeLimit();

    /**
     * @param source 1 gallery, 2 camera
     * @param mode   Layout.mode: 1 eyes, 2 hair
     */
    void pickImage(int source, int mode);

    void preload();

    boolean isImageReady();

    void showPromoDialog();

    void showToast(String message);

    boolean isAdsAllowed();

    void setBannerVisible(boolean visible);

    boolean requestTopNativeAd(boolean show);

    boolean requestBottomNativeAd(boolean show);

    boolean showInterstitialAd();

    String getPicturesDirectory();

    /**
     * Called while the export frame buffer is bound: reads that region of it.
     */
    void drawDesign(int x, int y, int w, int h, boolean flipX, boolean flipY);

    void drawDesignAlt(int x, int y, int w, int h, boolean flipX, boolean flipY);

    void onRateClicked(boolean rate);

    boolean isCameraAvailable();

    void onMenuShown();

    void onScreenTouched();
}
