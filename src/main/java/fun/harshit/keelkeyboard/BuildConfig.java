package fun.harshit.keelkeyboard;

public final class BuildConfig {

    public static final String APPLICATION_ID = "com.example.keelkeyboard";
    public static final String BASE_URL = "https://api.example";

    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "0.3.1";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;
}
