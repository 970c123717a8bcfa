/*
 * Scores camera preview sizes and places the chosen one so it covers the target view. Each size is
 * scale-cropped to cover the view; the overflow is centred and cut evenly from both sides.
 */
package unnamed;

import com.journeyapps.barcodescanner.Size;
import com.journeyapps.barcodescanner.camera.PreviewScalingStrategy;

import android.graphics.Rect;
import android.util.Log;

public class PreviewFitStrategy extends PreviewScalingStrategy {
  private static final String TAG = "cg";

  @Override
  protected float getScore( Size src, Size dest ) {
    if( src.width <= 0 || src.height <= 0 ) {
      return 0;
    }
    Size scaled = src.scaleCrop( dest );
    float scaleX = scaled.width * 1f / src.width;
    // Upscaling is penalised: a factor of 2 scores about 0.47, not 0.5. A downscale keeps its
    // factor as its score.
    if( scaleX > 1 ) {
      scaleX = (float) Math.pow(1f / scaleX, 1.1);
    }
    float blankFraction = ( (scaled.width * 1f / dest.width) +
        (scaled.height * 1f / dest.height) );
    float blankFractionScore = 1f / blankFraction / blankFraction;
    return scaleX * blankFractionScore;
  }

  @Override
  public Rect scalePreview( Size src, Size dest ) {
    Size scaled = src.scaleCrop( dest );
    Log.i( TAG, "Preview: " + src + "; Scaled: " + scaled + "; Want: " + dest );

    // Example: scaled 1200x900 into 1000x900 gives dx 100, so the rect runs from -100 to 1100
    // horizontally.
    int dx = (scaled.width - dest.width) / 2;
    int dy = (scaled.height - dest.height) / 2;

    return new Rect( -dx, -dy, scaled.width - dx, scaled.height - dy );
  }
}
