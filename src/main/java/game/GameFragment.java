package game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

import app.shaders.GameListener;
import photo.smile.hair.eyes.Haireyes;

/**
 * Runs the game with the activity as its GameListener. A fragment restored by the FragmentManager
 * (no newInstance) makes its game for the activity it is attached to.
 */
public class GameFragment extends AndroidFragmentApplication {
    private Haireyes game;

    public static GameFragment newInstance(GameListener listener) {
        GameFragment fragment = new GameFragment();
        fragment.game = new Haireyes(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (game == null)
            game = new Haireyes((GameListener) getActivity());
        return initializeForView(game, new AndroidApplicationConfiguration());
    }

    /** Runs the runnable on the GL thread before the next frame. */
    public void postToGl(Runnable runnable) {
        postRunnable(runnable);
    }

    public Haireyes getGame() {
        return game;
    }
}
