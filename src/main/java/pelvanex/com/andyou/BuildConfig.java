package pelvanex.com.andyou;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
