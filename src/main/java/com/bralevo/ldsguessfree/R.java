package com.bralevo.ldsguessfree;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f050000;
        public static final int green=0x7f050001;
        public static final int grey=0x7f050002;
        public static final int red=0x7f050003;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bible_prophets=0x7f020001;
        public static final int bom_heroes=0x7f020002;
        public static final int childrens_songbook=0x7f020003;
        public static final int gospel_topics=0x7f020004;
        public static final int heading_final_score=0x7f020005;
        public static final int heading_topics=0x7f020006;
        public static final int hymns=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int large_icon=0x7f020009;
        public static final int latterday_leaders=0x7f02000a;
        public static final int play=0x7f02000b;
        public static final int random=0x7f02000c;
        public static final int replay=0x7f02000d;
        public static final int small_icon=0x7f02000e;
        public static final int standard_works=0x7f02000f;
        public static final int title_screen_image=0x7f020010;
        public static final int topics=0x7f020011;
    }
    public static final class id {
        public static final int button_back=0x7f0a0001;
        public static final int button_back_ready=0x7f0a0004;
        public static final int button_bible_prophets=0x7f0a000c;
        public static final int button_bom_heroes=0x7f0a000d;
        public static final int button_gospel_topics=0x7f0a0012;
        public static final int button_hymnns=0x7f0a0010;
        public static final int button_info=0x7f0a000b;
        public static final int button_latterday_leaders=0x7f0a000e;
        public static final int button_play=0x7f0a0006;
        public static final int button_random=0x7f0a0013;
        public static final int button_standard_works=0x7f0a000f;
        public static final int button_topics=0x7f0a0008;
        public static final int childrens_songbook=0x7f0a0011;
        public static final int image_topics=0x7f0a000a;
        public static final int scrollView=0x7f0a0009;
        public static final int text_ready=0x7f0a0003;
        public static final int text_score=0x7f0a0007;
        public static final int text_time=0x7f0a0002;
        public static final int text_words=0x7f0a0000;
        public static final int title_logo=0x7f0a0005;
    }
    public static final class layout {
        public static final int activity_game=0x7f030000;
        public static final int activity_get_ready=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_score=0x7f030003;
        public static final int activity_topics=0x7f030004;
    }
    public static final class menu {
        public static final int game=0x7f090000;
        public static final int get_ready=0x7f090001;
        public static final int main=0x7f090002;
        public static final int score=0x7f090003;
        public static final int topics=0x7f090004;
    }
    public static final class raw {
        public static final int buttonpush=0x7f040000;
        public static final int correct=0x7f040001;
        public static final int countdown=0x7f040002;
        public static final int finish=0x7f040003;
        public static final int incorrect=0x7f040004;
    }
    public static final class string {
        public static final int action_settings=0x7f070000;
        public static final int app_name=0x7f070001;
        public static final int hello_world=0x7f070002;
        public static final int title_activity_game=0x7f070003;
        public static final int title_activity_get_ready=0x7f070004;
        public static final int title_activity_score=0x7f070005;
        public static final int title_activity_topics=0x7f070006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
