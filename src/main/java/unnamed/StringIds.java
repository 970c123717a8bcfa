package unnamed;

public final class StringIds {
    public static final int textResId = 2131887202;
}
