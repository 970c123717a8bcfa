package unnamed;

import com.norrono.driver.R;

public final class Colors {
    public static final int link_text = R.color.link_text;
}
