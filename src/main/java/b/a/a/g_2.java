package b.a.a;

/**
 * App settings as applied at start-up by {@code MyApplicetion.initSettings()}; built with
 * {@link b_2} (the app sets no option, so the build gives the defaults) and handed to
 * {@link f_2#a(g_2)}.
 */
public class g_2 {

    /**
     * Builder of {@link g_2}; {@link #a()} builds.
     */
    public static class b_2 {

        /**
         * Each call gives a new g_2; the builder holds no options to copy.
         */
        public g_2 a() {
            return new g_2();
        }
    }
}
