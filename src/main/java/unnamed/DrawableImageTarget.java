package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageTarget extends ImageTargetBase<Drawable> {
    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Drawable resource) {
        this.view.setImageDrawable(resource);
    }
}
