package jalvazo.cropcapture;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
        public static final int margin2 = 0x7f050002;
    }
    public static final class drawable {
        public static final int aboutcomptext = 0x7f020000;
        public static final int aboutinvite = 0x7f020001;
        public static final int abouttext = 0x7f020002;
        public static final int answer2 = 0x7f020003;
        public static final int arrowblue2 = 0x7f020004;
        public static final int arrowblueleft = 0x7f020005;
        public static final int arrowblueright = 0x7f020006;
        public static final int arrowblueup = 0x7f020007;
        public static final int arrowgreen2 = 0x7f020008;
        public static final int arrowred2 = 0x7f020009;
        public static final int backimg4 = 0x7f02000a;
        public static final int ballon6 = 0x7f02000b;
        public static final int btnback = 0x7f02000c;
        public static final int btncancel = 0x7f02000d;
        public static final int btncontinue = 0x7f02000e;
        public static final int btninvite = 0x7f02000f;
        public static final int btnleaderboard = 0x7f020010;
        public static final int btnlogin = 0x7f020011;
        public static final int btnmore = 0x7f020012;
        public static final int btnmusicoff5 = 0x7f020013;
        public static final int btnmusicon3 = 0x7f020014;
        public static final int btnnocrop = 0x7f020015;
        public static final int btnregister = 0x7f020016;
        public static final int btnsend = 0x7f020017;
        public static final int btnstat3 = 0x7f020018;
        public static final int btnweeklywinners = 0x7f020019;
        public static final int btnwhatis = 0x7f02001a;
        public static final int chatblue = 0x7f02001b;
        public static final int check = 0x7f02001c;
        public static final int checkgreen4 = 0x7f02001d;
        public static final int checkgreen4_only = 0x7f02001e;
        public static final int correcttext3 = 0x7f02001f;
        public static final int cross3 = 0x7f020020;
        public static final int disagree = 0x7f020021;
        public static final int facebook4 = 0x7f020022;
        public static final int faq3 = 0x7f020023;
        public static final int friendmail = 0x7f020024;
        public static final int gallery4 = 0x7f020025;
        public static final int god = 0x7f020026;
        public static final int halo2 = 0x7f020027;
        public static final int ic_launcher = 0x7f020028;
        public static final int ic_launcher2 = 0x7f020029;
        public static final int invite_right5 = 0x7f02002a;
        public static final int inviteleft4 = 0x7f02002b;
        public static final int likebutton = 0x7f02002c;
        public static final int logo99 = 0x7f02002d;
        public static final int logoutred3 = 0x7f02002e;
        public static final int mail = 0x7f02002f;
        public static final int menuabout = 0x7f020030;
        public static final int menuback2 = 0x7f020031;
        public static final int menugallery = 0x7f020032;
        public static final int menuicon = 0x7f020033;
        public static final int menuleader = 0x7f020034;
        public static final int menulogout = 0x7f020035;
        public static final int menusound = 0x7f020036;
        public static final int menusoundoff = 0x7f020037;
        public static final int menustats = 0x7f020038;
        public static final int message3 = 0x7f020039;
        public static final int minfift = 0x7f02003a;
        public static final int minone = 0x7f02003b;
        public static final int password = 0x7f02003c;
        public static final int plusone = 0x7f02003d;
        public static final int plustwenty = 0x7f02003e;
        public static final int postfb3 = 0x7f02003f;
        public static final int question = 0x7f020040;
        public static final int questionmark4 = 0x7f020041;
        public static final int questionmark4_only = 0x7f020042;
        public static final int registertext = 0x7f020043;
        public static final int slide = 0x7f020044;
        public static final int textdisagree = 0x7f020045;
        public static final int textloading = 0x7f020046;
        public static final int thiscontains = 0x7f020047;
        public static final int thiscontainsno = 0x7f020048;
        public static final int title = 0x7f020049;
        public static final int titleabout = 0x7f02004a;
        public static final int titlecomp = 0x7f02004b;
        public static final int titlefeedback = 0x7f02004c;
        public static final int titlegame = 0x7f02004d;
        public static final int titleleaderboard = 0x7f02004e;
        public static final int titleregister = 0x7f02004f;
        public static final int titlestatistics = 0x7f020050;
        public static final int titleweeklywinners = 0x7f020051;
        public static final int toprated = 0x7f020052;
        public static final int tweet3 = 0x7f020053;
        public static final int twitter4 = 0x7f020054;
        public static final int username = 0x7f020055;
        public static final int weeklyprizes = 0x7f020056;
        public static final int white = 0x7f020057;
        public static final int wrongtext3 = 0x7f020058;
        public static final int youtube4 = 0x7f020059;
    }
    public static final class id {
        public static final int action_settings = 0x7f090001;
        public static final int surfaceView1 = 0x7f090000;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
    }
    public static final class menu {
        public static final int main = 0x7f080000;
    }
    public static final class raw {
        public static final int backmusic7_01 = 0x7f040000;
        public static final int clapping = 0x7f040001;
        public static final int click1 = 0x7f040002;
        public static final int click4 = 0x7f040003;
        public static final int ding = 0x7f040004;
        public static final int error = 0x7f040005;
        public static final int ooo3 = 0x7f040006;
        public static final int soundqu = 0x7f040007;
    }
    public static final class string {
        public static final int action_settings = 0x7f060001;
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
    }
}
