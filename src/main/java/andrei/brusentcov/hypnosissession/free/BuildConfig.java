package andrei.brusentcov.hypnosissession.free;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
