package unnamed;

import com.norrono.driver.R;

/**
 * The screen transitions: none when a screen is not put on the back stack, else sliding in
 * vertically or horizontally.
 */
public final class AnimationIds {
    public static final int ENTER_DEFAULT = 0;
    public static final int EXIT_DEFAULT = 0;
    public static final int ENTER_VERTICAL = R.anim.slide_in_bottom;
    public static final int EXIT_VERTICAL = R.anim.slide_out_bottom;
    public static final int ENTER_HORIZONTAL = R.anim.slide_in_end;
    public static final int EXIT_HORIZONTAL = R.anim.slide_out_end;
}
