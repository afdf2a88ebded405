package com.lanletra.electrode.util.logging;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131951715; // 0x7f130063

        private string() {
        }
    }
}
