package b.a.a;

/**
 * Holder of the app settings ({@link g_2}): {@link #b()} gives the single instance,
 * {@link #a(g_2)} applies a settings object.
 */
public class f_2 {
    private static f_2 instance;

    private g_2 settings;

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static f_2 b() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /**
     * Replaces any settings applied earlier.
     */
    public void a(g_2 settings) {
        this.settings = settings;
    }
}
