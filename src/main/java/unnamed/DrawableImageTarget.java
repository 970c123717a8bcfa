/*
 * Glide target that displays each loaded Drawable by setting it directly on the wrapped ImageView.
 */
package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends ImageViewTarget<Drawable> {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Drawable resource) {
        this.view.setImageDrawable(resource);
    }
}
