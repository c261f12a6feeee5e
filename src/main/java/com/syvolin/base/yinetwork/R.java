package com.syvolin.base.yinetwork;

public final class R {

    public static final class string {
        public static int string_a = 2131890154;
        public static int string_b = 2131897379;
        public static int string_c = 2131898292;
        public static int string_d = 2131898293;
        public static int string_e = 2131898294;
        public static int string_f = 2131898295;
    }

    public static final class attr {
        public static int attr_a = 2130968633;
        public static int attr_b = 2130969237;
        public static int attr_c = 2130969239;
        public static int attr_d = 2130969240;
        public static int attr_e = 2130969242;
        public static int attr_f = 2130969243;
        public static int attr_g = 2130969244;
        public static int attr_h = 2130969245;
        public static int attr_i = 2130969247;
        public static int attr_j = 2130969248;
        public static int attr_k = 2130969249;
        public static int attr_l = 2130970177;
    }

    public static final class color {
        public static int color_a = 2131099726;
        public static int color_b = 2131100858;
        public static int color_c = 2131100859;
        public static int color_d = 2131100904;
        public static int color_e = 2131100905;
        public static int color_f = 2131100906;
        public static int color_g = 2131101257;
        public static int color_h = 2131101327;
        public static int color_i = 2131101419;
        public static int color_j = 2131101420;
        public static int color_k = 2131101504;
    }

    public static final class dimen {
        public static int dimen_a = 2131165311;
        public static int dimen_b = 2131165312;
        public static int dimen_c = 2131165313;
        public static int dimen_d = 2131165314;
        public static int dimen_e = 2131165315;
        public static int dimen_f = 2131165316;
        public static int dimen_g = 2131165317;
        public static int dimen_h = 2131166036;
        public static int dimen_i = 2131166037;
        public static int dimen_j = 2131166038;
        public static int dimen_k = 2131166039;
        public static int dimen_l = 2131166040;
        public static int dimen_m = 2131166041;
        public static int dimen_n = 2131166042;
        public static int dimen_o = 2131166043;
        public static int dimen_p = 2131166044;
        public static int dimen_q = 2131166045;
        public static int dimen_r = 2131166046;
        public static int dimen_s = 2131166047;
        public static int dimen_t = 2131166048;
        public static int dimen_u = 2131166049;
        public static int dimen_v = 2131166050;
    }

    public static final class drawable {
        public static int drawable_a = 2131233473;
        public static int drawable_b = 2131233474;
        public static int drawable_c = 2131235017;
        public static int drawable_d = 2131235018;
        public static int drawable_e = 2131235019;
        public static int drawable_f = 2131235020;
        public static int drawable_g = 2131235021;
        public static int drawable_h = 2131235022;
        public static int drawable_i = 2131235023;
        public static int drawable_j = 2131235024;
        public static int drawable_k = 2131235026;
        public static int drawable_l = 2131235027;
        public static int drawable_m = 2131235028;
        public static int drawable_n = 2131235029;
    }

    public static final class id {
        public static int id_a = 2131361820;
        public static int id_b = 2131361821;
        public static int id_c = 2131361822;
        public static int id_d = 2131361823;
        public static int id_e = 2131361824;
        public static int id_f = 2131361825;
        public static int id_g = 2131361826;
        public static int id_h = 2131361827;
        public static int id_i = 2131361828;
        public static int id_j = 2131361829;
        public static int id_k = 2131361830;
        public static int id_l = 2131361831;
        public static int id_m = 2131361832;
        public static int id_n = 2131361833;
        public static int id_o = 2131361834;
        public static int id_p = 2131361835;
        public static int id_q = 2131361836;
        public static int id_r = 2131361837;
        public static int id_s = 2131361838;
        public static int id_t = 2131361839;
        public static int id_u = 2131361840;
        public static int id_v = 2131361841;
        public static int id_w = 2131361842;
        public static int id_x = 2131361843;
        public static int id_y = 2131361844;
        public static int id_z = 2131361845;
        public static int id_A = 2131361846;
        public static int id_B = 2131361847;
        public static int id_C = 2131361848;
        public static int id_D = 2131361849;
        public static int id_E = 2131361850;
        public static int id_F = 2131361851;
        public static int id_G = 2131361852;
        public static int id_H = 2131361869;
        public static int id_I = 2131361871;
        public static int id_J = 2131361872;
        public static int id_K = 2131361880;
        public static int id_L = 2131361881;
        public static int id_M = 2131362071;
        public static int id_N = 2131362225;
        public static int id_O = 2131362540;
        public static int id_P = 2131362905;
        public static int id_Q = 2131363339;
        public static int id_R = 2131363527;
        public static int id_S = 2131363535;
        public static int id_T = 2131363603;
        public static int id_U = 2131363836;
        public static int id_V = 2131364456;
        public static int id_W = 2131364458;
        public static int id_X = 2131365612;
        public static int id_Y = 2131365619;
        public static int id_Z = 2131365620;
        public static int id_a0 = 2131365621;
        public static int id_b0 = 2131366000;
        public static int id_c0 = 2131366002;
        public static int id_d0 = 2131367123;
        public static int id_e0 = 2131367124;
        public static int id_f0 = 2131367125;
        public static int id_g0 = 2131367126;
        public static int id_h0 = 2131367131;
        public static int id_i0 = 2131367134;
        public static int id_j0 = 2131367135;
        public static int id_k0 = 2131367136;
        public static int id_l0 = 2131367153;
        public static int id_m0 = 2131367155;
        public static int id_n0 = 2131367218;
        public static int id_o0 = 2131367233;
    }

    public static final class integer {
        public static int integer_a = 2131427399;
    }

    public static final class layout {
        public static int layout_a = 2131559164;
        public static int layout_b = 2131560034;
        public static int layout_c = 2131560035;
        public static int layout_d = 2131560042;
        public static int layout_e = 2131560043;
        public static int layout_f = 2131560047;
        public static int layout_g = 2131560048;
    }

    public static final class mipmap {
        public static int mipmap_a = 2131689483;
        public static int mipmap_b = 2131689484;
    }

    public static final class style {
        public static int style_a = 2131952200;
        public static int style_b = 2131952201;
        public static int style_c = 2131952203;
        public static int style_d = 2131952206;
        public static int style_e = 2131952208;
        public static int style_f = 2131952375;
        public static int style_g = 2131952555;
        public static int style_h = 2131952556;
    }

    public static final class styleable {
        public static int[] styleable_a = {16843173, 16843551, 16844359,
            2130968633, 2130969393};
        public static int styleable_b = 0;
        public static int styleable_c = 1;
        public static int styleable_d = 2;
        public static int styleable_e = 3;
        public static int styleable_f = 4;
        public static int[] styleable_g = {2130969239, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246};
        public static int styleable_h = 0;
        public static int styleable_i = 1;
        public static int styleable_j = 2;
        public static int styleable_k = 3;
        public static int styleable_l = 4;
        public static int styleable_m = 5;
        public static int styleable_n = 6;
        public static int styleable_o = 7;
        public static int[] styleable_p = {16844082, 16844083, 16844095, 16844143,
            16844144, 2130969237, 2130969247, 2130969248, 2130969249, 2130970177};
        public static int styleable_q = 0;
        public static int styleable_r = 1;
        public static int styleable_s = 2;
        public static int styleable_t = 3;
        public static int styleable_u = 4;
        public static int styleable_v = 5;
        public static int styleable_w = 6;
        public static int styleable_x = 7;
        public static int styleable_y = 8;
        public static int styleable_z = 9;
        public static int[] styleable_A = {16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050,
            16844051};
        public static int styleable_B = 0;
        public static int styleable_C = 1;
        public static int styleable_D = 2;
        public static int styleable_E = 3;
        public static int styleable_F = 4;
        public static int styleable_G = 5;
        public static int styleable_H = 6;
        public static int styleable_I = 7;
        public static int styleable_J = 8;
        public static int styleable_K = 9;
        public static int styleable_L = 10;
        public static int styleable_M = 11;
        public static int[] styleable_N = {16843173, 16844052};
        public static int styleable_O = 0;
        public static int styleable_P = 1;
    }
}
