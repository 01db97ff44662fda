package com.google.android.material;

public final class R {
    public static final class plurals {
        public static int a = 2131820551;
    }

    public static final class dimen {
        public static int A = 2131165687;
        public static int A0 = 2131166011;
        public static int B = 2131165693;
        public static int B0 = 2131166012;
        public static int C = 2131165707;
        public static int C0 = 2131166013;
        public static int D = 2131165708;
        public static int D0 = 2131166014;
        public static int E = 2131165709;
        public static int E0 = 2131166019;
        public static int F = 2131165710;
        public static int F0 = 2131166024;
        public static int G = 2131165711;
        public static int H = 2131165712;
        public static int I = 2131165761;
        public static int J = 2131165762;
        public static int K = 2131165763;
        public static int L = 2131165769;
        public static int M = 2131165777;
        public static int N = 2131165778;
        public static int O = 2131165779;
        public static int P = 2131165780;
        public static int Q = 2131165781;
        public static int R = 2131165782;
        public static int S = 2131165783;
        public static int T = 2131165784;
        public static int U = 2131165785;
        public static int V = 2131165786;
        public static int W = 2131165790;
        public static int X = 2131165791;
        public static int Y = 2131165834;
        public static int Z = 2131165835;
        public static int a = 2131165286;
        public static int a0 = 2131165837;
        public static int b = 2131165287;
        public static int b0 = 2131165839;
        public static int c = 2131165288;
        public static int c0 = 2131165840;
        public static int d = 2131165293;
        public static int d0 = 2131165843;
        public static int e = 2131165294;
        public static int e0 = 2131165875;
        public static int f = 2131165296;
        public static int f0 = 2131165876;
        public static int g = 2131165297;
        public static int g0 = 2131165878;
        public static int h = 2131165301;
        public static int h0 = 2131165882;
        public static int i = 2131165305;
        public static int i0 = 2131165883;
        public static int j = 2131165306;
        public static int j0 = 2131165884;
        public static int k = 2131165311;
        public static int k0 = 2131165895;
        public static int l = 2131165317;
        public static int l0 = 2131165896;
        public static int m = 2131165326;
        public static int m0 = 2131165897;
        public static int n = 2131165327;
        public static int n0 = 2131165898;
        public static int o = 2131165330;
        public static int o0 = 2131165899;
        public static int p = 2131165332;
        public static int p0 = 2131165900;
        public static int q = 2131165333;
        public static int q0 = 2131165922;
        public static int r = 2131165411;
        public static int r0 = 2131165924;
        public static int s = 2131165415;
        public static int s0 = 2131165942;
        public static int t = 2131165431;
        public static int t0 = 2131165953;
        public static int u = 2131165466;
        public static int u0 = 2131165954;
        public static int v = 2131165468;
        public static int v0 = 2131165955;
        public static int w = 2131165470;
        public static int w0 = 2131165966;
        public static int x = 2131165471;
        public static int x0 = 2131165987;
        public static int y = 2131165558;
        public static int y0 = 2131165999;
        public static int z = 2131165686;
        public static int z0 = 2131166005;
    }

    public static final class drawable {
        public static int a = 2131230885;
        public static int b = 2131230977;
        public static int c = 2131231134;
        public static int d = 2131231136;
        public static int e = 2131231158;
        public static int f = 2131231159;
        public static int g = 2131231160;
        public static int h = 2131231169;
        public static int i = 2131231170;
        public static int j = 2131231172;
        public static int k = 2131231178;
        public static int l = 2131231194;
    }

    public static final class layout {
        public static int A = 2131558672;
        public static int B = 2131558673;
        public static int C = 2131558674;
        public static int D = 2131558675;
        public static int E = 2131558677;
        public static int F = 2131558678;
        public static int G = 2131558684;
        public static int H = 2131558685;
        public static int a = 2131558465;
        public static int b = 2131558466;
        public static int c = 2131558467;
        public static int d = 2131558468;
        public static int e = 2131558469;
        public static int f = 2131558470;
        public static int g = 2131558472;
        public static int h = 2131558474;
        public static int i = 2131558475;
        public static int j = 2131558477;
        public static int k = 2131558478;
        public static int l = 2131558479;
        public static int m = 2131558629;
        public static int n = 2131558636;
        public static int o = 2131558637;
        public static int p = 2131558638;
        public static int q = 2131558640;
        public static int r = 2131558641;
        public static int s = 2131558642;
        public static int t = 2131558643;
        public static int u = 2131558662;
        public static int v = 2131558663;
        public static int w = 2131558664;
        public static int x = 2131558666;
        public static int y = 2131558668;
        public static int z = 2131558671;
    }

    public static final class interpolator {
    }

    public static final class integer {
        public static int a = 2131427330;
        public static int b = 2131427370;
        public static int c = 2131427382;
    }

    public static final class id {
        public static int A = 2131362731;
        public static int B = 2131362732;
        public static int C = 2131362733;
        public static int D = 2131362805;
        public static int E = 2131362807;
        public static int F = 2131362808;
        public static int G = 2131362809;
        public static int H = 2131362810;
        public static int I = 2131362817;
        public static int J = 2131362818;
        public static int K = 2131362819;
        public static int L = 2131362820;
        public static int M = 2131362821;
        public static int N = 2131362822;
        public static int O = 2131362825;
        public static int P = 2131362826;
        public static int Q = 2131362827;
        public static int R = 2131362828;
        public static int S = 2131362829;
        public static int T = 2131362832;
        public static int U = 2131362834;
        public static int V = 2131362835;
        public static int W = 2131362836;
        public static int X = 2131362837;
        public static int Y = 2131362838;
        public static int Z = 2131362873;
        public static int a = 2131362088;
        public static int a0 = 2131362874;
        public static int b = 2131362115;
        public static int b0 = 2131362875;
        public static int c = 2131362124;
        public static int c0 = 2131362876;
        public static int d = 2131362169;
        public static int d0 = 2131362877;
        public static int e = 2131362185;
        public static int e0 = 2131362878;
        public static int f = 2131362247;
        public static int f0 = 2131363112;
        public static int g = 2131362249;
        public static int g0 = 2131363183;
        public static int h = 2131362250;
        public static int h0 = 2131363218;
        public static int i = 2131362460;
        public static int i0 = 2131363219;
        public static int j = 2131362534;
        public static int j0 = 2131363315;
        public static int k = 2131362587;
        public static int k0 = 2131363316;
        public static int l = 2131362701;
        public static int l0 = 2131363322;
        public static int m = 2131362715;
        public static int m0 = 2131363323;
        public static int n = 2131362716;
        public static int n0 = 2131363324;
        public static int o = 2131362717;
        public static int o0 = 2131363325;
        public static int p = 2131362718;
        public static int p0 = 2131363326;
        public static int q = 2131362719;
        public static int q0 = 2131363327;
        public static int r = 2131362720;
        public static int r0 = 2131363361;
        public static int s = 2131362721;
        public static int s0 = 2131363400;
        public static int t = 2131362722;
        public static int t0 = 2131363426;
        public static int u = 2131362723;
        public static int v = 2131362724;
        public static int w = 2131362725;
        public static int x = 2131362727;
        public static int y = 2131362728;
        public static int z = 2131362730;
    }

    public static final class color {
        public static int A = 2131100313;
        public static int B = 2131100314;
        public static int C = 2131100315;
        public static int D = 2131100318;
        public static int E = 2131100319;
        public static int F = 2131100322;
        public static int G = 2131100323;
        public static int H = 2131100324;
        public static int I = 2131100325;
        public static int J = 2131100326;
        public static int K = 2131100327;
        public static int L = 2131100328;
        public static int M = 2131100329;
        public static int N = 2131100330;
        public static int O = 2131100331;
        public static int P = 2131100332;
        public static int Q = 2131100333;
        public static int R = 2131100334;
        public static int S = 2131100335;
        public static int T = 2131100336;
        public static int U = 2131100337;
        public static int V = 2131100338;
        public static int W = 2131100352;
        public static int X = 2131100393;
        public static int Y = 2131100420;
        public static int Z = 2131100421;
        public static int a = 2131099711;
        public static int a0 = 2131100424;
        public static int b = 2131099739;
        public static int c = 2131099743;
        public static int d = 2131099744;
        public static int e = 2131099745;
        public static int f = 2131099746;
        public static int g = 2131100293;
        public static int h = 2131100294;
        public static int i = 2131100295;
        public static int j = 2131100296;
        public static int k = 2131100297;
        public static int l = 2131100298;
        public static int m = 2131100299;
        public static int n = 2131100300;
        public static int o = 2131100301;
        public static int p = 2131100302;
        public static int q = 2131100303;
        public static int r = 2131100304;
        public static int s = 2131100305;
        public static int t = 2131100306;
        public static int u = 2131100307;
        public static int v = 2131100308;
        public static int w = 2131100309;
        public static int x = 2131100310;
        public static int y = 2131100311;
        public static int z = 2131100312;
    }

    public static final class bool {
    }

    public static final class attr {
        public static int A = 2130969063;
        public static int A0 = 2130969836;
        public static int B = 2130969064;
        public static int B0 = 2130969853;
        public static int C = 2130969067;
        public static int C0 = 2130969854;
        public static int D = 2130969142;
        public static int D0 = 2130969856;
        public static int E = 2130969220;
        public static int E0 = 2130969869;
        public static int F = 2130969242;
        public static int F0 = 2130969887;
        public static int G = 2130969244;
        public static int G0 = 2130969900;
        public static int H = 2130969245;
        public static int H0 = 2130969918;
        public static int I = 2130969418;
        public static int I0 = 2130969929;
        public static int J = 2130969425;
        public static int J0 = 2130969967;
        public static int K = 2130969426;
        public static int K0 = 2130969973;
        public static int L = 2130969429;
        public static int L0 = 2130969977;
        public static int M = 2130969439;
        public static int M0 = 2130970004;
        public static int N = 2130969440;
        public static int O = 2130969445;
        public static int P = 2130969447;
        public static int Q = 2130969459;
        public static int R = 2130969460;
        public static int S = 2130969461;
        public static int T = 2130969512;
        public static int U = 2130969513;
        public static int V = 2130969516;
        public static int W = 2130969517;
        public static int X = 2130969519;
        public static int Y = 2130969520;
        public static int Z = 2130969521;
        public static int a = 2130968624;
        public static int a0 = 2130969522;
        public static int b = 2130968640;
        public static int b0 = 2130969523;
        public static int c = 2130968649;
        public static int c0 = 2130969527;
        public static int d = 2130968676;
        public static int d0 = 2130969528;
        public static int e = 2130968713;
        public static int e0 = 2130969529;
        public static int f = 2130968714;
        public static int f0 = 2130969531;
        public static int g = 2130968716;
        public static int g0 = 2130969532;
        public static int h = 2130968724;
        public static int h0 = 2130969535;
        public static int i = 2130968771;
        public static int i0 = 2130969545;
        public static int j = 2130968801;
        public static int j0 = 2130969559;
        public static int k = 2130968846;
        public static int k0 = 2130969566;
        public static int l = 2130968852;
        public static int l0 = 2130969656;
        public static int m = 2130968853;
        public static int m0 = 2130969675;
        public static int n = 2130968855;
        public static int n0 = 2130969744;
        public static int o = 2130968856;
        public static int o0 = 2130969756;
        public static int p = 2130968858;
        public static int p0 = 2130969757;
        public static int q = 2130968861;
        public static int q0 = 2130969758;
        public static int r = 2130968862;
        public static int r0 = 2130969785;
        public static int s = 2130968872;
        public static int s0 = 2130969786;
        public static int t = 2130968874;
        public static int t0 = 2130969787;
        public static int u = 2130968881;
        public static int u0 = 2130969788;
        public static int v = 2130968888;
        public static int v0 = 2130969789;
        public static int w = 2130968895;
        public static int w0 = 2130969790;
        public static int x = 2130969056;
        public static int x0 = 2130969791;
        public static int y = 2130969060;
        public static int y0 = 2130969792;
        public static int z = 2130969062;
        public static int z0 = 2130969796;
    }

    public static final class animator {
        public static int a = 2130837530;
        public static int b = 2130837531;
        public static int c = 2130837532;
        public static int d = 2130837533;
        public static int e = 2130837535;
        public static int f = 2130837536;
        public static int g = 2130837537;
        public static int h = 2130837538;
    }

    public static final class anim {
        public static int a = 2130771998;
        public static int b = 2130771999;
        public static int c = 2130772000;
        public static int d = 2130772001;
    }

    public static final class styleable {
        public static int A0 = 17;
        public static int A3 = 1;
        public static int A4 = 7;
        public static int A5 = 2;
        public static int A6 = 6;
        public static int A7 = 1;
        public static int A8 = 37;
        public static int B0 = 18;
        public static int B2;
        public static int B3 = 2;
        public static int B4 = 11;
        public static int B5 = 3;
        public static int B7 = 2;
        public static int B8 = 38;
        public static int C0 = 19;
        public static int C2 = 1;
        public static int C3 = 3;
        public static int C4 = 12;
        public static int C5 = 4;
        public static int C7 = 3;
        public static int C8 = 39;
        public static int D0 = 20;
        public static int D1;
        public static int D2 = 2;
        public static int D3 = 4;
        public static int D7 = 4;
        public static int D8 = 40;
        public static int E0 = 21;
        public static int E1 = 1;
        public static int E2 = 3;
        public static int E3 = 5;
        public static int E4;
        public static int E5;
        public static int E6;
        public static int E7 = 5;
        public static int E8 = 41;
        public static int F0 = 23;
        public static int F2 = 4;
        public static int F3 = 6;
        public static int F4 = 1;
        public static int F5 = 1;
        public static int F6 = 1;
        public static int F7 = 6;
        public static int F8 = 42;
        public static int G;
        public static int G1;
        public static int G2 = 5;
        public static int G3 = 7;
        public static int G4 = 2;
        public static int G5 = 2;
        public static int G6 = 2;
        public static int G7 = 7;
        public static int G8 = 43;
        public static int H = 1;
        public static int H1 = 1;
        public static int H2 = 6;
        public static int H3 = 8;
        public static int H4 = 3;
        public static int H5 = 3;
        public static int H6 = 3;
        public static int H7 = 8;
        public static int H8 = 44;
        public static int I = 2;
        public static int I1 = 2;
        public static int I2 = 7;
        public static int I3 = 9;
        public static int I4 = 4;
        public static int I5 = 4;
        public static int I6 = 4;
        public static int I7 = 9;
        public static int I8 = 45;
        public static int J = 3;
        public static int J0 = 3;
        public static int J2 = 8;
        public static int J3 = 10;
        public static int J4 = 6;
        public static int J5 = 5;
        public static int J6 = 5;
        public static int J7 = 10;
        public static int J8 = 46;
        public static int K = 4;
        public static int K1;
        public static int K2 = 9;
        public static int K3 = 11;
        public static int K4 = 7;
        public static int K5 = 6;
        public static int K6 = 6;
        public static int K7 = 12;
        public static int K8 = 47;
        public static int L = 5;
        public static int L1 = 1;
        public static int L2 = 10;
        public static int L3 = 12;
        public static int L4 = 8;
        public static int L5 = 7;
        public static int L6 = 7;
        public static int L7 = 14;
        public static int L8 = 48;
        public static int M = 6;
        public static int M0;
        public static int M1 = 2;
        public static int M2 = 11;
        public static int M3 = 13;
        public static int M4 = 9;
        public static int M5 = 8;
        public static int M6 = 8;
        public static int M8 = 49;
        public static int N = 7;
        public static int N0 = 1;
        public static int N1 = 3;
        public static int N2 = 12;
        public static int N3 = 14;
        public static int N4 = 10;
        public static int N5 = 9;
        public static int N6 = 9;
        public static int N7;
        public static int N8 = 50;
        public static int O = 8;
        public static int O0 = 3;
        public static int O1 = 4;
        public static int O2 = 15;
        public static int O3 = 15;
        public static int O5 = 10;
        public static int O8 = 51;
        public static int P = 9;
        public static int P0 = 4;
        public static int P1 = 5;
        public static int P2 = 16;
        public static int P3 = 16;
        public static int P5 = 11;
        public static int P7;
        public static int P8 = 52;
        public static int Q = 10;
        public static int Q0 = 5;
        public static int Q1 = 6;
        public static int Q3 = 19;
        public static int Q5 = 12;
        public static int Q7 = 1;
        public static int Q8 = 53;
        public static int R = 11;
        public static int R0 = 6;
        public static int R1 = 7;
        public static int R2;
        public static int R3 = 20;
        public static int R4;
        public static int R5 = 13;
        public static int R7 = 2;
        public static int R8 = 54;
        public static int S = 12;
        public static int S0 = 7;
        public static int S1 = 8;
        public static int S3 = 21;
        public static int S4 = 1;
        public static int S7 = 3;
        public static int S8 = 55;
        public static int T = 13;
        public static int T0 = 8;
        public static int T1 = 9;
        public static int T7 = 4;
        public static int T8 = 56;
        public static int U = 14;
        public static int U0 = 9;
        public static int U1 = 10;
        public static int U3;
        public static int U4;
        public static int U7 = 5;
        public static int U8 = 57;
        public static int V = 15;
        public static int V0 = 10;
        public static int V1 = 11;
        public static int V3 = 1;
        public static int V4 = 1;
        public static int V7 = 6;
        public static int V8 = 58;
        public static int W = 16;
        public static int W0 = 11;
        public static int W1 = 12;
        public static int W2;
        public static int W3 = 2;
        public static int W7 = 7;
        public static int W8 = 59;
        public static int X = 17;
        public static int X0 = 12;
        public static int X1 = 13;
        public static int X2 = 1;
        public static int X3 = 3;
        public static int X6;
        public static int X7 = 8;
        public static int X8 = 62;
        public static int Y = 18;
        public static int Y0 = 13;
        public static int Y1 = 14;
        public static int Y2 = 2;
        public static int Y4;
        public static int Y6 = 1;
        public static int Y7 = 9;
        public static int Y8 = 63;
        public static int Z = 19;
        public static int Z0 = 14;
        public static int Z1 = 15;
        public static int Z3 = 1;
        public static int Z4 = 1;
        public static int Z6 = 2;
        public static int Z7 = 10;
        public static int Z8 = 64;
        public static int a0 = 20;
        public static int a1 = 15;
        public static int a2 = 16;
        public static int a4 = 2;
        public static int a5 = 2;
        public static int a6;
        public static int a7 = 3;
        public static int a8 = 11;
        public static int a9 = 65;
        public static int b0 = 21;
        public static int b1 = 16;
        public static int b2 = 17;
        public static int b4 = 3;
        public static int b7 = 4;
        public static int b8 = 12;
        public static int b9 = 66;
        public static int c1 = 17;
        public static int c2 = 18;
        public static int c4 = 4;
        public static int c5;
        public static int c7 = 5;
        public static int c8 = 13;
        public static int c9 = 67;
        public static int d1 = 18;
        public static int d2 = 19;
        public static int d4 = 6;
        public static int d5 = 1;
        public static int d7 = 6;
        public static int d8 = 14;
        public static int d9 = 68;
        public static int e1 = 19;
        public static int e2 = 20;
        public static int e4 = 7;
        public static int e5 = 2;
        public static int e7 = 7;
        public static int e8 = 15;
        public static int e9 = 69;
        public static int f0;
        public static int f1 = 20;
        public static int f2 = 21;
        public static int f4 = 8;
        public static int f7 = 8;
        public static int f8 = 16;
        public static int f9 = 70;
        public static int g0 = 1;
        public static int g1 = 21;
        public static int g2 = 22;
        public static int g4 = 9;
        public static int g5;
        public static int g6;
        public static int g7 = 9;
        public static int g8 = 17;
        public static int g9 = 71;
        public static int h0 = 2;
        public static int h1 = 22;
        public static int h2 = 23;
        public static int h5 = 1;
        public static int h7 = 10;
        public static int h8 = 18;
        public static int i1 = 23;
        public static int i4;
        public static int i7 = 11;
        public static int i8 = 19;
        public static int i9;
        public static int j0;
        public static int j1 = 24;
        public static int j2;
        public static int j4 = 1;
        public static int j5;
        public static int j7 = 12;
        public static int j8 = 20;
        public static int j9 = 1;
        public static int k0 = 1;
        public static int k1 = 25;
        public static int k2 = 1;
        public static int k4 = 2;
        public static int k5 = 1;
        public static int k6;
        public static int k7 = 14;
        public static int k8 = 21;
        public static int k9 = 2;
        public static int l;
        public static int l0 = 2;
        public static int l1 = 26;
        public static int l4 = 3;
        public static int l5 = 2;
        public static int l6 = 1;
        public static int l7 = 15;
        public static int l8 = 22;
        public static int m = 1;
        public static int m0 = 3;
        public static int m1 = 27;
        public static int m4 = 4;
        public static int m5 = 3;
        public static int m6 = 2;
        public static int m7 = 16;
        public static int m8 = 23;
        public static int m9 = 11;
        public static int n = 2;
        public static int n0 = 4;
        public static int n1 = 28;
        public static int n4 = 5;
        public static int n5 = 4;
        public static int n6 = 3;
        public static int n7 = 17;
        public static int n8 = 24;
        public static int n9 = 18;
        public static int o = 3;
        public static int o0 = 5;
        public static int o1 = 29;
        public static int o4 = 6;
        public static int o6 = 4;
        public static int o7 = 18;
        public static int o8 = 25;
        public static int o9 = 21;
        public static int p = 4;
        public static int p0 = 6;
        public static int p1 = 30;
        public static int p4 = 7;
        public static int p6 = 5;
        public static int p7 = 19;
        public static int p8 = 26;
        public static int q = 5;
        public static int q0 = 7;
        public static int q1 = 31;
        public static int q4 = 8;
        public static int q6 = 6;
        public static int q7 = 20;
        public static int q8 = 27;
        public static int q9;
        public static int r = 6;
        public static int r0 = 8;
        public static int r1 = 32;
        public static int r4 = 9;
        public static int r6 = 7;
        public static int r7 = 21;
        public static int r8 = 28;
        public static int r9 = 1;
        public static int s = 7;
        public static int s0 = 9;
        public static int s1 = 33;
        public static int s3;
        public static int s6 = 8;
        public static int s7 = 22;
        public static int s8 = 29;
        public static int s9 = 2;
        public static int t = 8;
        public static int t0 = 10;
        public static int t1 = 34;
        public static int t3 = 1;
        public static int t4;
        public static int t6 = 9;
        public static int t7 = 23;
        public static int t8 = 30;
        public static int t9 = 3;
        public static int u0 = 11;
        public static int u1 = 35;
        public static int u3 = 2;
        public static int u4 = 1;
        public static int u7 = 24;
        public static int u8 = 31;
        public static int u9 = 4;
        public static int v0 = 12;
        public static int v1 = 36;
        public static int v3 = 3;
        public static int v4 = 2;
        public static int v7 = 25;
        public static int v8 = 32;
        public static int v9 = 5;
        public static int w;
        public static int w0 = 13;
        public static int w1 = 37;
        public static int w3 = 4;
        public static int w4 = 3;
        public static int w6 = 2;
        public static int w7 = 26;
        public static int w8 = 33;
        public static int w9 = 6;
        public static int x = 1;
        public static int x0 = 14;
        public static int x1 = 39;
        public static int x3 = 5;
        public static int x4 = 4;
        public static int x6 = 3;
        public static int x7 = 27;
        public static int x8 = 34;
        public static int x9 = 7;
        public static int y = 2;
        public static int y0 = 15;
        public static int y1 = 40;
        public static int y2;
        public static int y4 = 5;
        public static int y5;
        public static int y6 = 4;
        public static int y8 = 35;
        public static int z0 = 16;
        public static int z1 = 41;
        public static int z2 = 1;
        public static int z3;
        public static int z4 = 6;
        public static int z5 = 1;
        public static int z6 = 5;
        public static int z7;
        public static int z8 = 36;
        public static int[] a = {2130968660, 2130968667, 2130968668, 2130968921, 2130968922, 2130968923, 2130968924,
                2130968925, 2130968926, 2130968972, 2130969027, 2130969028, 2130969061, 2130969192, 2130969200,
                2130969208, 2130969209, 2130969213, 2130969233, 2130969257, 2130969387, 2130969560, 2130969625,
                2130969648, 2130969649, 2130969804, 2130969808, 2130969955, 2130969969};
        public static int[] b = {16842931};
        public static int[] c = {16843071};
        public static int[] d = new int[0];
        public static int[] e = {2130968660, 2130968667, 2130968834, 2130969192, 2130969808, 2130969969};
        public static int[] f = {2130969094, 2130969239};
        public static int[] g = {16842994, 2130968738, 2130968741, 2130969376, 2130969377, 2130969553, 2130969732,
                2130969750};
        public static int[] h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] i = {16842960, 16843161};
        public static int[] j = {16843161, 16843849, 16843850, 16843851};
        public static int[] k = {16842964, 16843919, 16844096, 2130969061, 2130969095, 2130969365, 2130969366,
                2130969367, 2130969794};
        public static int[] u = {2130969785, 2130969786, 2130969790, 2130969791};
        public static int[] v = {2130969360, 2130969361, 2130969362};
        public static int[] z = new int[0];
        public static int[] A = {16843033, 2130969773, 2130969952, 2130969953};
        public static int[] B = {16843074, 2130969945, 2130969946, 2130969947};
        public static int[] C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        public static int[] D = {16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969040,
                2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969047, 2130969048, 2130969065,
                2130969129, 2130969165, 2130969175, 2130969285, 2130969369, 2130969863, 2130969919};
        public static int[] E = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
                2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
                2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
                2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
                2130968609, 2130968610, 2130968611, 2130968616, 2130968622, 2130968623, 2130968624, 2130968625,
                2130968649, 2130968710, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968743,
                2130968744, 2130968771, 2130968782, 2130968848, 2130968849, 2130968850, 2130968852, 2130968853,
                2130968854, 2130968855, 2130968881, 2130968883, 2130968905, 2130968936, 2130969018, 2130969023,
                2130969024, 2130969030, 2130969035, 2130969052, 2130969053, 2130969057, 2130969058, 2130969060,
                2130969208, 2130969227, 2130969372, 2130969373, 2130969374, 2130969375, 2130969378, 2130969379,
                2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969591,
                2130969592, 2130969593, 2130969624, 2130969626, 2130969656, 2130969658, 2130969659, 2130969660,
                2130969694, 2130969699, 2130969701, 2130969702, 2130969761, 2130969762, 2130969824, 2130969886,
                2130969888, 2130969889, 2130969890, 2130969892, 2130969893, 2130969894, 2130969895, 2130969906,
                2130969907, 2130969972, 2130969973, 2130969975, 2130969976, 2130970024, 2130970046, 2130970047,
                2130970048, 2130970050, 2130970051, 2130970052, 2130970053, 2130970054, 2130970055, 2130970056};
        public static int[] F = {2130968661, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968677,
                2130968678, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686,
                2130969210, 2130969211, 2130969466, 2130969568, 2130969571, 2130970022, 2130970023};
        public static int[] c0 = {16843065, 2130969197, 2130969234, 2130969484, 2130969723, 2130969726, 2130969988,
                2130969991, 2130969996};
        public static int[] d0 = {2130968620, 2130968669, 2130969061, 2130969113, 2130969114, 2130969115, 2130969116,
                2130969117, 2130969118, 2130969119, 2130969201, 2130969478, 2130969559, 2130969584, 2130969586,
                2130969587, 2130969670};
        public static int[] e0 = {16843072, 2130968911, 2130969251};
        public static int[] i0 = {16843039, 16843040, 16843840, 2130968669, 2130968695, 2130968696, 2130968697,
                2130968698, 2130968699, 2130968701, 2130968702, 2130968703, 2130968704, 2130969183, 2130969413,
                2130969414, 2130969415, 2130969584, 2130969586, 2130969587, 2130969590, 2130969706, 2130969714,
                2130969722};
        public static int[] G0 = {2130968629};
        public static int[] H0 = {2130969655, 2130969720};
        public static int[] I0 = {16843071, 16843072, 2130968747, 2130968748, 2130968749, 2130968751, 2130968752,
                2130968753, 2130968927, 2130968928, 2130968930, 2130968931, 2130968933};
        public static int[] K0 = {16843016, 2130968768, 2130968769, 2130968770};
        public static int[] L0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968774,
                2130968775, 2130968779, 2130968780, 2130968783, 2130968784, 2130968785, 2130968787, 2130968788,
                2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968798, 2130968799, 2130968800,
                2130968802, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833,
                2130969079, 2130969198, 2130969214, 2130969219, 2130969675, 2130969706, 2130969714, 2130969728,
                2130969909, 2130969924};
        public static int[] A1 = {2130968773, 2130968794, 2130968795, 2130968796, 2130969703, 2130969751, 2130969753};
        public static int[] B1 = {2130969235, 2130969237, 2130969238};
        public static int[] C1 = {2130968823, 2130968826};
        public static int[] F1 = {2130968824, 2130969446, 2130969704};
        public static int[] J1 = {2130968839, 2130968840, 2130968841, 2130968934, 2130969097, 2130969098, 2130969099,
                2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969112, 2130969177, 2130969469,
                2130969683, 2130969685, 2130969795, 2130969955, 2130969957, 2130969958, 2130969965, 2130969968,
                2130969971};
        public static int[] i2 = {2130969297, 2130969298};
        public static int[] l2 = {16843173, 16843551, 16844359, 2130968630, 2130969281};
        public static int[] m2 = {16843015, 2130968735, 2130968745, 2130968746};
        public static int[] n2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634,
                2130968637, 2130968690, 2130968691, 2130968692, 2130968766, 2130968916, 2130968917, 2130969039,
                2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152,
                2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159, 2130969160, 2130969161,
                2130969162, 2130969163, 2130969188, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
                2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
                2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
                2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
                2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
                2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
                2130969344, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352,
                2130969353, 2130969354, 2130969357, 2130969364, 2130969547, 2130969548, 2130969600, 2130969608,
                2130969617, 2130969650, 2130969651, 2130969652, 2130969999, 2130970001, 2130970003, 2130970029};
        public static int[] o2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
                16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072,
                16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968690, 2130968691,
                2130968692, 2130968766, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968913,
                2130968916, 2130968917, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
                2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969159,
                2130969160, 2130969161, 2130969162, 2130969163, 2130969188, 2130969289, 2130969299, 2130969300,
                2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
                2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
                2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
                2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
                2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
                2130969341, 2130969342, 2130969343, 2130969344, 2130969346, 2130969347, 2130969348, 2130969349,
                2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969357, 2130969359, 2130969364};
        public static int[] p2 = {2130968919, 2130969613};
        public static int[] q2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
                16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553,
                16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
                16843840, 2130968634, 2130968637, 2130968690, 2130968691, 2130968692, 2130968766, 2130968912,
                2130968916, 2130968917, 2130969016, 2130969039, 2130969145, 2130969146, 2130969147, 2130969148,
                2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
                2130969157, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969188, 2130969299,
                2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
                2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
                2130969316, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
                2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
                2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969341,
                2130969342, 2130969343, 2130969344, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
                2130969351, 2130969352, 2130969353, 2130969354, 2130969357, 2130969364, 2130969547, 2130969548,
                2130969600, 2130969608, 2130969617, 2130969652, 2130970001, 2130970003};
        public static int[] r2 = {2130969280, 2130969793};
        public static int[] s2 = {16842931, 2130969294, 2130969295, 2130969296, 2130969345, 2130969355, 2130969356};
        public static int[] t2 = {2130968647, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970,
                2130968973, 2130968974, 2130968975, 2130969480};
        public static int[] u2 = {2130968644, 2130968645, 2130968687, 2130968847, 2130969044, 2130969182, 2130969760,
                2130969930};
        public static int[] v2 = {2130969061};
        public static int[] w2 = {2130968838, 2130969061, 2130969105, 2130969106, 2130969198, 2130969728, 2130969742};
        public static int[] x2 = {2130968693, 2130968694};
        public static int[] A2 = {16842766, 2130968669, 2130968670, 2130968709, 2130969061, 2130969079, 2130969120,
                2130969121, 2130969198, 2130969212, 2130969468, 2130969646, 2130969675, 2130969706, 2130969714,
                2130969728, 2130970014};
        public static int[] Q2 = {2130968693};
        public static int[] S2 = {16842927, 16842948, 2130969003, 2130969268, 2130969290, 2130969370, 2130970044};
        public static int[] T2 = {2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173};
        public static int[] U2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969164, 2130969174, 2130969175,
                2130969176, 2130970008};
        public static int[] V2 = {16843017, 16843264, 2130969179};
        public static int[] Z2 = {16842755, 16842960, 16842961};
        public static int[] a3 = {16842755, 16842961};
        public static int[] b3 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        public static int[] c3 = {16843173, 16844052};
        public static int[] d3 = {2130968632, 2130968705, 2130968728, 2130968935, 2130968959, 2130969228, 2130969229,
                2130969230, 2130969231, 2130969582, 2130969677, 2130969678, 2130969680, 2130970035};
        public static int[] e3 = {2130969413, 2130969414, 2130969415, 2130969584, 2130969586, 2130969587, 2130969590};
        public static int[] f3 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
                16843559, 16843560, 16843770, 16843840, 2130968962, 2130969181, 2130969547, 2130969549, 2130969999,
                2130970001, 2130970003};
        public static int[] g3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130968962, 2130969181, 2130969547, 2130969549, 2130970001, 2130970003, 2130970037,
                2130970038, 2130970039, 2130970040, 2130970041};
        public static int[] h3 = {2130968962, 2130969039, 2130969181, 2130969278, 2130969549, 2130969600, 2130969602,
                2130969603, 2130969604, 2130969605, 2130969754, 2130970001};
        public static int[] i3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130968962, 2130969181, 2130969547, 2130969549, 2130970001, 2130970003, 2130970036,
                2130970037, 2130970038, 2130970039, 2130970040};
        public static int[] j3 = {2130969181, 2130969549, 2130969550, 2130969551, 2130969572, 2130969574, 2130969575,
                2130970005, 2130970006, 2130970007, 2130970026, 2130970027, 2130970028};
        public static int[] k3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
                16843702, 2130968690, 2130968691, 2130968692, 2130968766, 2130968916, 2130968917, 2130969188,
                2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
                2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
                2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
                2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
                2130969331, 2130969332, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
                2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969346, 2130969347, 2130969348,
                2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969357, 2130969364,
                2130969467, 2130969471, 2130969483, 2130969487};
        public static int[] l3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969028, 2130969033, 2130969474,
                2130969727};
        public static int[] m3 = {16842931, 16842996, 16842997, 16843137};
        public static int[] n3 = {2130969232, 2130969236};
        public static int[] o3 = {16843436, 16843437};
        public static int[] p3 = {2130968662, 2130968663, 2130968664, 2130968665};
        public static int[] q3 = {2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421};
        public static int[] r3 = {16843296, 16843916, 2130969746, 2130969747, 2130969748, 2130969749};
        public static int[] y3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968669, 2130968670,
                2130968946, 2130969061, 2130969213, 2130969215, 2130969216, 2130969217, 2130969220, 2130969221,
                2130969675, 2130969706, 2130969714, 2130969796, 2130969797, 2130969970};
        public static int[] T3 = {16842766, 2130968772, 2130969703, 2130969753};
        public static int[] Y3 = {16843277, 2130968999, 2130969000, 2130969001, 2130969002, 2130969566, 2130969657,
                2130970057, 2130970058, 2130970059};
        public static int[] h4 = {16843191, 16843192, 16843193, 16843194, 2130969249, 2130969261, 2130969262,
                2130969269, 2130969270, 2130969274};
        public static int[] s4 = {16843237, 2130968750, 2130968774, 2130968776, 2130968777, 2130968778, 2130968779,
                2130969675, 2130969706, 2130969714, 2130969787, 2130969796, 2130969797};
        public static int[] D4 = {16843015, 2130968735, 2130968737, 2130968739, 2130968740, 2130968745, 2130968765,
                2130968781, 2130969083, 2130969090, 2130970017};
        public static int[] O4 = {2130969788, 2130969789};
        public static int[] P4 = {2130969029, 2130969031, 2130969032, 2130969034, 2130969286};
        public static int[] Q4 = {2130968745, 2130970017};
        public static int[] T4 = {2130969706, 2130969714};
        public static int[] W4 = {2130969933, 2130969934, 2130969935, 2130969992, 2130969993, 2130969994};
        public static int[] X4 = {16843958, 16844159, 2130969369};
        public static int[] b5 = {16842804, 16844159, 2130969369};
        public static int[] f5 = {2130968825, 2130969279};
        public static int[] i5 = {2130969388, 2130969390, 2130969559, 2130969805, 2130969956};
        public static int[] o5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        public static int[] p5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
                16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631,
                2130968920, 2130969220, 2130969221, 2130969570, 2130969724, 2130969978};
        public static int[] q5 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969645,
                2130969798};
        public static int[] r5 = {2130969501, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506};
        public static int[] s5 = {2130968634, 2130968637, 2130969039, 2130969546, 2130969548, 2130969600, 2130969650,
                2130969651, 2130969652, 2130970001};
        public static int[] t5 = {2130969573, 2130969576};
        public static int[] u5 = {2130968641, 2130968961, 2130969289, 2130969507, 2130969547, 2130969729};
        public static int[] v5 = {2130969004, 2130969291};
        public static int[] w5 = {2130969860, 2130969861, 2130969862};
        public static int[] x5 = {16843093, 16843097, 16843173, 2130969412, 2130969706};
        public static int[] D5 = {2130968669, 2130969061, 2130969247, 2130969248, 2130969253, 2130969254, 2130969258,
                2130969259, 2130969260, 2130969272, 2130969273, 2130969274, 2130969284, 2130969477};
        public static int[] S5 = {2130969191, 2130969256, 2130969479, 2130969584, 2130969590};
        public static int[] T5 = {16842931, 16842964, 16842973, 16843039, 2130968712, 2130969031, 2130969032,
                2130969050, 2130969061, 2130969191, 2130969248, 2130969250, 2130969252, 2130969253, 2130969254,
                2130969255, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
                2130969267, 2130969271, 2130969274, 2130969275, 2130969477, 2130969706, 2130969714, 2130969799,
                2130969800, 2130969801, 2130969802, 2130969982};
        public static int[] U5 = {2130968822, 2130969858};
        public static int[] V5 = {2130968648, 2130969036, 2130969037, 2130969038, 2130969368, 2130969463, 2130969470,
                2130969552, 2130969564, 2130969578, 2130969676, 2130969768, 2130969769, 2130969770, 2130969771,
                2130969772, 2130969983, 2130969984, 2130969985};
        public static int[] W5 = {16843126, 16843465, 2130969581};
        public static int[] X5 = {2130969784};
        public static int[] Y5 = {16842972, 16843551, 2130969333, 2130969547, 2130970029};
        public static int[] Z5 = {2130969446};
        public static int[] b6 = {2130969485, 2130970021};
        public static int[] c6 = {2130969583, 2130969589};
        public static int[] d6 = {16842948, 16842987, 16842993, 2130969122, 2130969123, 2130969124, 2130969125,
                2130969126, 2130969292, 2130969674, 2130969759, 2130969774};
        public static int[] e6 = {2130969241};
        public static int[] f6 = {2130968700};
        public static int[] h6 = {16842804, 16843087, 16843088, 2130969005, 2130969008, 2130969061, 2130969178,
                2130969199, 2130969559, 2130969796, 2130969797, 2130969954};
        public static int[] i6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968635,
                2130968636, 2130968650, 2130968827, 2130968910, 2130969007, 2130969184, 2130969191, 2130969199,
                2130969222, 2130969288, 2130969653, 2130969654, 2130969691, 2130969692, 2130969693, 2130969803,
                2130969812, 2130970016, 2130970030};
        public static int[] j6 = {2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968947, 2130968948,
                2130968949, 2130968950, 2130968951};
        public static int[] u6 = {2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933,
                2130969706, 2130969714, 2130969796, 2130969797};
        public static int[] v6 = {16843039, 16843040, 16843840, 2130968669, 2130968695, 2130968940, 2130969706,
                2130969714};
        public static int[] B6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969189, 2130969190, 2130969282,
                2130969283, 2130969486, 2130969931, 2130969932, 2130969936, 2130969937, 2130969938, 2130969942,
                2130969943, 2130969944, 2130969948, 2130969949, 2130969950, 2130969988, 2130969989, 2130969990,
                2130969995};
        public static int[] C6 = {2130969756, 2130969757, 2130969758};
        public static int[] D6 = {16843039, 2130968613, 2130968638, 2130968666, 2130968669, 2130968670, 2130969061,
                2130969464, 2130969706, 2130969714};
        public static int[] O6 = {16842930, 16843126, 16843131, 16843362, 2130969625};
        public static int[] P6 = {16842960, 2130968918};
        public static int[] Q6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        public static int[] R6 = {16843161};
        public static int[] S6 = {2130969009};
        public static int[] T6 = {16843044, 16843045, 16843074, 2130969731, 2130969767, 2130969820, 2130969821,
                2130969825, 2130969939, 2130969940, 2130969941, 2130969987, 2130969997, 2130969998};
        public static int[] U6 = {2130970017};
        public static int[] V6 = {16842754, 16842994, 16843087};
        public static int[] W6 = {2130969828, 2130969829, 2130969830, 2130969831, 2130969832, 2130969833, 2130969834,
                2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842,
                2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850,
                2130969852, 2130969853, 2130969855, 2130969856, 2130969857};
        public static int[] y7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, 2130969165, 2130969175, 2130969863, 2130969919};
        public static int[] M7 = {2130969914};
        public static int[] O7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717,
                2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725,
                2130968726, 2130968727, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957,
                2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
                2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969091, 2130969092,
                2130969096, 2130969193, 2130969194, 2130969195, 2130969196, 2130969204, 2130969205, 2130969206,
                2130969207, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969610, 2130969611,
                2130969612, 2130969642, 2130969643, 2130969644, 2130969706, 2130969714, 2130969777, 2130969778,
                2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969809, 2130969810, 2130969811};
        public static int[] h9 = {16842804, 2130969077, 2130969078};
        public static int[] l9 = {16842927, 16843072, 2130968736, 2130968836, 2130968837, 2130968921, 2130968922,
                2130968923, 2130968924, 2130968925, 2130968926, 2130969387, 2130969389, 2130969465, 2130969477,
                2130969557, 2130969558, 2130969625, 2130969804, 2130969806, 2130969807, 2130969955, 2130969959,
                2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969966, 2130969967};
        public static int[] p9 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968669};
        public static int[] y9 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130969999};
        public static int[] z9 = {16842960, 2130968656, 2130968914, 2130968915, 2130969055, 2130969291, 2130969544,
                2130969600, 2130969775, 2130970000, 2130970002};
        public static int[] A9 = {2130968918, 2130969666, 2130969667, 2130969668, 2130969669};
        public static int[] B9 = {16842752, 16842970, 2130969585, 2130969588, 2130969929};
        public static int[] C9 = {16842964, 2130968669, 2130968670};
        public static int[] D9 = {16842948};
        public static int[] E9 = {16842960, 16842994, 16842995};
    }

    public static final class style {
        public static int A = 2132018246;
        public static int B = 2132018247;
        public static int C = 2132018255;
        public static int D = 2132018267;
        public static int E = 2132018273;
        public static int F = 2132018269;
        public static int G = 2132018274;
        public static int H = 2132018279;
        public static int I = 2132018280;
        public static int J = 2132018281;
        public static int K = 2132018283;
        public static int L = 2132018286;
        public static int M = 2132018287;
        public static int N = 2132018288;
        public static int O = 2132018312;
        public static int P = 2132018323;
        public static int Q = 2132018324;
        public static int R = 2132018325;
        public static int S = 2132018345;
        public static int T = 2132018347;
        public static int U = 2132018355;
        public static int V = 2132018359;
        public static int a = 2132017441;
        public static int b = 2132017511;
        public static int c = 2132017514;
        public static int d = 2132017602;
        public static int e = 2132017650;
        public static int f = 2132017704;
        public static int g = 2132017714;
        public static int h = 2132017751;
        public static int i = 2132017934;
        public static int j = 2132017797;
        public static int k = 2132017826;
        public static int l = 2132017997;
        public static int m = 2132018062;
        public static int n = 2132018063;
        public static int o = 2132018064;
        public static int p = 2132018065;
        public static int q = 2132018066;
        public static int r = 2132018067;
        public static int s = 2132018070;
        public static int t = 2132018071;
        public static int u = 2132018072;
        public static int v = 2132018087;
        public static int w = 2132018131;
        public static int x = 2132018201;
        public static int y = 2132018203;
        public static int z = 2132018206;
    }

    public static final class string {
        public static int A = 2131952170;
        public static int B = 2131952173;
        public static int C = 2131952174;
        public static int D = 2131952175;
        public static int E = 2131952178;
        public static int F = 2131952179;
        public static int G = 2131952180;
        public static int H = 2131952181;
        public static int I = 2131952182;
        public static int J = 2131952183;
        public static int K = 2131952184;
        public static int L = 2131952185;
        public static int M = 2131952186;
        public static int N = 2131952187;
        public static int O = 2131952188;
        public static int P = 2131952189;
        public static int Q = 2131952190;
        public static int R = 2131952191;
        public static int S = 2131952192;
        public static int T = 2131952193;
        public static int U = 2131952194;
        public static int V = 2131952196;
        public static int W = 2131952200;
        public static int X = 2131952201;
        public static int Y = 2131952202;
        public static int Z = 2131952203;
        public static int a = 2131951678;
        public static int a0 = 2131952204;
        public static int b = 2131951707;
        public static int b0 = 2131952205;
        public static int c = 2131951708;
        public static int c0 = 2131952206;
        public static int d = 2131951709;
        public static int d0 = 2131952207;
        public static int e = 2131951716;
        public static int e0 = 2131952273;
        public static int f = 2131951820;
        public static int f0 = 2131952445;
        public static int g = 2131951896;
        public static int h = 2131951978;
        public static int i = 2131952073;
        public static int j = 2131952074;
        public static int k = 2131952075;
        public static int l = 2131952076;
        public static int m = 2131952077;
        public static int n = 2131952083;
        public static int o = 2131952084;
        public static int p = 2131952085;
        public static int q = 2131952087;
        public static int r = 2131952088;
        public static int s = 2131952089;
        public static int t = 2131952092;
        public static int u = 2131952156;
        public static int v = 2131952165;
        public static int w = 2131952166;
        public static int x = 2131952167;
        public static int y = 2131952168;
        public static int z = 2131952169;
    }
}
