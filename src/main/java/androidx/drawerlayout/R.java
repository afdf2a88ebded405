package androidx.drawerlayout;

public final class R {

    public static final class attr {
        public static final int drawerLayoutStyle = 2130968872;
        public static final int elevation = 2130968878;
    }

    public static final class dimen {
        public static final int def_drawer_elevation = 2131165348;
    }

    public static final class styleable {
        public static final int DrawerLayout_elevation = 0;
        public static final int[] DrawerLayout = {2130968878};
    }

    private R() {
    }
}
