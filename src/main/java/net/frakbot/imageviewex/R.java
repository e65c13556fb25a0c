package net.frakbot.imageviewex;

public final class R {
    public static final class attr {
        public static final int adjustViewBounds = 0x7f010017;
        public static final int emptyDrawable = 0x7f010018;
        public static final int fillDirection = 0x7f010019;
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f020069;
    }
    public static final class id {
        public static final int horizontal = 0x7f0e000f;
        public static final int none = 0x7f0e0010;
        public static final int vertical = 0x7f0e0011;
    }
    public static final class string {
        public static final int app_name = 0x7f0a001d;
    }
    public static final class styleable {
        public static final int[] ImageViewEx = { 0x7f010017, 0x7f010018, 0x7f010019 };
        public static final int ImageViewEx_adjustViewBounds = 0;
        public static final int ImageViewEx_emptyDrawable = 1;
        public static final int ImageViewEx_fillDirection = 2;
    }
}
