// Stand-in for the shrunk name of com.bumptech.glide.request.RequestOptions.
package b3;

import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestOptions {
    /** centerInside(): the whole photo fits the submit box and is never scaled up. */
    public f_2 g() {
        centerInside();
        return this;
    }
}
