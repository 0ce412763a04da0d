package com.github.ag.floatingactionmenu;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int enlarge = 2130771998;
        public static int fade_and_translate = 2130771999;
        public static int shrink = 2130772027;

        private anim() {
        }
    }

    public static final class attr {
        public static int background_color = 2130968685;
        public static int color = 2130968921;
        public static int fab_color = 2130969226;
        public static int fab_drawable = 2130969227;
        public static int fab_title = 2130969228;
        public static int options_color = 2130969685;
        public static int options_menu = 2130969686;
        public static int src = 2130969926;

        private attr() {
        }
    }

    public static final class color {
        public static int colorAccent = 2131099729;
        public static int colorPrimary = 2131099763;
        public static int colorPrimaryDark = 2131099766;
        public static int colorWhiteBackground = 2131099780;
        public static int colorWindowBackground = 2131099787;
        public static int fabCardBackground = 2131099867;
        public static int fabMenuTint = 2131099868;
        public static int fabTextColor = 2131099869;
        public static int fabTint = 2131099870;
        public static int green_fab = 2131100111;

        private color() {
        }
    }

    public static final class drawable {
        public static int card_bg = 2131230909;
        public static int fab_add = 2131230969;
        public static int ic_fab_baseline_close_24 = 2131231060;
        public static int ic_message_text_square_01 = 2131231098;

        private drawable() {
        }
    }

    public static final class font {
        public static int bold = 2131296256;
        public static int regular = 2131296269;
        public static int semi_bold = 2131296270;

        private font() {
        }
    }

    public static final class id {
        public static int mega_fab = 2131428142;
        public static int mini_fab = 2131428155;
        public static int title_card = 2131428500;
        public static int title_text = 2131428502;

        private id() {
        }
    }

    public static final class layout {
        public static int fab_options = 2131624058;
        public static int fab_with_label = 2131624059;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2132017208;
        public static int fab_1 = 2132017392;

        private string() {
        }
    }

    public static final class style {
        public static int App_Custom_FloatingActionButton = 2132082701;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] FabWithTitleView = {2130969226, 2130969227, 2130969228};
        public static int FabWithTitleView_fab_color = 0;
        public static int FabWithTitleView_fab_drawable = 1;
        public static int FabWithTitleView_fab_title = 2;
        public static int[] OptionsFabLayout = {2130968685, 2130968921, 2130969685, 2130969686, 2130969926};
        public static int OptionsFabLayout_background_color = 0;
        public static int OptionsFabLayout_color = 1;
        public static int OptionsFabLayout_options_color = 2;
        public static int OptionsFabLayout_options_menu = 3;
        public static int OptionsFabLayout_src = 4;

        private styleable() {
        }
    }
}
