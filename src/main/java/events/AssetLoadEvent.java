package events;

import com.badlogic.gdx.assets.AssetDescriptor;

/**
 * libGDX's AssetDescriptor, as the eye grids G/H/J name it.
 */
public class AssetLoadEvent<T> extends AssetDescriptor<T> {

    public AssetLoadEvent(AssetDescriptor<T> descriptor) {
        super(descriptor.file, descriptor.type, descriptor.params);
    }
}
