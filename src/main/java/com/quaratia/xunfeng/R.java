package com.quaratia.xunfeng;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int aa1=0x7f020000;
        public static final int cc=0x7f020001;
        public static final int color=0x7f020002;
        public static final int ic_launcher=0x7f020003;
        public static final int log=0x7f020004;
        public static final int long1=0x7f020005;
        public static final int shouye=0x7f020006;
        public static final int view=0x7f020007;
    }
    public static final class id {
        public static final int action_settings=0x7f080079;
        public static final int bt51=0x7f08000c;
        public static final int bt52=0x7f08000d;
        public static final int bt61=0x7f080046;
        public static final int btv21=0x7f080062;
        public static final int btv22=0x7f080063;
        public static final int btv29=0x7f080077;
        public static final int btv30=0x7f080055;
        public static final int btv35=0x7f080060;
        public static final int et31=0x7f080058;
        public static final int im533=0x7f080015;
        public static final int im536=0x7f080018;
        public static final int im543=0x7f08001f;
        public static final int im546=0x7f080022;
        public static final int im553=0x7f080029;
        public static final int im556=0x7f08002c;
        public static final int im563=0x7f080033;
        public static final int im566=0x7f080036;
        public static final int im573=0x7f08003d;
        public static final int im576=0x7f080040;
        public static final int imageView1=0x7f08004f;
        public static final int imageView2=0x7f08004d;
        public static final int imv11=0x7f08000a;
        public static final int imv21=0x7f08006a;
        public static final int imv41=0x7f080000;
        public static final int layout01=0x7f08004c;
        public static final int layout31=0x7f080053;
        public static final int layout32=0x7f080057;
        public static final int layout41=0x7f080003;
        public static final int layout42=0x7f080006;
        public static final int layout50=0x7f08000b;
        public static final int layout51=0x7f08000e;
        public static final int layout52=0x7f080011;
        public static final int layout521=0x7f080012;
        public static final int layout522=0x7f08001c;
        public static final int layout523=0x7f080026;
        public static final int layout524=0x7f080030;
        public static final int layout525=0x7f08003a;
        public static final int layout60=0x7f080051;
        public static final int layout61=0x7f080044;
        public static final int linearLayout1=0x7f080061;
        public static final int linearLayout2=0x7f080065;
        public static final int linearLayout3=0x7f080069;
        public static final int linearLayout4=0x7f080073;
        public static final int linearLayout5=0x7f08006d;
        public static final int linearLayout6=0x7f080070;
        public static final int linearLayout7=0x7f080076;
        public static final int lv61=0x7f080048;
        public static final int textView1=0x7f08004e;
        public static final int textView2=0x7f080050;
        public static final int tv01=0x7f080049;
        public static final int tv02=0x7f08004a;
        public static final int tv03=0x7f08004b;
        public static final int tv21=0x7f080064;
        public static final int tv22=0x7f080067;
        public static final int tv23=0x7f080066;
        public static final int tv24=0x7f08006c;
        public static final int tv25=0x7f08006b;
        public static final int tv251=0x7f080068;
        public static final int tv26=0x7f08006e;
        public static final int tv261=0x7f08006f;
        public static final int tv27=0x7f080071;
        public static final int tv271=0x7f080072;
        public static final int tv28=0x7f080074;
        public static final int tv281=0x7f080075;
        public static final int tv29=0x7f080078;
        public static final int tv31=0x7f080056;
        public static final int tv310=0x7f08005e;
        public static final int tv32=0x7f080059;
        public static final int tv33=0x7f08005b;
        public static final int tv34=0x7f080054;
        public static final int tv36=0x7f08005c;
        public static final int tv37=0x7f08005a;
        public static final int tv38=0x7f08005d;
        public static final int tv39=0x7f08005f;
        public static final int tv41=0x7f080001;
        public static final int tv42=0x7f080002;
        public static final int tv43=0x7f080004;
        public static final int tv44=0x7f080005;
        public static final int tv45=0x7f080007;
        public static final int tv46=0x7f080008;
        public static final int tv47=0x7f080009;
        public static final int tv51=0x7f08000f;
        public static final int tv52=0x7f080010;
        public static final int tv531=0x7f080013;
        public static final int tv532=0x7f080014;
        public static final int tv534=0x7f080016;
        public static final int tv535=0x7f080017;
        public static final int tv537=0x7f080019;
        public static final int tv538=0x7f08001a;
        public static final int tv539=0x7f08001b;
        public static final int tv541=0x7f08001d;
        public static final int tv542=0x7f08001e;
        public static final int tv544=0x7f080020;
        public static final int tv545=0x7f080021;
        public static final int tv547=0x7f080023;
        public static final int tv548=0x7f080024;
        public static final int tv549=0x7f080025;
        public static final int tv551=0x7f080027;
        public static final int tv552=0x7f080028;
        public static final int tv554=0x7f08002a;
        public static final int tv555=0x7f08002b;
        public static final int tv557=0x7f08002d;
        public static final int tv558=0x7f08002e;
        public static final int tv559=0x7f08002f;
        public static final int tv561=0x7f080031;
        public static final int tv562=0x7f080032;
        public static final int tv564=0x7f080034;
        public static final int tv565=0x7f080035;
        public static final int tv567=0x7f080037;
        public static final int tv568=0x7f080038;
        public static final int tv569=0x7f080039;
        public static final int tv571=0x7f08003b;
        public static final int tv572=0x7f08003c;
        public static final int tv574=0x7f08003e;
        public static final int tv575=0x7f08003f;
        public static final int tv577=0x7f080041;
        public static final int tv578=0x7f080042;
        public static final int tv579=0x7f080043;
        public static final int tv61=0x7f080045;
        public static final int tv62=0x7f080047;
        public static final int tv63=0x7f080052;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int coming=0x7f030002;
        public static final int coming1=0x7f030003;
        public static final int coming2=0x7f030004;
        public static final int question=0x7f030005;
        public static final int setup=0x7f030006;
        public static final int weather=0x7f030007;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int action_settings=0x7f050002;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
