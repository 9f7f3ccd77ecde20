package assets;

import com.badlogic.gdx.assets.AssetDescriptor;

/**
 * libGDX's AssetDescriptor.
 */
public class AssetLoadEvent<T> extends AssetDescriptor<T> {

    public AssetLoadEvent(AssetDescriptor<T> descriptor) {
        super(descriptor.file, descriptor.type, descriptor.params);
    }
}
