package com.example.areameasure;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int blue=0x7f020000;
        public static final int button_background=0x7f020001;
        public static final int button_round=0x7f020002;
        public static final int gray=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int line=0x7f020005;
        public static final int piling=0x7f020006;
        public static final int self=0x7f020007;
        public static final int shape_text=0x7f020008;
        public static final int triangle=0x7f020009;
    }
    public static final class id {
        public static final int TextView2=0x7f060008;
        public static final int TextView3=0x7f060009;
        public static final int bmapView=0x7f06000d;
        public static final int button1=0x7f060004;
        public static final int button1_1=0x7f060005;
        public static final int button1_2=0x7f060006;
        public static final int button2=0x7f060007;
        public static final int circle=0x7f06000f;
        public static final int editText=0x7f060000;
        public static final int initialButton=0x7f060001;
        public static final int layout1=0x7f060002;
        public static final int layout2=0x7f060003;
        public static final int optionButton=0x7f06000c;
        public static final int setting=0x7f06000e;
        public static final int textView1=0x7f06000b;
        public static final int textView1Girth=0x7f06000a;
    }
    public static final class layout {
        public static final int initial_activity=0x7f030000;
        public static final int main_activity=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;

	    /** Application theme.
          */
        public static final int AppTheme=0x7f050001;
    }
}
