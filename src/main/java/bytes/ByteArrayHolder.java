/*
 * Wraps a non-null byte array as a Glide Resource whose reported size is the array's length;
 * recycle does nothing, so the array is never pooled or released through this holder.
 */
package bytes;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayHolder implements Resource<byte[]> {

    private final byte[] data;

    public ByteArrayHolder(final byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public void recycle() {
    }

    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }
}
