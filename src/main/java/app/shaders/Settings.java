package app.shaders;

/**
 * The editor host's controls, implemented by screens.MainScreen.
 */
public interface Settings {

    void setMenuVisible(boolean show);

    void export(boolean exit, boolean reject);

    void runWithOption(int option);

    void refresh();

    void showWaitIcon(boolean show);
}
