/*
 * Supplies fixed lookup data and nothing else: more than four hundred small int constants followed
 * by a series of int arrays, all static, with no methods and no logic. The int constants are
 * compile-time constants, so their values are copied straight into the code that reads them. The
 * arrays are built once, when the class is initialized, and every reader then shares the same
 * objects. Many of the int constants hold the same value, so only the name tells them apart, and
 * each value lies between 0 and 73. Every non-empty array lists its values in strictly ascending
 * order, and one value often appears at different positions in different arrays.
 */
package app.resources;

/**
 * Every member is static, so the class works only as a namespace and an instance would carry no
 * data of its own; declaring it final rules out subclasses.
 */
public final class ResourceIds {

    /**
     * Each int here is a constant variable, a static final int set from a literal. Java copies
     * such values into every class that reads them, so a changed number here reaches other classes
     * only when they are recompiled too. Reading one of these ints does not by itself start
     * initialization of this class. Unlike the arrays further down, these constants are also legal
     * switch case labels.
     */
    public static final int RES_A0 = 3;
    /**
     * Most names ending in 1 form one numbered run across both letter cases. RES_b1 is 0 and
     * RES_c1 is 1, then RES_d1 = 3 climbs by one to RES_z1 = 25. The run continues with this
     * constant at 26 and rises to RES_L1 = 37, after which RES_M1 is 39, RES_N1 40 and RES_O1 41.
     * RES_Q1 to RES_W1 restart at 0 and reach 6, and RES_Y1, RES_Z1 hold 0 and 1.
     */
    public static final int RES_A1 = 26;
    /**
     * Names ending in 2 follow a similar run. RES_j2 = 0 climbs by one to RES_z2 = 16, this
     * constant takes 17, and RES_B2 through RES_G2 continue to 23. Short runs such as RES_I2,
     * RES_J2 and RES_X2, RES_Y2 restart at 0.
     */
    public static final int RES_A2 = 17;
    /**
     * From this constant to RES_Z8, the names ending in 8 rise by one from 6 to 31. RES_a8, RES_b8
     * and RES_c8 hold 24, 25 and 26, the same values as RES_S8, RES_T8 and RES_U8, so a lookup
     * keyed by value alone cannot tell those pairs apart.
     */
    public static final int RES_A8 = 6;
    /**
     * Names ending in 9 continue a run that starts in lowercase: RES_a9 = 32 up to RES_z9 = 57,
     * then this constant at 58 through RES_D9 = 61. RES_E9 then holds 64, and the run goes on by
     * one to RES_N9 = 73, the largest value among these constants. RES_P9, RES_Q9 and RES_R9 form
     * a separate run starting at 0.
     */
    public static final int RES_A9 = 58;
    /**
     * Uppercase names ending in 0 climb by one from RES_A0 = 3 to RES_S0 = 21, and RES_T0 holds
     * 23. The lowercase run RES_a0 to RES_g0 covers 20 to 26, so RES_R0 and RES_a0 both hold 20,
     * RES_S0 and RES_b0 both hold 21, and RES_T0 and RES_d0 both hold 23.
     */
    public static final int RES_B0 = 4;
    public static final int RES_B1 = 27;
    public static final int RES_B2 = 18;
    /**
     * Opens the names ending in 4: RES_B4 through RES_K4 hold 0 to 9 in alphabetical order. RES_N4
     * to RES_R4 restart and hold 0 to 4, RES_S4 to RES_W4 hold 6 to 10, and RES_Z4 is 0 again.
     */
    public static final int RES_B4 = 0;
    public static final int RES_B8 = 7;
    public static final int RES_B9 = 59;
    public static final int RES_C0 = 5;
    public static final int RES_C1 = 28;
    public static final int RES_C2 = 19;
    /**
     * Names ending in 3 come in short runs, each restarting at 0. RES_C3 to RES_G3 give 0 to 4,
     * RES_J3 to RES_P3 give 0 to 6, and RES_R3 to RES_Z3 give 0 to 8.
     */
    public static final int RES_C3 = 0;
    public static final int RES_C4 = 1;
    /**
     * Names ending in 5 also restart often. RES_C5 to RES_G5 are 0 to 4, RES_R5 to RES_V5 are 0 to
     * 4 again, and RES_X5, RES_Y5 and RES_Z5 are 0, 1 and 2, so the same small numbers stand for
     * several names.
     */
    public static final int RES_C5 = 0;
    /**
     * Among names ending in 6, RES_G6 through RES_P6 hold 0 to 9, RES_R6 through RES_X6 hold 0 to
     * 6, and RES_a6 through RES_m6 hold 3 to 15. RES_J6, RES_U6 and RES_a6 therefore all hold 3.
     */
    public static final int RES_C6 = 0;
    /**
     * From this constant to RES_Z7, the names ending in 7 take each value from 0 to 23 exactly
     * once, in alphabetical order. The lowercase ones restart: RES_b7 to RES_f7 hold 2 to 6, and
     * RES_j7 to RES_s7 hold 0 to 9.
     */
    public static final int RES_C7 = 0;
    public static final int RES_C8 = 8;
    public static final int RES_C9 = 60;
    public static final int RES_D0 = 6;
    public static final int RES_D1 = 29;
    public static final int RES_D2 = 20;
    /**
     * Holds 1, as do RES_C4, RES_D5 and RES_D7. Java rejects duplicate case constants, so no two
     * of these can be case labels in the same switch.
     */
    public static final int RES_D3 = 1;
    public static final int RES_D4 = 2;
    public static final int RES_D5 = 1;
    public static final int RES_D7 = 1;
    public static final int RES_D8 = 9;
    public static final int RES_D9 = 61;
    public static final int RES_E0 = 7;
    public static final int RES_E1 = 30;
    public static final int RES_E2 = 21;
    public static final int RES_E3 = 2;
    public static final int RES_E4 = 3;
    public static final int RES_E5 = 2;
    public static final int RES_E7 = 2;
    public static final int RES_E8 = 10;
    public static final int RES_E9 = 64;
    public static final int RES_F0 = 8;
    public static final int RES_F1 = 31;
    public static final int RES_F2 = 22;
    public static final int RES_F3 = 3;
    public static final int RES_F4 = 4;
    public static final int RES_F5 = 3;
    public static final int RES_F7 = 3;
    public static final int RES_F8 = 11;
    public static final int RES_F9 = 65;
    /**
     * The single-letter names RES_G through RES_Z take 0 to 19 in alphabetical order, one apart
     * each. RES_l to RES_t and RES_w to RES_y restart at 0, so RES_G, RES_l and RES_w all equal 0.
     */
    public static final int RES_G = 0;
    public static final int RES_G0 = 9;
    public static final int RES_G1 = 32;
    public static final int RES_G2 = 23;
    public static final int RES_G3 = 4;
    public static final int RES_G4 = 5;
    public static final int RES_G5 = 4;
    public static final int RES_G6 = 0;
    public static final int RES_G7 = 4;
    public static final int RES_G8 = 12;
    public static final int RES_G9 = 66;
    public static final int RES_H = 1;
    public static final int RES_H0 = 10;
    public static final int RES_H1 = 33;
    public static final int RES_H4 = 6;
    public static final int RES_H6 = 1;
    public static final int RES_H7 = 5;
    public static final int RES_H8 = 13;
    public static final int RES_H9 = 67;
    public static final int RES_I = 2;
    public static final int RES_I0 = 11;
    public static final int RES_I1 = 34;
    public static final int RES_I2 = 0;
    public static final int RES_I4 = 7;
    public static final int RES_I6 = 2;
    public static final int RES_I7 = 6;
    public static final int RES_I8 = 14;
    public static final int RES_I9 = 68;
    public static final int RES_J = 3;
    public static final int RES_J0 = 12;
    public static final int RES_J1 = 35;
    public static final int RES_J2 = 1;
    public static final int RES_J3 = 0;
    public static final int RES_J4 = 8;
    public static final int RES_J6 = 3;
    public static final int RES_J7 = 7;
    public static final int RES_J8 = 15;
    public static final int RES_J9 = 69;
    public static final int RES_K = 4;
    public static final int RES_K0 = 13;
    public static final int RES_K1 = 36;
    public static final int RES_K3 = 1;
    public static final int RES_K4 = 9;
    public static final int RES_K6 = 4;
    public static final int RES_K7 = 8;
    public static final int RES_K8 = 16;
    public static final int RES_K9 = 70;
    public static final int RES_L = 5;
    public static final int RES_L0 = 14;
    public static final int RES_L1 = 37;
    public static final int RES_L3 = 2;
    public static final int RES_L6 = 5;
    public static final int RES_L7 = 9;
    public static final int RES_L8 = 17;
    public static final int RES_L9 = 71;
    public static final int RES_M = 6;
    public static final int RES_M0 = 15;
    public static final int RES_M1 = 39;
    public static final int RES_M3 = 3;
    public static final int RES_M6 = 6;
    public static final int RES_M7 = 10;
    public static final int RES_M8 = 18;
    public static final int RES_M9 = 72;
    public static final int RES_N = 7;
    public static final int RES_N0 = 16;
    public static final int RES_N1 = 40;
    public static final int RES_N3 = 4;
    public static final int RES_N4 = 0;
    public static final int RES_N6 = 7;
    public static final int RES_N7 = 11;
    public static final int RES_N8 = 19;
    public static final int RES_N9 = 73;
    public static final int RES_O = 8;
    public static final int RES_O0 = 17;
    public static final int RES_O1 = 41;
    public static final int RES_O3 = 5;
    public static final int RES_O4 = 1;
    public static final int RES_O6 = 8;
    public static final int RES_O7 = 12;
    public static final int RES_O8 = 20;
    public static final int RES_P = 9;
    public static final int RES_P0 = 18;
    public static final int RES_P3 = 6;
    public static final int RES_P4 = 2;
    public static final int RES_P6 = 9;
    public static final int RES_P7 = 13;
    public static final int RES_P8 = 21;
    public static final int RES_P9 = 0;
    public static final int RES_Q = 10;
    public static final int RES_Q0 = 19;
    public static final int RES_Q1 = 0;
    public static final int RES_Q4 = 3;
    public static final int RES_Q7 = 14;
    public static final int RES_Q8 = 22;
    public static final int RES_Q9 = 1;
    public static final int RES_R = 11;
    public static final int RES_R0 = 20;
    public static final int RES_R1 = 1;
    public static final int RES_R3 = 0;
    public static final int RES_R4 = 4;
    public static final int RES_R5 = 0;
    public static final int RES_R6 = 0;
    public static final int RES_R7 = 15;
    public static final int RES_R8 = 23;
    public static final int RES_R9 = 2;
    public static final int RES_S = 12;
    public static final int RES_S0 = 21;
    public static final int RES_S1 = 2;
    public static final int RES_S3 = 1;
    public static final int RES_S4 = 6;
    public static final int RES_S5 = 1;
    public static final int RES_S6 = 1;
    public static final int RES_S7 = 16;
    public static final int RES_S8 = 24;
    public static final int RES_T = 13;
    public static final int RES_T0 = 23;
    public static final int RES_T1 = 3;
    public static final int RES_T3 = 2;
    public static final int RES_T4 = 7;
    public static final int RES_T5 = 2;
    public static final int RES_T6 = 2;
    public static final int RES_T7 = 17;
    public static final int RES_T8 = 25;
    public static final int RES_U = 14;
    public static final int RES_U1 = 4;
    public static final int RES_U3 = 3;
    public static final int RES_U4 = 8;
    public static final int RES_U5 = 3;
    public static final int RES_U6 = 3;
    public static final int RES_U7 = 18;
    public static final int RES_U8 = 26;
    public static final int RES_V = 15;
    public static final int RES_V1 = 5;
    public static final int RES_V3 = 4;
    public static final int RES_V4 = 9;
    public static final int RES_V5 = 4;
    public static final int RES_V6 = 4;
    public static final int RES_V7 = 19;
    public static final int RES_V8 = 27;
    public static final int RES_W = 16;
    public static final int RES_W1 = 6;
    public static final int RES_W3 = 5;
    public static final int RES_W4 = 10;
    public static final int RES_W6 = 5;
    public static final int RES_W7 = 20;
    public static final int RES_W8 = 28;
    public static final int RES_X = 17;
    public static final int RES_X2 = 0;
    public static final int RES_X3 = 6;
    public static final int RES_X5 = 0;
    public static final int RES_X6 = 6;
    public static final int RES_X7 = 21;
    public static final int RES_X8 = 29;
    public static final int RES_Y = 18;
    public static final int RES_Y0 = 0;
    public static final int RES_Y1 = 0;
    public static final int RES_Y2 = 1;
    public static final int RES_Y3 = 7;
    public static final int RES_Y5 = 1;
    public static final int RES_Y6 = 9;
    public static final int RES_Y7 = 22;
    public static final int RES_Y8 = 30;
    public static final int RES_Z = 19;
    public static final int RES_Z1 = 1;
    public static final int RES_Z3 = 8;
    public static final int RES_Z4 = 0;
    public static final int RES_Z5 = 2;
    public static final int RES_Z6 = 10;
    public static final int RES_Z7 = 23;
    public static final int RES_Z8 = 31;
    public static final int RES_a0 = 20;
    public static final int RES_a2 = 2;
    /**
     * The lowercase names ending in 4 rise from this 9 to RES_h4 = 16, then RES_i4 to RES_k4 hold
     * 19 to 21. RES_m4 to RES_p4 and RES_r4 to RES_z4 are separate runs, so RES_a4, RES_y4, RES_K4
     * and RES_V4 all equal 9.
     */
    public static final int RES_a4 = 9;
    /**
     * Lowercase names ending in 5: RES_a5 to RES_d5 hold 1 to 4. RES_f5, RES_i5, RES_l5, RES_t5
     * and RES_x5 each start a new run at 0, and the run from RES_l5 to RES_r5 reaches 6.
     */
    public static final int RES_a5 = 1;
    public static final int RES_a6 = 3;
    public static final int RES_a8 = 24;
    public static final int RES_a9 = 32;
    public static final int RES_b0 = 21;
    public static final int RES_b1 = 0;
    public static final int RES_b3 = 0;
    public static final int RES_b4 = 10;
    public static final int RES_b5 = 2;
    public static final int RES_b6 = 4;
    public static final int RES_b7 = 2;
    public static final int RES_b8 = 25;
    public static final int RES_b9 = 33;
    public static final int RES_c0 = 22;
    public static final int RES_c1 = 1;
    public static final int RES_c2 = 0;
    public static final int RES_c4 = 11;
    public static final int RES_c5 = 3;
    public static final int RES_c6 = 5;
    public static final int RES_c7 = 3;
    public static final int RES_c8 = 26;
    public static final int RES_c9 = 34;
    public static final int RES_d0 = 23;
    public static final int RES_d1 = 3;
    public static final int RES_d2 = 1;
    public static final int RES_d3 = 0;
    public static final int RES_d4 = 12;
    public static final int RES_d5 = 4;
    public static final int RES_d6 = 6;
    public static final int RES_d7 = 4;
    public static final int RES_d9 = 35;
    public static final int RES_e0 = 24;
    public static final int RES_e1 = 4;
    public static final int RES_e3 = 1;
    public static final int RES_e4 = 13;
    public static final int RES_e6 = 7;
    public static final int RES_e7 = 5;
    /**
     * Lowercase names ending in 8 restart here: RES_e8 to RES_o8 run from 0 to 10, RES_p8 is 12
     * and RES_q8 is 14. RES_s8 and RES_u8 are both 0, and RES_v8 to RES_z8 follow with 1 to 5.
     */
    public static final int RES_e8 = 0;
    public static final int RES_e9 = 36;
    public static final int RES_f0 = 25;
    public static final int RES_f1 = 5;
    public static final int RES_f2 = 0;
    public static final int RES_f4 = 14;
    public static final int RES_f5 = 0;
    public static final int RES_f6 = 8;
    public static final int RES_f7 = 6;
    public static final int RES_f8 = 1;
    public static final int RES_f9 = 37;
    public static final int RES_g0 = 26;
    public static final int RES_g1 = 6;
    public static final int RES_g2 = 1;
    public static final int RES_g4 = 15;
    public static final int RES_g5 = 1;
    public static final int RES_g6 = 9;
    public static final int RES_g8 = 2;
    public static final int RES_g9 = 38;
    public static final int RES_h1 = 7;
    public static final int RES_h2 = 2;
    public static final int RES_h4 = 16;
    public static final int RES_h6 = 10;
    public static final int RES_h8 = 3;
    public static final int RES_h9 = 39;
    /**
     * Lowercase names ending in 0 restart here: RES_i0 to RES_q0 hold 1 to 9. Later, RES_t0 to
     * RES_v0 and RES_x0 to RES_z0 each hold 0 to 2, the same as the uppercase RES_Y0 = 0 at their
     * start.
     */
    public static final int RES_i0 = 1;
    public static final int RES_i1 = 8;
    public static final int RES_i3 = 0;
    public static final int RES_i4 = 19;
    public static final int RES_i5 = 0;
    public static final int RES_i6 = 11;
    public static final int RES_i8 = 4;
    public static final int RES_i9 = 40;
    public static final int RES_j0 = 2;
    public static final int RES_j1 = 9;
    public static final int RES_j2 = 0;
    public static final int RES_j3 = 1;
    public static final int RES_j4 = 20;
    public static final int RES_j5 = 1;
    public static final int RES_j6 = 12;
    public static final int RES_j7 = 0;
    public static final int RES_j8 = 5;
    public static final int RES_j9 = 41;
    public static final int RES_k0 = 3;
    public static final int RES_k1 = 10;
    public static final int RES_k2 = 1;
    public static final int RES_k3 = 2;
    public static final int RES_k4 = 21;
    public static final int RES_k6 = 13;
    public static final int RES_k7 = 1;
    public static final int RES_k8 = 6;
    public static final int RES_k9 = 42;
    public static final int RES_l = 0;
    public static final int RES_l0 = 4;
    public static final int RES_l1 = 11;
    public static final int RES_l2 = 2;
    public static final int RES_l5 = 0;
    public static final int RES_l6 = 14;
    public static final int RES_l7 = 2;
    public static final int RES_l8 = 7;
    public static final int RES_l9 = 43;
    public static final int RES_m = 1;
    public static final int RES_m0 = 5;
    public static final int RES_m1 = 12;
    public static final int RES_m2 = 3;
    public static final int RES_m4 = 0;
    public static final int RES_m5 = 1;
    public static final int RES_m6 = 15;
    public static final int RES_m7 = 3;
    public static final int RES_m8 = 8;
    public static final int RES_m9 = 44;
    public static final int RES_n = 2;
    public static final int RES_n0 = 6;
    public static final int RES_n1 = 13;
    public static final int RES_n2 = 4;
    public static final int RES_n4 = 1;
    public static final int RES_n5 = 2;
    public static final int RES_n7 = 4;
    public static final int RES_n8 = 9;
    public static final int RES_n9 = 45;
    public static final int RES_o = 3;
    public static final int RES_o0 = 7;
    public static final int RES_o1 = 14;
    public static final int RES_o2 = 5;
    public static final int RES_o4 = 2;
    public static final int RES_o5 = 3;
    public static final int RES_o7 = 5;
    public static final int RES_o8 = 10;
    public static final int RES_o9 = 46;
    public static final int RES_p = 4;
    public static final int RES_p0 = 8;
    public static final int RES_p1 = 15;
    public static final int RES_p2 = 6;
    public static final int RES_p4 = 3;
    public static final int RES_p5 = 4;
    public static final int RES_p7 = 6;
    public static final int RES_p8 = 12;
    public static final int RES_p9 = 47;
    public static final int RES_q = 5;
    public static final int RES_q0 = 9;
    public static final int RES_q1 = 16;
    public static final int RES_q2 = 7;
    public static final int RES_q5 = 5;
    public static final int RES_q7 = 7;
    public static final int RES_q8 = 14;
    public static final int RES_q9 = 48;
    public static final int RES_r = 6;
    public static final int RES_r1 = 17;
    public static final int RES_r2 = 8;
    public static final int RES_r4 = 1;
    public static final int RES_r5 = 6;
    public static final int RES_r7 = 8;
    public static final int RES_r9 = 49;
    public static final int RES_s = 7;
    public static final int RES_s1 = 18;
    public static final int RES_s2 = 9;
    public static final int RES_s4 = 2;
    public static final int RES_s7 = 9;
    public static final int RES_s8 = 0;
    public static final int RES_s9 = 50;
    public static final int RES_t = 8;
    public static final int RES_t0 = 0;
    public static final int RES_t1 = 19;
    public static final int RES_t2 = 10;
    public static final int RES_t4 = 3;
    public static final int RES_t5 = 0;
    public static final int RES_t9 = 51;
    public static final int RES_u0 = 1;
    public static final int RES_u1 = 20;
    public static final int RES_u2 = 11;
    public static final int RES_u4 = 4;
    public static final int RES_u5 = 1;
    public static final int RES_u8 = 0;
    public static final int RES_u9 = 52;
    public static final int RES_v0 = 2;
    public static final int RES_v1 = 21;
    public static final int RES_v2 = 12;
    public static final int RES_v4 = 5;
    public static final int RES_v5 = 2;
    public static final int RES_v6 = 0;
    public static final int RES_v8 = 1;
    public static final int RES_v9 = 53;
    public static final int RES_w = 0;
    public static final int RES_w1 = 22;
    public static final int RES_w2 = 13;
    public static final int RES_w4 = 7;
    public static final int RES_w8 = 2;
    public static final int RES_w9 = 54;
    public static final int RES_x = 1;
    public static final int RES_x0 = 0;
    public static final int RES_x1 = 23;
    public static final int RES_x2 = 14;
    public static final int RES_x4 = 8;
    public static final int RES_x5 = 0;
    public static final int RES_x8 = 3;
    public static final int RES_x9 = 55;
    public static final int RES_y = 2;
    public static final int RES_y0 = 1;
    public static final int RES_y1 = 24;
    public static final int RES_y2 = 15;
    public static final int RES_y4 = 9;
    public static final int RES_y5 = 1;
    public static final int RES_y8 = 4;
    public static final int RES_y9 = 56;
    public static final int RES_z0 = 2;
    public static final int RES_z1 = 25;
    public static final int RES_z2 = 16;
    public static final int RES_z4 = 10;
    public static final int RES_z5 = 2;
    public static final int RES_z6 = 0;
    public static final int RES_z8 = 5;
    public static final int RES_z9 = 57;

    /**
     * An array field is not a constant variable. The first read of any array here initializes the
     * class, which builds every array once in source order; the JVM makes other threads wait until
     * that finishes. The final modifier fixes only the reference, so the elements stay writable
     * and any change is seen by every reader. This array holds 29 values, at indexes 0 to 28.
     */
    public static final int[] ATTRS_a = new int[] { 2130968666, 2130968673, 2130968674, 2130968920,
            2130968921, 2130968922, 2130968923, 2130968924, 2130968925, 2130968967, 2130969000,
            2130969002, 2130969048, 2130969212, 2130969220, 2130969230, 2130969231, 2130969235,
            2130969255, 2130969282, 2130969421, 2130969585, 2130969653, 2130969673, 2130969674,
            2130969834, 2130969838, 2130969983, 2130969997 };

    /**
     * Holds one value, so its only valid index is 0. The same value also opens ATTRS_R2, ATTRS_y3
     * and ATTRS_o6.
     */
    public static final int[] ATTRS_b = new int[] { 16842931 };

    /**
     * Its one value is also the first entry of ATTRS_W0. It appears inside larger arrays too, such
     * as ATTRS_M2, ATTRS_N2, ATTRS_T9 and ATTRS_t8, at index 4 in ATTRS_T9 and index 3 in
     * ATTRS_t8.
     */
    public static final int[] ATTRS_c = new int[] { 16843071 };

    /**
     * Empty: its length is 0, a loop over it runs no iterations, and reading index 0 throws
     * ArrayIndexOutOfBoundsException. It is a separate object from the equally empty ATTRS_z, so
     * comparing the two with == yields false.
     */
    public static final int[] ATTRS_d = new int[] {};

    /**
     * Five of its six values also occur in ATTRS_a, at other positions. For example, 2130969838 is
     * at index 4 here but at index 26 in ATTRS_a, so an index is only meaningful for the array it
     * came from.
     */
    public static final int[] ATTRS_e = new int[] { 2130968666, 2130968673, 2130968835, 2130969212,
            2130969838, 2130969997 };

    /**
     * Two values, at indexes 0 and 1, stored low to high: 2130969082 comes before 2130969262. A
     * value added to any array here must go in its sorted place, or the ascending order every
     * array keeps no longer holds.
     */
    public static final int[] ATTRS_f = new int[] { 2130969082, 2130969262 };

    /**
     * Eight values, at indexes 0 to 7. Its first value, 16842994, also appears in ATTRS_A7 at
     * index 1 and in ATTRS_aa at index 1.
     */
    public static final int[] ATTRS_g = new int[] { 16842994, 2130968742, 2130968745, 2130969410,
            2130969411, 2130969580, 2130969753, 2130969761 };

    /**
     * Holds exactly the same six values, in the same order, as ATTRS_v7, but the two are distinct
     * objects. The == operator between them gives false while Arrays.equals gives true, and
     * writing an element of one leaves the other unchanged.
     */
    public static final int[] ATTRS_h = new int[] { 16843036, 16843156, 16843157, 16843158,
            16843532, 16843533 };

    /**
     * Its second value, 16843161, is the sole entry of ATTRS_w7 and the first entry of ATTRS_j.
     * Its first value, 16842960, opens ATTRS_u7, ATTRS_V9 and ATTRS_aa.
     */
    public static final int[] ATTRS_i = new int[] { 16842960, 16843161 };

    public static final int[] ATTRS_j = new int[] { 16843161, 16843849, 16843850, 16843851 };

    /**
     * Nine values, at indexes 0 to 8. The value 2130969048 sits at index 3 here, while the same
     * number is the only entry of ATTRS_U2, index 12 of ATTRS_a, index 2 of ATTRS_r0 and index 4
     * of ATTRS_Z2.
     */
    public static final int[] ATTRS_k = new int[] { 16842964, 16843919, 16844096, 2130969048,
            2130969083, 2130969398, 2130969399, 2130969400, 2130969823 };

    public static final int[] ATTRS_u = new int[] { 2130969814, 2130969815, 2130969819, 2130969820 };

    public static final int[] ATTRS_v = new int[] { 2130969393, 2130969394, 2130969395 };

    public static final int[] ATTRS_z = new int[] {};

    public static final int[] ATTRS_A = new int[] { 16843033, 2130969801, 2130969980, 2130969981 };

    /**
     * Its first value, 16843074, also appears in ATTRS_y7, where it sits at index 2 rather than 0.
     */
    public static final int[] ATTRS_B = new int[] { 16843074, 2130969974, 2130969975, 2130969976 };

    public static final int[] ATTRS_C = new int[] { 16842804, 16843117, 16843118, 16843119,
            16843120, 16843666, 16843667 };

    /**
     * Holds 22 values, at indexes 0 to 21. All four values in ATTRS_d8 from 2130969166 upward
     * occur here: 2130969166, 2130969176, 2130969889 and 2130969944, at indexes 16, 17, 20 and 21
     * of this array.
     */
    public static final int[] ATTRS_D = new int[] { 16842804, 2130968659, 2130968660, 2130968661,
            2130968662, 2130968663, 2130969026, 2130969027, 2130969028, 2130969029, 2130969031,
            2130969032, 2130969033, 2130969034, 2130969052, 2130969121, 2130969166, 2130969176,
            2130969312, 2130969402, 2130969889, 2130969944 };

    /**
     * A long array whose tail, 2130970062 to 2130970071, is ten consecutive numbers. Adding or
     * removing one entry shifts the index of every later value, so any stored index into this
     * array has to change with it.
     */
    public static final int[] ATTRS_E = new int[] { 16842839, 16842926, 2130968579, 2130968580,
            2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587,
            2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595,
            2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
            2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968611, 2130968617, 2130968621, 2130968622, 2130968623, 2130968624,
            2130968650, 2130968714, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738,
            2130968747, 2130968748, 2130968781, 2130968792, 2130968848, 2130968849, 2130968850,
            2130968852, 2130968853, 2130968854, 2130968855, 2130968880, 2130968882, 2130968904,
            2130968935, 2130968991, 2130968996, 2130968997, 2130969007, 2130969012, 2130969039,
            2130969040, 2130969044, 2130969045, 2130969047, 2130969230, 2130969249, 2130969406,
            2130969407, 2130969408, 2130969409, 2130969412, 2130969413, 2130969414, 2130969415,
            2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969619, 2130969620,
            2130969621, 2130969652, 2130969654, 2130969682, 2130969684, 2130969685, 2130969686,
            2130969714, 2130969719, 2130969721, 2130969722, 2130969788, 2130969789, 2130969851,
            2130969912, 2130969914, 2130969915, 2130969916, 2130969918, 2130969919, 2130969920,
            2130969921, 2130969932, 2130969933, 2130970000, 2130970001, 2130970004, 2130970005,
            2130970046, 2130970062, 2130970063, 2130970064, 2130970065, 2130970066, 2130970067,
            2130970068, 2130970069, 2130970070, 2130970071 };

    public static final int[] ATTRS_F = new int[] { 2130968648, 2130968667, 2130968677, 2130968678,
            2130968679, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130968686,
            2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693,
            2130969232, 2130969233, 2130969311, 2130969487, 2130969494, 2130969595, 2130969598,
            2130970044, 2130970045 };

    /**
     * Ten values. The value 2130970013 sits at index 7 here and also appears in ATTRS_g7.
     */
    public static final int[] ATTRS_h0 = new int[] { 16843065, 2130969217, 2130969256, 2130969261,
            2130969523, 2130969741, 2130969743, 2130970013, 2130970016, 2130970023 };

    /**
     * Seventeen values. The three values 2130969611, 2130969613 and 2130969614 appear together
     * here, in ATTRS_w0 and in ATTRS_q3.
     */
    public static final int[] ATTRS_r0 = new int[] { 2130968619, 2130968675, 2130969048, 2130969101,
            2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969221,
            2130969517, 2130969584, 2130969611, 2130969613, 2130969614, 2130969696 };

    public static final int[] ATTRS_s0 = new int[] { 16843072, 2130968910, 2130969276, 2130969727,
            2130969735 };

    /**
     * Holds 24 values, at indexes 0 to 23. Its first three, 16843039, 16843040 and 16843840, also
     * open ATTRS_a7.
     */
    public static final int[] ATTRS_w0 = new int[] { 16843039, 16843040, 16843840, 2130968675,
            2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968706, 2130968707,
            2130968708, 2130968709, 2130969194, 2130969426, 2130969427, 2130969428, 2130969611,
            2130969613, 2130969614, 2130969618, 2130969727, 2130969735, 2130969740 };

    public static final int[] ATTRS_U0 = new int[] { 2130968630 };

    public static final int[] ATTRS_V0 = new int[] { 2130969681, 2130969738 };

    public static final int[] ATTRS_W0 = new int[] { 16843071, 16843072, 2130968756, 2130968757,
            2130968758, 2130968760, 2130968761, 2130968762, 2130968926, 2130968927, 2130968929,
            2130968930, 2130968932 };

    /**
     * Eleven consecutive numbers, 2130968764 to 2130968774, so each value equals the first value
     * plus its index; index 4, for example, holds 2130968768.
     */
    public static final int[] ATTRS_X0 = new int[] { 2130968764, 2130968765, 2130968766, 2130968767,
            2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774 };

    public static final int[] ATTRS_Z0 = new int[] { 16843016, 2130968778, 2130968779, 2130968780 };

    /**
     * Holds 42 values, at indexes 0 to 41.
     */
    public static final int[] ATTRS_a1 = new int[] { 16842804, 16842901, 16842904, 16842923,
            16843039, 16843087, 16843237, 2130968784, 2130968785, 2130968789, 2130968790,
            2130968793, 2130968794, 2130968795, 2130968797, 2130968798, 2130968799, 2130968800,
            2130968801, 2130968802, 2130968803, 2130968808, 2130968809, 2130968810, 2130968812,
            2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834,
            2130969066, 2130969218, 2130969236, 2130969241, 2130969700, 2130969727, 2130969735,
            2130969749, 2130969934, 2130969949 };

    /**
     * The values 2130969724 and 2130969764 appear both here and in ATTRS_l4, at indexes 4 and 6
     * here and at indexes 2 and 3 there.
     */
    public static final int[] ATTRS_P1 = new int[] { 2130968783, 2130968804, 2130968805, 2130968806,
            2130969724, 2130969762, 2130969764 };

    public static final int[] ATTRS_X1 = new int[] { 2130969257, 2130969259, 2130969260 };

    public static final int[] ATTRS_b2 = new int[] { 2130968824, 2130968827 };

    public static final int[] ATTRS_e2 = new int[] { 2130968825, 2130969465, 2130969725 };

    public static final int[] ATTRS_i2 = new int[] { 2130968839, 2130968840, 2130968841, 2130968933,
            2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091,
            2130969092, 2130969100, 2130969178, 2130969493, 2130969708, 2130969710, 2130969824,
            2130969983, 2130969985, 2130969986, 2130969993, 2130969996, 2130969999 };

    public static final int[] ATTRS_H2 = new int[] { 2130969323, 2130969324 };

    public static final int[] ATTRS_K2 = new int[] { 16843173, 16843551, 16844359, 2130968631,
            2130969307 };

    public static final int[] ATTRS_L2 = new int[] { 16843015, 2130968739, 2130968750, 2130968751 };

    /**
     * One of several long arrays that share a long stretch of values from 2130969325 upward. They
     * differ in single entries: this one holds 2130969343 and 2130969366, which ATTRS_P2 does not,
     * so equal positions in these arrays do not hold equal values.
     */
    public static final int[] ATTRS_M2 = new int[] { 16842948, 16842960, 16842972, 16842996,
            16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635,
            2130968638, 2130968695, 2130968696, 2130968697, 2130968776, 2130968915, 2130968916,
            2130969025, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151,
            2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158,
            2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969208, 2130969325,
            2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
            2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
            2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353,
            2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360,
            2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
            2130969368, 2130969369, 2130969370, 2130969372, 2130969373, 2130969377, 2130969378,
            2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969386, 2130969397,
            2130969573, 2130969574, 2130969627, 2130969639, 2130969645, 2130969676, 2130969677,
            2130969678, 2130970026, 2130970028, 2130970030, 2130970051 };

    /**
     * Shares most of its values with ATTRS_M2 but also holds 16842965 to 16842969 near its start,
     * which ATTRS_M2 does not. For example, 16842972 is at index 6 here and at index 2 in
     * ATTRS_M2.
     */
    public static final int[] ATTRS_N2 = new int[] { 16842948, 16842965, 16842966, 16842967,
            16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700,
            16843701, 16843702, 16843840, 16844091, 16844092, 2130968695, 2130968696, 2130968697,
            2130968776, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968912,
            2130968915, 2130968916, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
            2130969158, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969208,
            2130969316, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
            2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
            2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
            2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358,
            2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
            2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969372, 2130969373,
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969386, 2130969391, 2130969397 };

    public static final int[] ATTRS_O2 = new int[] { 2130968918, 2130969644 };

    /**
     * Unlike ATTRS_M2, this array holds 16843189 and 16843190 right after 16843072. As a result,
     * 16843551 is at index 15 here but at index 13 in ATTRS_M2.
     */
    public static final int[] ATTRS_P2 = new int[] { 16842948, 16842960, 16842972, 16842996,
            16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770,
            16843840, 2130968635, 2130968638, 2130968695, 2130968696, 2130968697, 2130968776,
            2130968911, 2130968915, 2130968916, 2130968989, 2130969025, 2130969146, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154,
            2130969155, 2130969156, 2130969157, 2130969158, 2130969160, 2130969161, 2130969162,
            2130969163, 2130969164, 2130969208, 2130969325, 2130969326, 2130969327, 2130969328,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350,
            2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
            2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
            2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969372, 2130969373,
            2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
            2130969386, 2130969397, 2130969573, 2130969574, 2130969627, 2130969639, 2130969645,
            2130969678, 2130969812, 2130970028, 2130970030 };

    public static final int[] ATTRS_Q2 = new int[] { 2130969306, 2130969822 };

    public static final int[] ATTRS_R2 = new int[] { 16842931, 2130969320, 2130969321, 2130969322,
            2130969371, 2130969384, 2130969385 };

    public static final int[] ATTRS_S2 = new int[] { 2130968647, 2130968961, 2130968962, 2130968963,
            2130968964, 2130968965, 2130968966, 2130968968, 2130968969, 2130968970, 2130969519 };

    public static final int[] ATTRS_T2 = new int[] { 2130968645, 2130968646, 2130968694, 2130968847,
            2130969030, 2130969193, 2130969787, 2130969955 };

    public static final int[] ATTRS_U2 = new int[] { 2130969048 };

    public static final int[] ATTRS_V2 = new int[] { 2130968838, 2130969048, 2130969093, 2130969094,
            2130969218, 2130969749, 2130969754 };

    public static final int[] ATTRS_W2 = new int[] { 2130968698, 2130968699 };

    public static final int[] ATTRS_Z2 = new int[] { 16842766, 2130968675, 2130968676, 2130968713,
            2130969048, 2130969066, 2130969108, 2130969109, 2130969218, 2130969234, 2130969489,
            2130969671, 2130969700, 2130969727, 2130969735, 2130969749, 2130970039 };

    public static final int[] ATTRS_a3 = new int[] { 2130968698 };

    public static final int[] ATTRS_c3 = new int[] { 2130969293, 2130969403 };

    /**
     * Eight consecutive numbers, 2130969167 to 2130969174, so the value at index i is 2130969167
     * plus i.
     */
    public static final int[] ATTRS_f3 = new int[] { 2130969167, 2130969168, 2130969169, 2130969170,
            2130969171, 2130969172, 2130969173, 2130969174 };

    public static final int[] ATTRS_g3 = new int[] { 16844082, 16844083, 16844095, 16844143,
            16844144, 2130969165, 2130969175, 2130969176, 2130969177, 2130970035 };

    public static final int[] ATTRS_h3 = new int[] { 16843017, 16843264, 2130969180 };

    /**
     * ATTRS_m3 holds this same list without the middle value 16842960, so 16842961 is at index 2
     * here and at index 1 there.
     */
    public static final int[] ATTRS_l3 = new int[] { 16842755, 16842960, 16842961 };

    public static final int[] ATTRS_m3 = new int[] { 16842755, 16842961 };

    public static final int[] ATTRS_n3 = new int[] { 16843165, 16843166, 16843169, 16843170,
            16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

    public static final int[] ATTRS_o3 = new int[] { 16843173, 16844052 };

    public static final int[] ATTRS_p3 = new int[] { 2130968633, 2130968710, 2130968733, 2130968934,
            2130968955, 2130969250, 2130969251, 2130969252, 2130969253, 2130969609, 2130969702,
            2130969703, 2130969705, 2130970054 };

    public static final int[] ATTRS_q3 = new int[] { 2130969426, 2130969427, 2130969428, 2130969611,
            2130969613, 2130969614, 2130969616, 2130969618 };

    /**
     * Holds all ten values from 16843551 to 16843560. ATTRS_s3 and ATTRS_u3 do not contain
     * 16843552 or 16843553, so 16843554 is at index 3 here but at index 1 in each of those.
     */
    public static final int[] ATTRS_r3 = new int[] { 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840,
            2130968960, 2130969189, 2130969573, 2130969575, 2130970026, 2130970028, 2130970030 };

    /**
     * Holds 21 values. Its first 16 match ATTRS_u3 exactly, and the two differ only in the final
     * five: 2130970056 to 2130970060 here, and 2130970055 to 2130970059 there.
     */
    public static final int[] ATTRS_s3 = new int[] { 16843551, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968960, 2130969189,
            2130969573, 2130969575, 2130970028, 2130970030, 2130970056, 2130970057, 2130970058,
            2130970059, 2130970060 };

    public static final int[] ATTRS_t3 = new int[] { 2130968960, 2130969025, 2130969189, 2130969304,
            2130969575, 2130969627, 2130969633, 2130969634, 2130969635, 2130969636, 2130969765,
            2130970028 };

    public static final int[] ATTRS_u3 = new int[] { 16843551, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968960, 2130969189,
            2130969573, 2130969575, 2130970028, 2130970030, 2130970055, 2130970056, 2130970057,
            2130970058, 2130970059 };

    public static final int[] ATTRS_v3 = new int[] { 2130969189, 2130969575, 2130969576, 2130969577,
            2130969599, 2130969601, 2130969602, 2130970032, 2130970033, 2130970034, 2130970048,
            2130970049, 2130970050 };

    /**
     * Another member of the shared long stretch. Like ATTRS_M2 it contains 2130969343 and
     * 2130969366, it has no 2130969359, and it ends with 2130969488, 2130969496, 2130969522 and
     * 2130969526.
     */
    public static final int[] ATTRS_w3 = new int[] { 16842948, 16842996, 16842997, 16842999,
            16843000, 16843001, 16843002, 16843701, 16843702, 2130968695, 2130968696, 2130968697,
            2130968776, 2130968915, 2130968916, 2130969208, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
            2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341,
            2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
            2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355,
            2130969356, 2130969357, 2130969358, 2130969360, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
            2130969372, 2130969373, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
            2130969382, 2130969383, 2130969386, 2130969397, 2130969488, 2130969496, 2130969522,
            2130969526 };

    public static final int[] ATTRS_x3 = new int[] { 16842927, 16842948, 16843046, 16843047,
            16843048, 2130969002, 2130969010, 2130969515, 2130969747 };

    public static final int[] ATTRS_y3 = new int[] { 16842931, 16842996, 16842997, 16843137 };

    public static final int[] ATTRS_z3 = new int[] { 2130969254, 2130969258, 2130970022 };

    public static final int[] ATTRS_A3 = new int[] { 16843436, 16843437 };

    public static final int[] ATTRS_B3 = new int[] { 2130968668, 2130968669, 2130968670, 2130968671,
            2130968675 };

    public static final int[] ATTRS_H3 = new int[] { 2130969437, 2130969438, 2130969439, 2130969440,
            2130969441, 2130969442 };

    public static final int[] ATTRS_I3 = new int[] { 16843296, 16843916, 2130969038, 2130969757,
            2130969758, 2130969759, 2130969760 };

    public static final int[] ATTRS_Q3 = new int[] { 16842964, 16843191, 16843192, 16843193,
            16843194, 16843237, 2130968675, 2130968676, 2130968943, 2130969048, 2130969235,
            2130969237, 2130969238, 2130969239, 2130969242, 2130969243, 2130969700, 2130969727,
            2130969735, 2130969826, 2130969827, 2130969998 };

    public static final int[] ATTRS_l4 = new int[] { 16842766, 2130968782, 2130969724, 2130969764 };

    public static final int[] ATTRS_q4 = new int[] { 16843277, 2130968675, 2130968975, 2130968976,
            2130968977, 2130968978, 2130969591, 2130969683, 2130970077, 2130970078, 2130970079 };

    public static final int[] ATTRS_A4 = new int[] { 16843191, 16843192, 16843193, 16843194,
            2130969274, 2130969286, 2130969287, 2130969294, 2130969295, 2130969300 };

    public static final int[] ATTRS_L4 = new int[] { 16843237, 2130968759, 2130968784, 2130968786,
            2130968787, 2130968788, 2130968789, 2130969700, 2130969727, 2130969735, 2130969816,
            2130969826, 2130969827 };

    public static final int[] ATTRS_M4 = new int[] { 16843015, 2130968739, 2130968741, 2130968743,
            2130968744, 2130968750, 2130968775, 2130968791, 2130969071, 2130969078, 2130970041 };

    public static final int[] ATTRS_X4 = new int[] { 2130969817, 2130969818 };

    public static final int[] ATTRS_Y4 = new int[] { 2130969003, 2130969008, 2130969009, 2130969011,
            2130969313 };

    /**
     * Its last value is the sole entry of ATTRS_z7 and also the last entry of ATTRS_M4. Its first
     * value, 2130968750, appears in ATTRS_L2 and ATTRS_M4 as well.
     */
    public static final int[] ATTRS_e5 = new int[] { 2130968750, 2130970041 };

    /**
     * These two values also form the last two entries of ATTRS_a7, ATTRS_i7 and ATTRS_n6, and they
     * sit at indexes 7 and 8 of ATTRS_Q6.
     */
    public static final int[] ATTRS_h5 = new int[] { 2130969727, 2130969735 };

    public static final int[] ATTRS_k5 = new int[] { 2130969959, 2130969960, 2130969961, 2130969962,
            2130970017, 2130970018, 2130970019 };

    /**
     * ATTRS_w5 differs from this array only in its first value, 16842804 there instead of 16843958
     * here; the other two values are the same.
     */
    public static final int[] ATTRS_s5 = new int[] { 16843958, 16844159, 2130969402 };

    public static final int[] ATTRS_w5 = new int[] { 16842804, 16844159, 2130969402 };

    public static final int[] ATTRS_A5 = new int[] { 2130968675, 2130968826, 2130969305 };

    public static final int[] ATTRS_B5 = new int[] { 2130969422, 2130969424, 2130969584, 2130969835,
            2130969984 };

    /**
     * Five of its six values also appear in ATTRS_I5; 16843232 does not.
     */
    public static final int[] ATTRS_H5 = new int[] { 16842766, 16842960, 16843156, 16843230,
            16843231, 16843232 };

    /**
     * Holds 23 values, at indexes 0 to 22.
     */
    public static final int[] ATTRS_I5 = new int[] { 16842754, 16842766, 16842960, 16843014,
            16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237,
            16843375, 2130968592, 2130968612, 2130968614, 2130968632, 2130968919, 2130969242,
            2130969243, 2130969596, 2130969742, 2130970007 };

    public static final int[] ATTRS_J5 = new int[] { 16842926, 16843052, 16843053, 16843054,
            16843055, 16843056, 16843057, 2130969670, 2130969828 };

    public static final int[] ATTRS_K5 = new int[] { 2130969527, 2130969528, 2130969529, 2130969530,
            2130969531, 2130969532 };

    public static final int[] ATTRS_L5 = new int[] { 2130968635, 2130968638, 2130969025, 2130969572,
            2130969574, 2130969627, 2130969676, 2130969677, 2130969678, 2130970028 };

    public static final int[] ATTRS_M5 = new int[] { 2130969600, 2130969603 };

    public static final int[] ATTRS_N5 = new int[] { 2130968642, 2130968957, 2130969316, 2130969533,
            2130969573, 2130969750 };

    public static final int[] ATTRS_O5 = new int[] { 2130968979, 2130969317 };

    public static final int[] ATTRS_P5 = new int[] { 2130969886, 2130969887, 2130969888 };

    public static final int[] ATTRS_Q5 = new int[] { 16843093, 16843097, 16843173, 2130969425,
            2130969727 };

    public static final int[] ATTRS_W5 = new int[] { 2130968615, 2130968675, 2130969048, 2130969272,
            2130969273, 2130969278, 2130969279, 2130969283, 2130969284, 2130969285, 2130969297,
            2130969298, 2130969299, 2130969300, 2130969310, 2130969516 };

    public static final int[] ATTRS_n6 = new int[] { 2130969211, 2130969281, 2130969518, 2130969611,
            2130969616, 2130969618, 2130969727, 2130969735 };

    /**
     * Holds 36 values, at indexes 0 to 35. It shares several values with ATTRS_W5 at unrelated
     * positions: 2130969273 is at index 10 here and at index 4 there.
     */
    public static final int[] ATTRS_o6 = new int[] { 16842931, 16842964, 16842973, 16843039,
            2130968716, 2130969008, 2130969009, 2130969036, 2130969048, 2130969211, 2130969273,
            2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969285, 2130969286,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969296,
            2130969298, 2130969300, 2130969301, 2130969516, 2130969727, 2130969735, 2130969829,
            2130969830, 2130969831, 2130969832, 2130970008 };

    public static final int[] ATTRS_p6 = new int[] { 2130968823, 2130969884 };

    public static final int[] ATTRS_q6 = new int[] { 2130968649, 2130969022, 2130969023, 2130969024,
            2130969401, 2130969484, 2130969495, 2130969579, 2130969589, 2130969605, 2130969701,
            2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130970009, 2130970010,
            2130970011 };

    public static final int[] ATTRS_r6 = new int[] { 16843126, 16843465, 2130969608 };

    public static final int[] ATTRS_s6 = new int[] { 2130969813 };

    public static final int[] ATTRS_t6 = new int[] { 16842972, 16843551, 2130969359, 2130969573,
            2130970051 };

    public static final int[] ATTRS_u6 = new int[] { 2130969465 };

    public static final int[] ATTRS_w6 = new int[] { 2130969524, 2130970043 };

    public static final int[] ATTRS_x6 = new int[] { 2130969610, 2130969617 };

    public static final int[] ATTRS_y6 = new int[] { 16842948, 16842987, 16842993, 2130969110,
            2130969111, 2130969112, 2130969113, 2130969114, 2130969318, 2130969699, 2130969770,
            2130969802 };

    public static final int[] ATTRS_A6 = new int[] { 2130969264 };

    public static final int[] ATTRS_B6 = new int[] { 2130968705 };

    public static final int[] ATTRS_D6 = new int[] { 16842804, 16843087, 16843088, 2130968675,
            2130968980, 2130968983, 2130969048, 2130969179, 2130969219, 2130969584, 2130969826,
            2130969827, 2130969982 };

    public static final int[] ATTRS_E6 = new int[] { 16842804, 16842970, 16843039, 16843087,
            16843088, 16843296, 16843364, 2130968636, 2130968637, 2130968658, 2130968665,
            2130968675, 2130968828, 2130968909, 2130968982, 2130969195, 2130969211, 2130969219,
            2130969244, 2130969315, 2130969679, 2130969680, 2130969711, 2130969712, 2130969713,
            2130969833, 2130969842, 2130970040, 2130970052 };

    public static final int[] ATTRS_F6 = new int[] { 2130968938, 2130968939, 2130968940, 2130968941,
            2130968942, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948 };

    public static final int[] ATTRS_Q6 = new int[] { 2130968926, 2130968927, 2130968928, 2130968929,
            2130968930, 2130968931, 2130968932, 2130969727, 2130969735, 2130969826, 2130969827 };

    public static final int[] ATTRS_a7 = new int[] { 16843039, 16843040, 16843840, 2130968675,
            2130968700, 2130968937, 2130969727, 2130969735 };

    /**
     * Holds 30 values. Its last entry, 2130970022, also ends ATTRS_z3.
     */
    public static final int[] ATTRS_g7 = new int[] { 16842766, 16842788, 16843078, 16843486,
            16843487, 2130969209, 2130969210, 2130969308, 2130969309, 2130969525, 2130969956,
            2130969957, 2130969958, 2130969963, 2130969964, 2130969965, 2130969969, 2130969970,
            2130969971, 2130969972, 2130969973, 2130969977, 2130969978, 2130969979, 2130970013,
            2130970014, 2130970015, 2130970020, 2130970021, 2130970022 };

    public static final int[] ATTRS_h7 = new int[] { 2130969767, 2130969768, 2130969769 };

    public static final int[] ATTRS_i7 = new int[] { 16843039, 2130968613, 2130968639, 2130968672,
            2130968675, 2130968676, 2130969048, 2130969485, 2130969727, 2130969735 };

    public static final int[] ATTRS_t7 = new int[] { 16842930, 16843126, 16843131, 16843362,
            2130969653 };

    public static final int[] ATTRS_u7 = new int[] { 16842960, 2130968917 };

    public static final int[] ATTRS_v7 = new int[] { 16843036, 16843156, 16843157, 16843158,
            16843532, 16843533 };

    public static final int[] ATTRS_w7 = new int[] { 16843161 };

    public static final int[] ATTRS_x7 = new int[] { 2130968984 };

    public static final int[] ATTRS_y7 = new int[] { 16843044, 16843045, 16843074, 2130969752,
            2130969795, 2130969847, 2130969848, 2130969852, 2130969966, 2130969967, 2130969968,
            2130970012, 2130970024, 2130970025 };

    public static final int[] ATTRS_z7 = new int[] { 2130970041 };

    public static final int[] ATTRS_A7 = new int[] { 16842754, 16842994, 16843087 };

    /**
     * Holds 27 values between 2130969855 and 2130969883. The first 22 are consecutive, so up to
     * index 21 each value is 2130969855 plus its index; index 10, for example, holds 2130969865.
     */
    public static final int[] ATTRS_B7 = new int[] { 2130969855, 2130969856, 2130969857, 2130969858,
            2130969859, 2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865,
            2130969866, 2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872,
            2130969873, 2130969874, 2130969875, 2130969876, 2130969878, 2130969879, 2130969881,
            2130969882, 2130969883 };

    public static final int[] ATTRS_d8 = new int[] { 16842901, 16842902, 16842903, 16842904,
            16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165,
            2130969166, 2130969176, 2130969889, 2130969944 };

    public static final int[] ATTRS_r8 = new int[] { 2130969939 };

    /**
     * Starts with 16842766, as ATTRS_Z2, ATTRS_l4, ATTRS_H5 and ATTRS_g7 do. All five differ at
     * index 1, so only their first index agrees.
     */
    public static final int[] ATTRS_t8 = new int[] { 16842766, 16842906, 16843039, 16843071,
            16843088, 16843095, 16843098, 2130968722, 2130968723, 2130968724, 2130968725,
            2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732,
            2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968958,
            2130968959, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061,
            2130969062, 2130969063, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969077, 2130969079, 2130969080, 2130969084, 2130969213, 2130969214, 2130969215,
            2130969216, 2130969226, 2130969227, 2130969228, 2130969229, 2130969622, 2130969623,
            2130969624, 2130969625, 2130969626, 2130969641, 2130969642, 2130969643, 2130969667,
            2130969668, 2130969669, 2130969727, 2130969735, 2130969805, 2130969806, 2130969807,
            2130969808, 2130969809, 2130969810, 2130969811, 2130969839, 2130969840, 2130969841 };

    public static final int[] ATTRS_O9 = new int[] { 16842804, 2130969064, 2130969065 };

    /**
     * Shares the six values 2130968920 to 2130968925 with ATTRS_a, at indexes 5 to 10 here and 3
     * to 8 there.
     */
    public static final int[] ATTRS_S9 = new int[] { 16842927, 16843072, 2130968740, 2130968836,
            2130968837, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925,
            2130969421, 2130969423, 2130969486, 2130969516, 2130969582, 2130969583, 2130969653,
            2130969834, 2130969836, 2130969837, 2130969983, 2130969987, 2130969988, 2130969989,
            2130969990, 2130969991, 2130969992, 2130969994, 2130969995 };

    public static final int[] ATTRS_T9 = new int[] { 16842804, 16842904, 16842965, 16842998,
            16843071, 16843072, 16843087, 2130968675, 2130969748 };

    /**
     * Twelve values ending with 2130970026. Its first eleven equal the entries of ATTRS_r3 at
     * indexes 1 to 11, each one place earlier here.
     */
    public static final int[] ATTRS_U9 = new int[] { 16843552, 16843553, 16843554, 16843555,
            16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970026 };

    public static final int[] ATTRS_V9 = new int[] { 16842960, 2130968664, 2130968913, 2130968914,
            2130969042, 2130969317, 2130969570, 2130969627, 2130969803, 2130970027, 2130970029 };

    public static final int[] ATTRS_W9 = new int[] { 2130968917, 2130969692, 2130969693, 2130969694,
            2130969695 };

    public static final int[] ATTRS_X9 = new int[] { 16842752, 16842970, 2130969612, 2130969615,
            2130969954 };

    public static final int[] ATTRS_Y9 = new int[] { 16842964, 2130968675, 2130968676 };

    /**
     * A single value, 16842948, which also opens ATTRS_M2, ATTRS_N2, ATTRS_P2 and ATTRS_w3.
     */
    public static final int[] ATTRS_Z9 = new int[] { 16842948 };

    /**
     * Its first value opens ATTRS_i and its second opens ATTRS_g. Each sits at index 0 in those
     * arrays but at index 0 and index 1 here.
     */
    public static final int[] ATTRS_aa = new int[] { 16842960, 16842994, 16842995 };

}
