package com.qualcomm.qti.snpe;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int snpe_name = 0;
    }
}
