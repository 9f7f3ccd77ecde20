package assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

/**
 * libGDX's AssetErrorListener, whose error() is called onError() here.
 */
public interface AssetLoadListener extends AssetErrorListener {

    void onError(AssetLoadEvent e, Throwable t);

    @Override
    default void error(AssetDescriptor asset, Throwable throwable) {
        onError(new AssetLoadEvent(asset), throwable);
    }
}
