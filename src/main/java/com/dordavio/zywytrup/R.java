package com.dordavio.zywytrup;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int aboutbg=0x7f020000;
        public static final int aboutoff=0x7f020001;
        public static final int abouton=0x7f020002;
        public static final int badgirl=0x7f020003;
        public static final int badgirld=0x7f020004;
        public static final int bg=0x7f020005;
        public static final int bg11=0x7f020006;
        public static final int bird=0x7f020007;
        public static final int birdd=0x7f020008;
        public static final int corner=0x7f020009;
        public static final int cornerd=0x7f02000a;
        public static final int gameover=0x7f02000b;
        public static final int gameoverbg=0x7f02000c;
        public static final int goodgirl=0x7f02000d;
        public static final int goodgirld=0x7f02000e;
        public static final int home=0x7f02000f;
        public static final int icon=0x7f020010;
        public static final int main=0x7f020011;
        public static final int mainbg=0x7f020012;
        public static final int mainbg1=0x7f020013;
        public static final int pijama=0x7f020014;
        public static final int pijamad=0x7f020015;
        public static final int quitbg=0x7f020016;
        public static final int quitoff=0x7f020017;
        public static final int quiton=0x7f020018;
        public static final int replay=0x7f020019;
        public static final int restart=0x7f02001a;
        public static final int settingsbg=0x7f02001b;
        public static final int settingsoff=0x7f02001c;
        public static final int settingson=0x7f02001d;
        public static final int sound=0x7f02001e;
        public static final int startbg=0x7f02001f;
        public static final int startoff=0x7f020020;
        public static final int starton=0x7f020021;
        public static final int vibrate=0x7f020022;
        public static final int welcome=0x7f020023;

        public static final int window=0x7f020024;

        public static final int windowd=0x7f020025;
        public static final int zombie=0x7f020026;
        public static final int zombied=0x7f020027;
    }
    public static final class id {
        public static final int about=0x7f07000b;
        public static final int aboutintro=0x7f070000;
        public static final int cbsound=0x7f070018;
        public static final int cbvibrate=0x7f07001a;
        public static final int countdown=0x7f07001c;
        public static final int help=0x7f070009;
        public static final int home=0x7f070004;
        public static final int menu=0x7f070005;
        public static final int play=0x7f070007;
        public static final int quit=0x7f07000c;
        public static final int replay=0x7f070003;
        public static final int score=0x7f07000e;
        public static final int sound=0x7f070019;
        public static final int tableRow1=0x7f070006;
        public static final int tableRow2=0x7f070008;
        public static final int tableRow3=0x7f07000a;
        public static final int tscore=0x7f070002;
        public static final int vibrate=0x7f07001b;
        public static final int widget32=0x7f070001;
        public static final int zombie_0=0x7f07000f;
        public static final int zombie_1=0x7f070010;
        public static final int zombie_10=0x7f07001e;
        public static final int zombie_11=0x7f07001f;
        public static final int zombie_12=0x7f070020;
        public static final int zombie_13=0x7f070021;
        public static final int zombie_14=0x7f070022;
        public static final int zombie_2=0x7f070011;
        public static final int zombie_3=0x7f070012;
        public static final int zombie_4=0x7f070013;
        public static final int zombie_5=0x7f070014;
        public static final int zombie_6=0x7f070015;
        public static final int zombie_7=0x7f070016;
        public static final int zombie_8=0x7f070017;
        public static final int zombie_9=0x7f07001d;
        public static final int zombies=0x7f07000d;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int gameover=0x7f030001;
        public static final int main=0x7f030002;
        public static final int onlybg=0x7f030003;
        public static final int settings=0x7f030004;
        public static final int welcome=0x7f030005;
        public static final int zombies=0x7f030006;
    }
    public static final class raw {
        public static final int doh=0x7f050000;
        public static final int hoho=0x7f050001;
        public static final int pan=0x7f050002;
        public static final int slap=0x7f050003;
        public static final int slapold=0x7f050004;
        public static final int yawn=0x7f050005;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int score=0x7f060000;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
