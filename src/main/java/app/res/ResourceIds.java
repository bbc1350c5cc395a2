/*
 * Declares a fixed table of integers with no behaviour: scalar int constants, all between 0 and 73
 * and many repeated, followed by int arrays whose elements are large integers. Nothing in the
 * class reads, combines or checks these values; they are only declared for other code to use. Each
 * scalar is set from a literal, so it is a compile-time constant that javac copies into any class
 * that reads it. The arrays are built once, when the class is initialised, and callers reach them
 * through the field at run time.
 */
package app.res;

/**
 * There are no instance fields or methods, so an instance would carry nothing and every value is
 * reached through the class name. Because the scalars are inlined into readers at compile time, a
 * class that read a scalar keeps the old number after it changes here until that class is
 * recompiled. Many names differ only by case, such as a and A, or h0 and H0, and Java keeps them
 * as separate fields, so editing one leaves the other alone.
 */
public final class ResourceIds {
    /**
     * In alphabetical order l0 through z0 hold 0 to 14, and A0 through G0 continue from 15 to 21,
     * so A0 picks up one above z0. H0 is 23 rather than 22, while L0 is 3 and Q0 through Z0 start
     * again at 0 and count to 9.
     */
    public static final int A0 = 15;
    /**
     * a1 through z1 hold 10 to 35 and A1, B1 continue with 36 and 37. C1 is 39, D1 is 40 and E1 is
     * 41, and no name ending in 1 holds 38.
     */
    public static final int A1 = 36;
    /**
     * v4 through z4 hold 0 to 4, and A4 through E4 continue the count from 5 to 9.
     */
    public static final int A4 = 5;
    /**
     * A5, B5 and C5 count 0, 1, 2, and the same small values come back under E5, h5, k5, s5 and
     * w5, which all hold 0. A value alone therefore does not identify a field.
     */
    public static final int A5 = 0;
    /**
     * z6 holds 2, and A6 through D6 follow it with 3, 4, 5 and 6.
     */
    public static final int A6 = 3;
    /**
     * a7 through z7 hold 0 to 25 in alphabetical order and A7 continues at 26. C7 then starts
     * again at 0, and C7 through M7 count up to 10. N7 is 12 and O7 is 14, so this run has no 11
     * and no 13.
     */
    public static final int A7 = 26;
    /**
     * a8 through z8 hold 8 to 33, and A8 through Z8 continue from 34 to 59. Then a9 and b9 give 60
     * and 61, and c9 through l9 resume at 64 and end at 73, the largest scalar in the class. No
     * scalar here equals 62 or 63.
     */
    public static final int A8 = 34;
    public static final int B0 = 16;
    public static final int B1 = 37;
    public static final int B4 = 6;
    public static final int B5 = 1;
    public static final int B6 = 4;
    public static final int B8 = 35;
    public static final int C0 = 17;
    public static final int C1 = 39;
    /**
     * C2 is 0 and D2 through H2 count 2 to 6, so this run has no 1. The value 1 for names ending
     * in 2 sits under K2, N2 and p2.
     */
    public static final int C2 = 0;
    public static final int C4 = 7;
    public static final int C5 = 2;
    public static final int C6 = 5;
    public static final int C7 = 0;
    public static final int C8 = 36;
    public static final int D0 = 18;
    public static final int D1 = 40;
    public static final int D2 = 2;
    /**
     * D3 through J3 count 0 to 6. L3 starts again at 0 and L3 through Z3 count up to 14, then a3
     * is 16, and c3 and h3 each start another run at 0.
     */
    public static final int D3 = 0;
    public static final int D4 = 8;
    public static final int D6 = 6;
    public static final int D7 = 1;
    public static final int D8 = 37;
    public static final int E0 = 19;
    public static final int E1 = 41;
    public static final int E2 = 3;
    public static final int E3 = 1;
    public static final int E4 = 9;
    public static final int E5 = 0;
    public static final int E7 = 2;
    public static final int E8 = 38;
    public static final int F0 = 20;
    public static final int F2 = 4;
    public static final int F3 = 2;
    public static final int F5 = 1;
    public static final int F7 = 3;
    public static final int F8 = 39;
    /**
     * The single capital letters G through Z count 0 to 19 in order, l through t count 0 to 8, and
     * w, x, y count 0 to 2. So G, l and w all hold 0.
     */
    public static final int G = 0;
    public static final int G0 = 21;
    public static final int G2 = 5;
    public static final int G3 = 3;
    /**
     * G4 through N4 count 0 to 7, then O4 and P4 jump to 11 and 12. G4 is 0, and so are R4, g4 and
     * v4.
     */
    public static final int G4 = 0;
    public static final int G5 = 2;
    public static final int G7 = 4;
    public static final int G8 = 40;
    public static final int H = 1;
    public static final int H0 = 23;
    public static final int H2 = 6;
    public static final int H3 = 4;
    public static final int H4 = 1;
    public static final int H5 = 3;
    /**
     * H6 through Q6 count 0 to 9, and n6 through w6 repeat the same 0 to 9. H6 equals n6 and Q6
     * equals w6.
     */
    public static final int H6 = 0;
    public static final int H7 = 5;
    public static final int H8 = 41;
    public static final int I = 2;
    /**
     * I1 and J1 hold 0 and 1, L1 through N1 start again at 0, and P1 through Z1 count 0 to 10. Z1
     * and a1 both hold 10.
     */
    public static final int I1 = 0;
    public static final int I3 = 5;
    public static final int I4 = 2;
    public static final int I5 = 4;
    public static final int I6 = 1;
    public static final int I7 = 6;
    public static final int I8 = 42;
    public static final int J = 3;
    public static final int J1 = 1;
    public static final int J2 = 0;
    public static final int J3 = 6;
    public static final int J4 = 3;
    public static final int J6 = 2;
    public static final int J7 = 7;
    public static final int J8 = 43;
    public static final int K = 4;
    public static final int K2 = 1;
    public static final int K4 = 4;
    public static final int K6 = 3;
    public static final int K7 = 8;
    public static final int K8 = 44;
    public static final int L = 5;
    public static final int L0 = 3;
    public static final int L1 = 0;
    public static final int L3 = 0;
    public static final int L4 = 5;
    public static final int L6 = 4;
    public static final int L7 = 9;
    public static final int L8 = 45;
    public static final int M = 6;
    public static final int M1 = 1;
    /**
     * M2 through Y2 count 0 to 12 and Z2 is 15. The lowercase run a2 through m2 counts 11 to 23,
     * so X2 equals a2 (11) and Y2 equals b2 (12).
     */
    public static final int M2 = 0;
    public static final int M3 = 1;
    public static final int M4 = 6;
    public static final int M6 = 5;
    public static final int M7 = 10;
    public static final int M8 = 46;
    public static final int N = 7;
    public static final int N0 = 0;
    public static final int N1 = 2;
    public static final int N2 = 1;
    public static final int N3 = 2;
    public static final int N4 = 7;
    public static final int N6 = 6;
    public static final int N7 = 12;
    public static final int N8 = 47;
    public static final int O = 8;
    public static final int O2 = 2;
    public static final int O3 = 3;
    public static final int O4 = 11;
    public static final int O6 = 7;
    public static final int O7 = 14;
    public static final int O8 = 48;
    public static final int P = 9;
    public static final int P1 = 0;
    public static final int P2 = 3;
    public static final int P3 = 4;
    public static final int P4 = 12;
    public static final int P6 = 8;
    public static final int P8 = 49;
    public static final int Q = 10;
    public static final int Q0 = 0;
    public static final int Q1 = 1;
    public static final int Q2 = 4;
    public static final int Q3 = 5;
    public static final int Q6 = 9;
    public static final int Q7 = 0;
    public static final int Q8 = 50;
    public static final int R = 11;
    public static final int R0 = 1;
    public static final int R1 = 2;
    public static final int R2 = 5;
    public static final int R3 = 6;
    /**
     * R4 through V4 count 0 to 4, W4 is 6 rather than 5, and X4 through Z4 continue with 7 to 9.
     * The lowercase a4 and b4 are 15 and 16, and c4 through e4 are 19 to 21.
     */
    public static final int R4 = 0;
    public static final int R8 = 51;
    public static final int S = 12;
    public static final int S0 = 2;
    public static final int S1 = 3;
    public static final int S2 = 6;
    public static final int S3 = 7;
    public static final int S4 = 1;
    public static final int S7 = 0;
    public static final int S8 = 52;
    public static final int T = 13;
    public static final int T0 = 3;
    public static final int T1 = 4;
    public static final int T2 = 7;
    public static final int T3 = 8;
    public static final int T4 = 2;
    public static final int T7 = 1;
    public static final int T8 = 53;
    public static final int U = 14;
    public static final int U0 = 4;
    public static final int U1 = 5;
    public static final int U2 = 8;
    public static final int U3 = 9;
    public static final int U4 = 3;
    public static final int U7 = 2;
    public static final int U8 = 54;
    public static final int V = 15;
    public static final int V0 = 5;
    public static final int V1 = 6;
    public static final int V2 = 9;
    public static final int V3 = 10;
    public static final int V4 = 4;
    public static final int V7 = 3;
    public static final int V8 = 55;
    public static final int W = 16;
    public static final int W0 = 6;
    public static final int W1 = 7;
    public static final int W2 = 10;
    public static final int W3 = 11;
    public static final int W4 = 6;
    public static final int W7 = 4;
    public static final int W8 = 56;
    public static final int X = 17;
    public static final int X0 = 7;
    public static final int X1 = 8;
    public static final int X2 = 11;
    public static final int X3 = 12;
    public static final int X4 = 7;
    public static final int X7 = 5;
    public static final int X8 = 57;
    public static final int Y = 18;
    public static final int Y0 = 8;
    public static final int Y1 = 9;
    public static final int Y2 = 12;
    public static final int Y3 = 13;
    public static final int Y4 = 8;
    public static final int Y7 = 6;
    public static final int Y8 = 58;
    public static final int Z = 19;
    public static final int Z0 = 9;
    public static final int Z1 = 10;
    public static final int Z2 = 15;
    public static final int Z3 = 14;
    public static final int Z4 = 9;
    public static final int Z7 = 7;
    public static final int Z8 = 59;
    /**
     * a0 through g0 count 20 to 26, so a0 equals F0 and b0 equals G0. c0 holds 22, the number
     * between G0 (21) and H0 (23).
     */
    public static final int a0 = 20;
    public static final int a1 = 10;
    public static final int a2 = 11;
    public static final int a3 = 16;
    public static final int a4 = 15;
    /**
     * a5 is 10, well above every other name ending in 5, which all hold 0 to 6.
     */
    public static final int a5 = 10;
    public static final int a7 = 0;
    public static final int a8 = 8;
    public static final int a9 = 60;
    public static final int b0 = 21;
    public static final int b1 = 11;
    public static final int b2 = 12;
    public static final int b4 = 16;
    public static final int b7 = 1;
    public static final int b8 = 9;
    public static final int b9 = 61;
    public static final int c0 = 22;
    public static final int c1 = 12;
    public static final int c2 = 13;
    public static final int c3 = 0;
    public static final int c4 = 19;
    public static final int c6 = 0;
    public static final int c7 = 2;
    public static final int c8 = 10;
    public static final int c9 = 64;
    public static final int d0 = 23;
    public static final int d1 = 13;
    public static final int d2 = 14;
    public static final int d4 = 20;
    public static final int d7 = 3;
    public static final int d8 = 11;
    public static final int d9 = 65;
    public static final int e0 = 24;
    public static final int e1 = 14;
    public static final int e2 = 15;
    public static final int e4 = 21;
    public static final int e5 = 0;
    public static final int e7 = 4;
    public static final int e8 = 12;
    public static final int e9 = 66;
    public static final int f0 = 25;
    public static final int f1 = 15;
    public static final int f2 = 16;
    public static final int f5 = 1;
    public static final int f7 = 5;
    public static final int f8 = 13;
    public static final int f9 = 67;
    public static final int g0 = 26;
    public static final int g1 = 16;
    public static final int g2 = 17;
    public static final int g4 = 0;
    public static final int g6 = 0;
    public static final int g7 = 6;
    public static final int g8 = 14;
    public static final int g9 = 68;
    public static final int h1 = 17;
    public static final int h2 = 18;
    public static final int h3 = 0;
    public static final int h4 = 1;
    public static final int h5 = 0;
    public static final int h7 = 7;
    public static final int h8 = 15;
    public static final int h9 = 69;
    public static final int i1 = 18;
    public static final int i2 = 19;
    public static final int i3 = 1;
    public static final int i4 = 2;
    public static final int i5 = 1;
    public static final int i7 = 8;
    public static final int i8 = 16;
    public static final int i9 = 70;
    public static final int j1 = 19;
    public static final int j2 = 20;
    public static final int j3 = 2;
    public static final int j4 = 3;
    public static final int j6 = 0;
    public static final int j7 = 9;
    public static final int j8 = 17;
    public static final int j9 = 71;
    public static final int k1 = 20;
    public static final int k2 = 21;
    /**
     * k5 through q5 count 0 to 6 without a gap.
     */
    public static final int k5 = 0;
    public static final int k7 = 10;
    public static final int k8 = 18;
    public static final int k9 = 72;
    public static final int l = 0;
    public static final int l0 = 0;
    public static final int l1 = 21;
    public static final int l2 = 22;
    /**
     * l4 through p4 count 1 to 5, q4 through t4 count 7 to 10, and g4 through j4 count 0 to 3.
     * Several names ending in 4 therefore share values, such as h4 and l4 at 1.
     */
    public static final int l4 = 1;
    public static final int l5 = 1;
    public static final int l7 = 11;
    public static final int l8 = 19;
    public static final int l9 = 73;
    public static final int m = 1;
    public static final int m0 = 1;
    public static final int m1 = 22;
    public static final int m2 = 23;
    public static final int m4 = 2;
    public static final int m5 = 2;
    public static final int m7 = 12;
    public static final int m8 = 20;
    public static final int n = 2;
    public static final int n0 = 2;
    public static final int n1 = 23;
    public static final int n4 = 3;
    public static final int n5 = 3;
    public static final int n6 = 0;
    public static final int n7 = 13;
    public static final int n8 = 21;
    /**
     * n9, o9 and p9 count 0 to 2, far below the 60 to 73 held by a9 through l9.
     */
    public static final int n9 = 0;
    public static final int o = 3;
    public static final int o0 = 3;
    public static final int o1 = 24;
    public static final int o2 = 0;
    public static final int o4 = 4;
    public static final int o5 = 4;
    public static final int o6 = 1;
    public static final int o7 = 14;
    public static final int o8 = 22;
    public static final int o9 = 1;
    public static final int p = 4;
    public static final int p0 = 4;
    public static final int p1 = 25;
    public static final int p2 = 1;
    public static final int p4 = 5;
    public static final int p5 = 5;
    public static final int p6 = 2;
    public static final int p7 = 15;
    public static final int p8 = 23;
    public static final int p9 = 2;
    public static final int q = 5;
    public static final int q0 = 5;
    public static final int q1 = 26;
    public static final int q4 = 7;
    public static final int q5 = 6;
    public static final int q6 = 3;
    public static final int q7 = 16;
    public static final int q8 = 24;
    public static final int r = 6;
    public static final int r0 = 6;
    public static final int r1 = 27;
    public static final int r4 = 8;
    public static final int r6 = 4;
    public static final int r7 = 17;
    public static final int r8 = 25;
    public static final int s = 7;
    public static final int s0 = 7;
    public static final int s1 = 28;
    public static final int s4 = 9;
    public static final int s5 = 0;
    public static final int s6 = 5;
    public static final int s7 = 18;
    public static final int s8 = 26;
    public static final int t = 8;
    public static final int t0 = 8;
    public static final int t1 = 29;
    public static final int t4 = 10;
    public static final int t5 = 1;
    public static final int t6 = 6;
    public static final int t7 = 19;
    public static final int t8 = 27;
    public static final int u0 = 9;
    public static final int u1 = 30;
    public static final int u5 = 2;
    public static final int u6 = 7;
    public static final int u7 = 20;
    public static final int u8 = 28;
    public static final int v0 = 10;
    public static final int v1 = 31;
    public static final int v4 = 0;
    public static final int v6 = 8;
    public static final int v7 = 21;
    public static final int v8 = 29;
    public static final int w = 0;
    public static final int w0 = 11;
    public static final int w1 = 32;
    public static final int w4 = 1;
    public static final int w5 = 0;
    public static final int w6 = 9;
    public static final int w7 = 22;
    public static final int w8 = 30;
    public static final int x = 1;
    public static final int x0 = 12;
    public static final int x1 = 33;
    public static final int x4 = 2;
    public static final int x5 = 1;
    public static final int x7 = 23;
    public static final int x8 = 31;
    public static final int y = 2;
    public static final int y0 = 13;
    public static final int y1 = 34;
    public static final int y4 = 3;
    public static final int y5 = 2;
    public static final int y7 = 24;
    public static final int y8 = 32;
    public static final int z0 = 14;
    public static final int z1 = 35;
    public static final int z4 = 4;
    public static final int z6 = 2;
    public static final int z7 = 25;
    public static final int z8 = 33;
    /**
     * The arrays start here. They are not compile-time constants, so each initializer runs once
     * when the class is initialised. final fixes only the reference: all readers share the same
     * array object and see any change to an element. This array holds 29 ascending values from
     * 2130968658 to 2130969895, including the six consecutive values 2130968914 to 2130968919.
     */
    public static final int[] a = {2130968658, 2130968665, 2130968666, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918,
            2130968919, 2130968960, 2130968987, 2130968988, 2130969023, 2130969162, 2130969170, 2130969176,
            2130969177, 2130969181, 2130969204, 2130969229, 2130969357, 2130969494, 2130969550, 2130969572,
            2130969573, 2130969732, 2130969736, 2130969881, 2130969895};
    /**
     * Has one element, so index 0 gives 16842931 and any other index throws
     * ArrayIndexOutOfBoundsException. The same value is the first element of x2, x3 and V5.
     */
    public static final int[] b = {16842931};
    /**
     * Its one element, 16843071, also appears inside K0, s2, t2, v2, r9 and R7.
     */
    public static final int[] c = {16843071};
    /**
     * Empty, so length is 0, a for-each loop over it runs no iterations, and any index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] d = {};
    /**
     * Six ascending values. Its first two, 2130968658 and 2130968665, are also the first two of a,
     * and 2130969162, 2130969736 and 2130969895 also occur in a, while 2130968828 does not.
     */
    public static final int[] e = {2130968658, 2130968665, 2130968828, 2130969162, 2130969736, 2130969895};
    public static final int[] f = {2130969054, 2130969211};
    /**
     * One value below 17,000,000, 16842994, comes first, followed by seven larger ones in
     * ascending order.
     */
    public static final int[] g = {16842994, 2130968736, 2130968739, 2130969346, 2130969347, 2130969489, 2130969669, 2130969677};
    /**
     * Holds the same six values in the same order as T6, but as a separate array object.
     * Arrays.equals(h, T6) is true while h == T6 is false, so changing an element of one leaves
     * the other as it was.
     */
    public static final int[] h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is also the only element of U6 and the first element of j.
     */
    public static final int[] i = {16842960, 16843161};
    public static final int[] j = {16843161, 16843849, 16843850, 16843851};
    /**
     * Three values below 17,000,000 come before six larger ones. 2130969023 is one of those larger
     * values and sits in many other arrays as well.
     */
    public static final int[] k = {16842964, 16843919, 16844096, 2130969023, 2130969055, 2130969334, 2130969335, 2130969336,
            2130969722};
    /**
     * Two pairs of consecutive integers: 2130969713 and 2130969714, then 2130969718 and
     * 2130969719.
     */
    public static final int[] u = {2130969713, 2130969714, 2130969718, 2130969719};
    /**
     * Three consecutive integers, 2130969329 to 2130969331.
     */
    public static final int[] v = {2130969329, 2130969330, 2130969331};
    /**
     * Also empty, like d, but each array initializer creates its own object, so d == z is false
     * even though both have length 0.
     */
    public static final int[] z = {};
    public static final int[] A = {16843033, 2130969701, 2130969878, 2130969879};
    /**
     * Its first element, 16843074, is also the third element of W6.
     */
    public static final int[] B = {16843074, 2130969872, 2130969873, 2130969874};
    /**
     * 16842804 comes first here, and it also leads D, P0, k6, l6, m9, r9 and v5.
     */
    public static final int[] C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 22 ascending values. 2130969125, 2130969135, 2130969785 and 2130969840, the last four of B7,
     * all occur here too, with 2130969258 and 2130969339 between them.
     */
    public static final int[] D = {16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130969000, 2130969001,
            2130969002, 2130969003, 2130969005, 2130969006, 2130969007, 2130969008, 2130969027, 2130969089,
            2130969125, 2130969135, 2130969258, 2130969339, 2130969785, 2130969840};
    /**
     * Ascending throughout. After the two values below 17,000,000 comes a run from 2130968578 to
     * 2130968590 with no gap, and then 2130968592, so 2130968591 is absent. It ends with ten
     * consecutive values, 2130969960 to 2130969969.
     */
    public static final int[] E = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968616, 2130968624, 2130968625, 2130968626, 2130968627, 2130968649,
            2130968708, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968741, 2130968742,
            2130968774, 2130968785, 2130968842, 2130968843, 2130968844, 2130968846, 2130968847, 2130968848,
            2130968849, 2130968874, 2130968876, 2130968898, 2130968929, 2130968978, 2130968983, 2130968984,
            2130968990, 2130968995, 2130969013, 2130969014, 2130969018, 2130969019, 2130969021, 2130969176,
            2130969198, 2130969342, 2130969343, 2130969344, 2130969345, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969525, 2130969526,
            2130969527, 2130969549, 2130969551, 2130969580, 2130969582, 2130969583, 2130969584, 2130969612,
            2130969617, 2130969619, 2130969620, 2130969688, 2130969689, 2130969748, 2130969808, 2130969810,
            2130969811, 2130969812, 2130969814, 2130969815, 2130969816, 2130969817, 2130969828, 2130969829,
            2130969898, 2130969899, 2130969903, 2130969904, 2130969945, 2130969960, 2130969961, 2130969962,
            2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969969};
    /**
     * 27 ascending values with a near-continuous run from 2130968670 to 2130968686 that lacks only
     * 2130968675.
     */
    public static final int[] F = {2130968647, 2130968659, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968676,
            2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684,
            2130968685, 2130968686, 2130969178, 2130969179, 2130969257, 2130969415, 2130969420, 2130969501,
            2130969503, 2130969943, 2130969944};
    /**
     * h0 is an array, while H0 above is the int 23. This one holds ten values, starting with the
     * single small value 16843065.
     */
    public static final int[] h0 = {16843065, 2130969167, 2130969205, 2130969210, 2130969433, 2130969660, 2130969662, 2130969912,
            2130969915, 2130969922};
    /**
     * 17 values, including seven consecutive integers, 2130969073 to 2130969079.
     */
    public static final int[] i0 = {2130968622, 2130968668, 2130969023, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077,
            2130969078, 2130969079, 2130969171, 2130969426, 2130969493, 2130969517, 2130969519, 2130969520,
            2130969594};
    /**
     * Ends with 2130969625 and 2130969633, the two values that make up g5. The same pair also ends
     * y6, G6 and U5.
     */
    public static final int[] j0 = {16843072, 2130968904, 2130969223, 2130969625, 2130969633};
    /**
     * 24 ascending values. Its first five, 16843039, 16843040, 16843840, 2130968668 and
     * 2130968693, are also the first five of y6.
     */
    public static final int[] k0 = {16843039, 16843040, 16843840, 2130968668, 2130968693, 2130968694, 2130968695, 2130968696,
            2130968697, 2130968699, 2130968700, 2130968701, 2130968702, 2130969143, 2130969362, 2130969363,
            2130969364, 2130969517, 2130969519, 2130969520, 2130969524, 2130969625, 2130969633, 2130969659};
    public static final int[] I0 = {2130968631};
    public static final int[] J0 = {2130969579, 2130969657};
    /**
     * Starts with the consecutive pair 16843071 and 16843072. 2130968920, 2130968921, 2130968923,
     * 2130968924 and 2130968926 also occur in x6.
     */
    public static final int[] K0 = {16843071, 16843072, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751,
            2130968920, 2130968921, 2130968923, 2130968924, 2130968926};
    /**
     * Eleven consecutive integers, 2130968754 to 2130968764, with no gap.
     */
    public static final int[] M0 = {2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761,
            2130968762, 2130968763, 2130968764};
    public static final int[] O0 = {16843016, 2130968771, 2130968772, 2130968773};
    /**
     * Seven values below 17,000,000 come first, from 16842804 to 16843237, and the larger values
     * follow in ascending order.
     */
    public static final int[] P0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968777, 2130968778,
            2130968782, 2130968783, 2130968786, 2130968787, 2130968788, 2130968790, 2130968791, 2130968792,
            2130968793, 2130968794, 2130968795, 2130968796, 2130968801, 2130968802, 2130968803, 2130968805,
            2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130969041,
            2130969168, 2130969185, 2130969190, 2130969596, 2130969625, 2130969633, 2130969665, 2130969830,
            2130969845};
    /**
     * 2130969621 and 2130969680 also occur in f4, in the same order.
     */
    public static final int[] F1 = {2130968776, 2130968797, 2130968798, 2130968799, 2130969621, 2130969678, 2130969680};
    public static final int[] G1 = {2130969206, 2130969208, 2130969209};
    public static final int[] H1 = {2130968817, 2130968820};
    /**
     * 2130969393 is also the only element of b6.
     */
    public static final int[] K1 = {2130968818, 2130969393, 2130969622};
    /**
     * 24 ascending values; 2130969881 also occurs in a and q9.
     */
    public static final int[] O1 = {2130968832, 2130968833, 2130968834, 2130968927, 2130969057, 2130969058, 2130969059, 2130969060,
            2130969061, 2130969062, 2130969063, 2130969064, 2130969072, 2130969137, 2130969419, 2130969605,
            2130969607, 2130969723, 2130969881, 2130969883, 2130969884, 2130969891, 2130969894, 2130969897};
    /**
     * Two consecutive integers, 2130969267 and 2130969268.
     */
    public static final int[] n2 = {2130969267, 2130969268};
    public static final int[] q2 = {16843173, 16843551, 16844359, 2130968632, 2130969253};
    /**
     * Every element except 2130968744 also occurs in Q4, whose first two elements match the first
     * two here.
     */
    public static final int[] r2 = {16843015, 2130968733, 2130968743, 2130968744};
    /**
     * Ascending, with values below 17,000,000 before the larger ones. It has a run from 2130969105
     * to 2130969117 that jumps to 2130969119, leaving out 2130969118; t2 and v2 contain the same
     * run and the same jump.
     */
    public static final int[] s2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968639,
            2130968688, 2130968689, 2130968690, 2130968766, 2130968909, 2130968910, 2130968999, 2130969105,
            2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
            2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122,
            2130969123, 2130969157, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
            2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
            2130969324, 2130969327, 2130969332, 2130969483, 2130969484, 2130969533, 2130969541, 2130969547,
            2130969574, 2130969575, 2130969576, 2130969925, 2130969927, 2130969929, 2130969950};
    /**
     * Starts with 16842948 like s2 and v2, but then has the five consecutive values 16842965 to
     * 16842969, which neither of those arrays starts with.
     */
    public static final int[] t2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968688, 2130968689, 2130968690,
            2130968766, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968906, 2130968909,
            2130968910, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120,
            2130969121, 2130969122, 2130969123, 2130969157, 2130969261, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320,
            2130969321, 2130969322, 2130969323, 2130969324, 2130969327, 2130969328, 2130969332};
    public static final int[] u2 = {2130968912, 2130969546};
    /**
     * Close to s2 but not the same. It has 16843189 and 16843190, which s2 lacks, while in its
     * stretch after 2130969269 it skips 2130969287 and 2130969310, which s2 includes.
     */
    public static final int[] v2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968636, 2130968639, 2130968688, 2130968689, 2130968690, 2130968766, 2130968905, 2130968909,
            2130968910, 2130968977, 2130968999, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
            2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969157, 2130969269, 2130969270,
            2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
            2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312,
            2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321,
            2130969322, 2130969323, 2130969324, 2130969327, 2130969332, 2130969483, 2130969484, 2130969533,
            2130969541, 2130969547, 2130969576, 2130969711, 2130969927, 2130969929};
    public static final int[] w2 = {2130969252, 2130969721};
    /**
     * After the leading 16842931 come three consecutive values, 2130969264 to 2130969266, and then
     * 2130969315, 2130969325 and 2130969326.
     */
    public static final int[] x2 = {16842931, 2130969264, 2130969265, 2130969266, 2130969315, 2130969325, 2130969326};
    /**
     * The run 2130968954 to 2130968959 is followed by 2130968961, so 2130968960 is absent from
     * this array.
     */
    public static final int[] y2 = {2130968646, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968961,
            2130968962, 2130968963, 2130969430};
    public static final int[] z2 = {2130968644, 2130968645, 2130968687, 2130968840, 2130969004, 2130969142, 2130969687, 2130969853};
    /**
     * Its one element, 2130969023, also occurs in a, k, i0, B2, L2, K3, T5, V5, k6 and G6.
     */
    public static final int[] A2 = {2130969023};
    public static final int[] B2 = {2130968831, 2130969023, 2130969065, 2130969066, 2130969168, 2130969665, 2130969670};
    /**
     * b3 repeats this array's first element, 2130968691, as its only element.
     */
    public static final int[] I2 = {2130968691, 2130968692};
    /**
     * 16842766 comes first here, and it also leads f4, J5, E6 and R7. The consecutive pair
     * 2130968668 and 2130968669 that follows also occurs in G6, K3 and w9.
     */
    public static final int[] L2 = {16842766, 2130968668, 2130968669, 2130968707, 2130969023, 2130969041, 2130969080, 2130969081,
            2130969168, 2130969180, 2130969418, 2130969570, 2130969596, 2130969625, 2130969633, 2130969665,
            2130969937};
    public static final int[] b3 = {2130968691};
    public static final int[] d3 = {2130969240, 2130969340};
    /**
     * Eight consecutive integers, 2130969126 to 2130969133.
     */
    public static final int[] e3 = {2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133};
    /**
     * Five values below 17,000,000, then five larger ones. 2130969135 among them also occurs in D.
     */
    public static final int[] f3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969124, 2130969134, 2130969135, 2130969136,
            2130969934};
    public static final int[] g3 = {16843017, 16843264, 2130969139};
    /**
     * l3 has the same first and last elements but not the middle 16842960, so index 1 gives a
     * different value in each array.
     */
    public static final int[] k3 = {16842755, 16842960, 16842961};
    public static final int[] l3 = {16842755, 16842961};
    /**
     * All twelve values are below 17,000,000, and none from the larger range appears.
     */
    public static final int[] m3 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] n3 = {16843173, 16844052};
    public static final int[] o3 = {2130968634, 2130968703, 2130968727, 2130968928, 2130968949, 2130969199, 2130969200, 2130969201,
            2130969202, 2130969515, 2130969598, 2130969600, 2130969602, 2130969952};
    /**
     * Every element except 2130969522 also occurs in k0, in the same relative order.
     */
    public static final int[] p3 = {2130969362, 2130969363, 2130969364, 2130969517, 2130969519, 2130969520, 2130969522, 2130969524};
    /**
     * 19 ascending values. s9's first eleven elements appear here one after another, right after
     * the leading 16843551.
     */
    public static final int[] q3 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968953, 2130969141, 2130969483, 2130969485, 2130969925, 2130969927,
            2130969929};
    /**
     * r3 and t3 both have 21 elements and match on their first 16. They differ only at the end: r3
     * ends 2130969954 to 2130969958, and t3 ends 2130969953 to 2130969957.
     */
    public static final int[] r3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968953, 2130969141, 2130969483, 2130969485, 2130969927, 2130969929, 2130969954,
            2130969955, 2130969956, 2130969957, 2130969958};
    public static final int[] s3 = {2130968953, 2130968999, 2130969141, 2130969250, 2130969485, 2130969533, 2130969535, 2130969536,
            2130969537, 2130969538, 2130969681, 2130969927};
    public static final int[] t3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968953, 2130969141, 2130969483, 2130969485, 2130969927, 2130969929, 2130969953,
            2130969954, 2130969955, 2130969956, 2130969957};
    public static final int[] u3 = {2130969141, 2130969485, 2130969486, 2130969487, 2130969504, 2130969506, 2130969507, 2130969931,
            2130969932, 2130969933, 2130969947, 2130969948, 2130969949};
    /**
     * Starts like s2 but has no 16842960. It ends with 2130969416, 2130969422, 2130969432 and
     * 2130969436.
     */
    public static final int[] v3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968688, 2130968689, 2130968690, 2130968766, 2130968909, 2130968910, 2130969157, 2130969269,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293,
            2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301,
            2130969302, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310,
            2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969327, 2130969332, 2130969416,
            2130969422, 2130969432, 2130969436};
    public static final int[] w3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968988, 2130968993, 2130969424, 2130969663};
    public static final int[] x3 = {16842931, 16842996, 16842997, 16843137};
    /**
     * 2130969921 is also the last element of E6.
     */
    public static final int[] y3 = {2130969203, 2130969207, 2130969921};
    /**
     * Two consecutive integers, 16843436 and 16843437.
     */
    public static final int[] z3 = {16843436, 16843437};
    public static final int[] A3 = {2130968660, 2130968661, 2130968662, 2130968663, 2130968668};
    /**
     * Six consecutive integers, 2130969365 to 2130969370.
     */
    public static final int[] B3 = {2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370};
    public static final int[] C3 = {16843296, 16843916, 2130969012, 2130969673, 2130969674, 2130969675, 2130969676};
    /**
     * 22 values, including the consecutive run 16843191 to 16843194 that also opens u4.
     */
    public static final int[] K3 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968668, 2130968669, 2130968937,
            2130969023, 2130969181, 2130969186, 2130969187, 2130969188, 2130969191, 2130969192, 2130969596,
            2130969625, 2130969633, 2130969724, 2130969725, 2130969896};
    public static final int[] f4 = {16842766, 2130968775, 2130969621, 2130969680};
    /**
     * Ends with the three consecutive values 2130969974 to 2130969976.
     */
    public static final int[] k4 = {16843277, 2130968668, 2130968964, 2130968965, 2130968966, 2130968967, 2130969500, 2130969581,
            2130969974, 2130969975, 2130969976};
    public static final int[] u4 = {16843191, 16843192, 16843193, 16843194, 2130969221, 2130969233, 2130969234, 2130969241,
            2130969242, 2130969247};
    public static final int[] F4 = {16843237, 2130968748, 2130968777, 2130968779, 2130968780, 2130968781, 2130968782, 2130969596,
            2130969625, 2130969633, 2130969715, 2130969724, 2130969725};
    public static final int[] Q4 = {16843015, 2130968733, 2130968735, 2130968737, 2130968738, 2130968743, 2130968765, 2130968784,
            2130969044, 2130969051, 2130969939};
    public static final int[] b5 = {2130969716, 2130969717};
    public static final int[] c5 = {2130968989, 2130968991, 2130968992, 2130968994, 2130969259};
    /**
     * Both elements also occur in Q4, where 2130969939 is the last value; X6 holds 2130969939
     * alone.
     */
    public static final int[] d5 = {2130968743, 2130969939};
    /**
     * Two values, 2130969625 and 2130969633, that show up as an adjacent pair at the end of
     * several other arrays.
     */
    public static final int[] g5 = {2130969625, 2130969633};
    public static final int[] j5 = {2130969857, 2130969858, 2130969859, 2130969860, 2130969916, 2130969917, 2130969918};
    /**
     * r5 and v5 differ only in their first element, 16843958 here and 16842804 in v5; both
     * continue with 16844159 and 2130969339.
     */
    public static final int[] r5 = {16843958, 16844159, 2130969339};
    public static final int[] v5 = {16842804, 16844159, 2130969339};
    public static final int[] z5 = {2130968668, 2130968819, 2130969251};
    public static final int[] D5 = {2130969358, 2130969360, 2130969493, 2130969733, 2130969882};
    public static final int[] J5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Contains every element of J5 except 16843232, and has 16843233 to 16843237 in its place.
     */
    public static final int[] K5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968633, 2130968913,
            2130969191, 2130969192, 2130969502, 2130969661, 2130969906};
    /**
     * The run 16843052 to 16843057 is six consecutive values, placed after 16842926 and before the
     * two larger values.
     */
    public static final int[] L5 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969569, 2130969726};
    /**
     * Six consecutive integers, 2130969437 to 2130969442.
     */
    public static final int[] M5 = {2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442};
    public static final int[] N5 = {2130968636, 2130968639, 2130968999, 2130969482, 2130969484, 2130969533, 2130969574, 2130969575,
            2130969576, 2130969927};
    public static final int[] O5 = {2130969505, 2130969508};
    public static final int[] P5 = {2130968642, 2130968950, 2130969261, 2130969443, 2130969483, 2130969666};
    public static final int[] Q5 = {2130968968, 2130969262};
    /**
     * Three consecutive integers, 2130969782 to 2130969784.
     */
    public static final int[] R5 = {2130969782, 2130969783, 2130969784};
    public static final int[] S5 = {16843093, 16843097, 16843173, 2130969361, 2130969625};
    public static final int[] T5 = {2130968614, 2130968668, 2130969023, 2130969219, 2130969220, 2130969225, 2130969226, 2130969230,
            2130969231, 2130969232, 2130969244, 2130969245, 2130969246, 2130969247, 2130969256, 2130969425};
    public static final int[] U5 = {2130969161, 2130969228, 2130969427, 2130969517, 2130969522, 2130969524, 2130969625, 2130969633};
    public static final int[] V5 = {16842931, 16842964, 16842973, 16843039, 2130968711, 2130968991, 2130968992, 2130969010,
            2130969023, 2130969161, 2130969220, 2130969222, 2130969224, 2130969225, 2130969226, 2130969227,
            2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969243, 2130969245, 2130969247, 2130969248, 2130969425, 2130969625, 2130969633, 2130969727,
            2130969728, 2130969729, 2130969730, 2130969907};
    public static final int[] W5 = {2130968816, 2130969781};
    /**
     * Contains five consecutive values, 2130969696 to 2130969700, among its 19 elements.
     */
    public static final int[] X5 = {2130968648, 2130968996, 2130968997, 2130968998, 2130969337, 2130969412, 2130969421, 2130969488,
            2130969498, 2130969510, 2130969597, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700,
            2130969908, 2130969909, 2130969910};
    public static final int[] Y5 = {16843126, 16843465, 2130969514};
    public static final int[] Z5 = {2130969712};
    /**
     * a6 is an array, while A6 above is the int 3.
     */
    public static final int[] a6 = {16842972, 16843551, 2130969303, 2130969483, 2130969950};
    public static final int[] b6 = {2130969393};
    public static final int[] d6 = {2130969434, 2130969941};
    public static final int[] e6 = {2130969516, 2130969523};
    /**
     * Three values below 17,000,000, then a run from 2130969082 to 2130969086.
     */
    public static final int[] f6 = {16842948, 16842987, 16842993, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
            2130969263, 2130969595, 2130969686, 2130969702};
    public static final int[] h6 = {2130969213};
    public static final int[] i6 = {2130968698};
    public static final int[] k6 = {16842804, 16843087, 16843088, 2130968668, 2130968969, 2130968971, 2130969023, 2130969138,
            2130969169, 2130969493, 2130969724, 2130969725, 2130969880};
    public static final int[] l6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968637, 2130968638,
            2130968650, 2130968657, 2130968668, 2130968821, 2130968903, 2130968970, 2130969145, 2130969161,
            2130969169, 2130969193, 2130969260, 2130969577, 2130969578, 2130969609, 2130969610, 2130969611,
            2130969731, 2130969740, 2130969938, 2130969951};
    /**
     * Ten values from 2130968932 to 2130968942 in order, without 2130968937.
     */
    public static final int[] m6 = {2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968938, 2130968939, 2130968940,
            2130968941, 2130968942};
    /**
     * Seven consecutive values, 2130968920 to 2130968926, then 2130969625, 2130969633, 2130969724
     * and 2130969725.
     */
    public static final int[] x6 = {2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969625,
            2130969633, 2130969724, 2130969725};
    public static final int[] y6 = {16843039, 16843040, 16843840, 2130968668, 2130968693, 2130968931, 2130969625, 2130969633};
    public static final int[] E6 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969158, 2130969159, 2130969254, 2130969255,
            2130969435, 2130969854, 2130969855, 2130969856, 2130969861, 2130969862, 2130969863, 2130969867,
            2130969868, 2130969869, 2130969870, 2130969871, 2130969875, 2130969876, 2130969877, 2130969912,
            2130969913, 2130969914, 2130969919, 2130969920, 2130969921};
    /**
     * Three consecutive integers, 2130969683 to 2130969685.
     */
    public static final int[] F6 = {2130969683, 2130969684, 2130969685};
    public static final int[] G6 = {16843039, 2130968612, 2130968640, 2130968664, 2130968668, 2130968669, 2130969023, 2130969413,
            2130969625, 2130969633};
    public static final int[] R6 = {16842930, 16843126, 16843131, 16843362, 2130969550};
    /**
     * 2130968911 is also the first element of u9.
     */
    public static final int[] S6 = {16842960, 2130968911};
    /**
     * Same contents as h; see the note there on separate array objects.
     */
    public static final int[] T6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] U6 = {16843161};
    public static final int[] V6 = {2130968972};
    public static final int[] W6 = {16843044, 16843045, 16843074, 2130969668, 2130969695, 2130969744, 2130969745, 2130969749,
            2130969864, 2130969865, 2130969866, 2130969911, 2130969923, 2130969924};
    public static final int[] X6 = {2130969939};
    public static final int[] Y6 = {16842754, 16842994, 16843087};
    /**
     * 27 values running from 2130969752 to 2130969780 in order, without 2130969774 and 2130969777.
     */
    public static final int[] Z6 = {2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759,
            2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767,
            2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969775, 2130969776,
            2130969778, 2130969779, 2130969780};
    /**
     * Twelve values below 17,000,000, then four larger ones that all occur in D.
     */
    public static final int[] B7 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969125, 2130969135, 2130969785, 2130969840};
    public static final int[] P7 = {2130969835};
    public static final int[] R7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968716, 2130968717,
            2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725,
            2130968726, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968951,
            2130968952, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037,
            2130969038, 2130969045, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969052,
            2130969053, 2130969056, 2130969163, 2130969164, 2130969165, 2130969166, 2130969172, 2130969173,
            2130969174, 2130969175, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969543,
            2130969544, 2130969545, 2130969564, 2130969565, 2130969566, 2130969625, 2130969633, 2130969704,
            2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969737, 2130969738,
            2130969739};
    public static final int[] m9 = {16842804, 2130969039, 2130969040};
    /**
     * 30 ascending values. The six consecutive values 2130968914 to 2130968919 appear here and
     * also in a.
     */
    public static final int[] q9 = {16842927, 16843072, 2130968734, 2130968829, 2130968830, 2130968914, 2130968915, 2130968916,
            2130968917, 2130968918, 2130968919, 2130969357, 2130969359, 2130969414, 2130969425, 2130969491,
            2130969492, 2130969550, 2130969732, 2130969734, 2130969735, 2130969881, 2130969885, 2130969886,
            2130969887, 2130969888, 2130969889, 2130969890, 2130969892, 2130969893};
    public static final int[] r9 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968668, 2130969664};
    /**
     * Nine consecutive values, 16843552 to 16843560, then 16843770, 16843840 and 2130969925, all
     * of which also occur in q3.
     */
    public static final int[] s9 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130969925};
    public static final int[] t9 = {16842960, 2130968656, 2130968907, 2130968908, 2130969016, 2130969262, 2130969480, 2130969533,
            2130969703, 2130969926, 2130969928};
    /**
     * 2130968911, then four consecutive values, 2130969590 to 2130969593.
     */
    public static final int[] u9 = {2130968911, 2130969590, 2130969591, 2130969592, 2130969593};
    public static final int[] v9 = {16842752, 16842970, 2130969518, 2130969521, 2130969852};
    /**
     * 16842964, then the consecutive pair 2130968668 and 2130968669, which also occurs in L2, G6
     * and K3.
     */
    public static final int[] w9 = {16842964, 2130968668, 2130968669};
    /**
     * Its one element, 16842948, is also the first element of s2, t2, v2, v3 and f6.
     */
    public static final int[] x9 = {16842948};
    /**
     * After 16842960 come the consecutive values 16842994 and 16842995.
     */
    public static final int[] y9 = {16842960, 16842994, 16842995};
}
