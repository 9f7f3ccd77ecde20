package events;

import com.badlogic.gdx.assets.AssetDescriptor;

/**
 * assets.AssetLoadEvent (libGDX's AssetDescriptor), as the eye grids G/H/J name it.
 */
public class AssetLoadEvent<T> extends assets.AssetLoadEvent<T> {

    public AssetLoadEvent(AssetDescriptor<T> descriptor) {
        super(descriptor);
    }
}
