/*
 * Holds a table of public static integers: single ATTR_ values and STYLEABLE_ int arrays, all set
 * when the class is initialized and read directly by other code. No method or logic is declared,
 * so nothing here reads the fields or links them to each other. The class is abstract, so it can't
 * be created with new, and its fields are used without an instance. None of the fields is final,
 * so every read sees the field's current value, and any code that can see a field can reassign it
 * or change an array's elements.
 */
package app.resources;

/**
 * Reading any field here triggers class initialization, because none of the fields is a constant
 * variable. That runs every initializer below once, in textual order, and allocates every
 * STYLEABLE_ array even when only one ATTR_ value is wanted.
 */
public abstract class ResourceIds {
  /**
   * These fields are not final, so they are not constant expressions: they can't be used as switch
   * case labels, and the compiler reads them at run time instead of copying the number into
   * callers. Values repeat across fields. ATTR_A is 7, and so are ATTR_C5, ATTR_K4, ATTR_M,
   * ATTR_Y, ATTR_S2, ATTR_S5, ATTR_d3, ATTR_n4, ATTR_s0 and ATTR_w2, so a value alone can't tell
   * which field it came from.
   */
  public static int ATTR_A = 7;

  public static int ATTR_A0 = 15;

  public static int ATTR_A2 = 11;

  public static int ATTR_A5 = 5;

  public static int ATTR_A6 = 41;

  public static int ATTR_B = 8;

  public static int ATTR_B0 = 16;

  public static int ATTR_B2 = 12;

  /**
   * With no initializer this field holds Java's default of 0. No scalar field in this class is
   * written as = 0, so each zero here, such as ATTR_B3, ATTR_X3 and ATTR_R, comes from the
   * default. Adding an initializer to one of them changes only that field.
   */
  public static int ATTR_B3;

  public static int ATTR_B5 = 6;

  public static int ATTR_B6 = 42;

  public static int ATTR_C = 9;

  public static int ATTR_C0 = 17;

  public static int ATTR_C2 = 13;

  /**
   * Values do not follow one order by suffix. ATTR_B3 and ATTR_X3 both read 0, ATTR_C3 is 1 and
   * ATTR_D3 is 2, while the lowercase group runs from ATTR_a3 = 4 to ATTR_f3 = 9 and restarts at
   * ATTR_j3 = 1 and ATTR_n3 = 1.
   */
  public static int ATTR_C3 = 1;

  public static int ATTR_C5 = 7;

  public static int ATTR_C6 = 43;

  public static int ATTR_D = 10;

  public static int ATTR_D0 = 18;

  public static int ATTR_D2 = 14;

  public static int ATTR_D3 = 2;

  /**
   * ATTR_D4 defaults to 0, and E4 through K4 count 1 to 7. The suffix-4 values then start over
   * more than once: ATTR_U4 is 0 and V4 to Z4 run 1 to 5, ATTR_d4 and ATTR_g4 are 0, and ATTR_r4
   * is 0 before ATTR_s4 = 1. Code must not assume a value is unique within its suffix.
   */
  public static int ATTR_D4;

  public static int ATTR_D5 = 8;

  public static int ATTR_D6 = 44;

  public static int ATTR_E = 11;

  public static int ATTR_E0 = 19;

  public static int ATTR_E2 = 15;

  public static int ATTR_E4 = 1;

  public static int ATTR_E5 = 9;

  public static int ATTR_E6 = 45;

  public static int ATTR_F0 = 20;

  public static int ATTR_F2 = 16;

  public static int ATTR_F4 = 2;

  public static int ATTR_F5 = 10;

  public static int ATTR_F6 = 46;

  public static int ATTR_G = 1;

  public static int ATTR_G0 = 21;

  /**
   * Here the suffix-2 run skips: ATTR_F2 is 16 and ATTR_G2 is 19, so no suffix-2 field above holds
   * 17 or 18. Code that steps from one value to the next by adding 1 would miss these gaps.
   */
  public static int ATTR_G2 = 19;

  public static int ATTR_G4 = 3;

  public static int ATTR_G5 = 12;

  public static int ATTR_G6 = 47;

  public static int ATTR_H = 2;

  public static int ATTR_H0 = 22;

  public static int ATTR_H2 = 20;

  public static int ATTR_H4 = 4;

  public static int ATTR_H5 = 14;

  public static int ATTR_H6 = 48;

  public static int ATTR_I = 3;

  public static int ATTR_I0 = 23;

  /**
   * Default 0, like ATTR_M1, ATTR_O1 and ATTR_T1 below. ATTR_J1 = 1, ATTR_P1 = 1 and ATTR_U1 = 1
   * then share the value 1, so these fields don't form one increasing sequence.
   */
  public static int ATTR_I1;

  public static int ATTR_I4 = 5;

  public static int ATTR_I6 = 49;

  public static int ATTR_J = 4;

  public static int ATTR_J0 = 24;

  public static int ATTR_J1 = 1;

  public static int ATTR_J2;

  public static int ATTR_J4 = 6;

  public static int ATTR_J5;

  public static int ATTR_J6 = 50;

  public static int ATTR_K = 5;

  public static int ATTR_K0 = 25;

  /**
   * ATTR_K2 = 1 and ATTR_L2 = 2 start a new low run after ATTR_H2 = 20, and ATTR_N2 = 1 repeats 1
   * again. A lookup keyed on these values would collide: 1 maps to ATTR_K2, ATTR_N2, ATTR_X2 and
   * ATTR_q2.
   */
  public static int ATTR_K2 = 1;

  public static int ATTR_K4 = 7;

  public static int ATTR_K6 = 51;

  public static int ATTR_L = 6;

  public static int ATTR_L0 = 26;

  public static int ATTR_L2 = 2;

  public static int ATTR_L5;

  public static int ATTR_L6 = 52;

  public static int ATTR_M = 7;

  public static int ATTR_M0 = 27;

  public static int ATTR_M1;

  public static int ATTR_M5 = 1;

  public static int ATTR_M6 = 53;

  public static int ATTR_N = 8;

  public static int ATTR_N0 = 28;

  public static int ATTR_N2 = 1;

  public static int ATTR_N5 = 2;

  public static int ATTR_N6 = 54;

  public static int ATTR_O0 = 29;

  public static int ATTR_O1;

  public static int ATTR_O2 = 2;

  public static int ATTR_O5 = 3;

  /**
   * ATTR_N6 is 54 and ATTR_O6 is 57. No ATTR_ field in this class holds 55 or 56, so values here
   * are not dense, and a table sized by the largest value (64, ATTR_V6) would have unused slots.
   */
  public static int ATTR_O6 = 57;

  public static int ATTR_P0 = 30;

  public static int ATTR_P1 = 1;

  public static int ATTR_P2 = 3;

  public static int ATTR_P5 = 4;

  public static int ATTR_P6 = 58;

  public static int ATTR_Q0 = 31;

  public static int ATTR_Q2 = 4;

  public static int ATTR_Q5 = 5;

  public static int ATTR_Q6 = 59;

  /**
   * The single-letter fields form several runs. ATTR_G to ATTR_N count 1 to 8, ATTR_A to ATTR_E
   * count 7 to 11, and from here ATTR_R (default 0) through ATTR_Z count 0 to 8. Each run overlaps
   * the others in value.
   */
  public static int ATTR_R;

  public static int ATTR_R0 = 32;

  public static int ATTR_R2 = 6;

  public static int ATTR_R5 = 6;

  public static int ATTR_R6 = 60;

  public static int ATTR_S = 1;

  public static int ATTR_S0 = 33;

  public static int ATTR_S2 = 7;

  public static int ATTR_S5 = 7;

  public static int ATTR_S6 = 61;

  public static int ATTR_T = 2;

  public static int ATTR_T0 = 34;

  public static int ATTR_T1;

  public static int ATTR_T2 = 8;

  public static int ATTR_T5 = 8;

  public static int ATTR_T6 = 62;

  public static int ATTR_U = 3;

  public static int ATTR_U0 = 35;

  public static int ATTR_U1 = 1;

  public static int ATTR_U2 = 9;

  /**
   * Default 0. ATTR_V4 = 1, ATTR_W4 = 2, ATTR_X4 = 3, ATTR_Y4 = 4 and ATTR_Z4 = 5 follow, so this
   * field is the bottom of that run. Giving it a non-zero initializer would make it equal one of
   * them.
   */
  public static int ATTR_U4;

  public static int ATTR_U5 = 9;

  public static int ATTR_U6 = 63;

  public static int ATTR_V = 4;

  public static int ATTR_V0 = 36;

  public static int ATTR_V1 = 2;

  public static int ATTR_V4 = 1;

  public static int ATTR_V5 = 10;

  public static int ATTR_V6 = 64;

  public static int ATTR_W = 5;

  public static int ATTR_W0 = 37;

  public static int ATTR_W2;

  public static int ATTR_W4 = 2;

  public static int ATTR_W5 = 11;

  public static int ATTR_X = 6;

  public static int ATTR_X0 = 39;

  public static int ATTR_X2 = 1;

  public static int ATTR_X3;

  public static int ATTR_X4 = 3;

  public static int ATTR_X5 = 12;

  /**
   * Default 0, and ATTR_Y6 = 1 and ATTR_Z6 = 2 follow it. The lowercase suffix-6 fields then start
   * at ATTR_a6 = 15 and climb to ATTR_z6 = 40, so no suffix-6 field holds 3 through 14.
   */
  public static int ATTR_X6;

  public static int ATTR_Y = 7;

  public static int ATTR_Y0 = 40;

  public static int ATTR_Y2 = 2;

  public static int ATTR_Y4 = 4;

  public static int ATTR_Y5 = 13;

  public static int ATTR_Y6 = 1;

  public static int ATTR_Z = 8;

  public static int ATTR_Z0 = 41;

  public static int ATTR_Z2 = 3;

  public static int ATTR_Z4 = 5;

  public static int ATTR_Z5 = 14;

  public static int ATTR_Z6 = 2;

  /**
   * The lowercase-0 group restarts low. ATTR_a0 is 9 here and counts up to ATTR_i0 = 17, while
   * ATTR_m0 defaults to 0 and ATTR_n0 is 1. Uppercase ATTR_A0 to ATTR_Z0 run 15 to 41, but ATTR_W0
   * = 37 is followed by ATTR_X0 = 39, skipping 38.
   */
  public static int ATTR_a0 = 9;

  public static int ATTR_a3 = 4;

  public static int ATTR_a5 = 6;

  public static int ATTR_a6 = 15;

  public static int ATTR_b0 = 10;

  public static int ATTR_b1;

  public static int ATTR_b3 = 5;

  public static int ATTR_b5 = 7;

  public static int ATTR_b6 = 16;

  public static int ATTR_c0 = 11;

  public static int ATTR_c1 = 1;

  public static int ATTR_c3 = 6;

  public static int ATTR_c5 = 8;

  public static int ATTR_c6 = 17;

  public static int ATTR_d0 = 12;

  public static int ATTR_d1 = 2;

  public static int ATTR_d3 = 7;

  public static int ATTR_d4;

  public static int ATTR_d5 = 9;

  public static int ATTR_d6 = 18;

  public static int ATTR_e0 = 13;

  public static int ATTR_e1 = 3;

  public static int ATTR_e3 = 8;

  public static int ATTR_e5 = 10;

  public static int ATTR_e6 = 19;

  public static int ATTR_f0 = 14;

  public static int ATTR_f1 = 4;

  public static int ATTR_f3 = 9;

  public static int ATTR_f5 = 11;

  public static int ATTR_f6 = 20;

  public static int ATTR_g0 = 15;

  public static int ATTR_g1 = 5;

  public static int ATTR_g4;

  public static int ATTR_g5 = 12;

  public static int ATTR_g6 = 21;

  public static int ATTR_h0 = 16;

  public static int ATTR_h1 = 6;

  public static int ATTR_h4 = 1;

  public static int ATTR_h5 = 13;

  public static int ATTR_h6 = 22;

  public static int ATTR_i0 = 17;

  public static int ATTR_i3;

  public static int ATTR_i4 = 2;

  public static int ATTR_i5 = 14;

  public static int ATTR_i6 = 23;

  public static int ATTR_j1;

  public static int ATTR_j3 = 1;

  public static int ATTR_j4 = 3;

  public static int ATTR_j5 = 15;

  public static int ATTR_j6 = 24;

  public static int ATTR_k1 = 1;

  public static int ATTR_k4 = 4;

  public static int ATTR_k5 = 16;

  public static int ATTR_k6 = 25;

  public static int ATTR_l1 = 2;

  public static int ATTR_l4 = 5;

  public static int ATTR_l5 = 17;

  public static int ATTR_l6 = 26;

  /**
   * ATTR_m0 and ATTR_m3 have no initializer and read 0. Many neighbours are also left at 0:
   * ATTR_n1, ATTR_n2, ATTR_p2, ATTR_p3, ATTR_q1, ATTR_r4 and ATTR_s3. A reader can't tell these
   * apart by value.
   */
  public static int ATTR_m0;

  public static int ATTR_m3;

  public static int ATTR_m4 = 6;

  public static int ATTR_m5 = 18;

  public static int ATTR_m6 = 27;

  public static int ATTR_n0 = 1;

  public static int ATTR_n1;

  public static int ATTR_n2;

  public static int ATTR_n3 = 1;

  public static int ATTR_n4 = 7;

  public static int ATTR_n5 = 19;

  public static int ATTR_n6 = 28;

  public static int ATTR_o0 = 3;

  public static int ATTR_o1 = 1;

  public static int ATTR_o4 = 8;

  public static int ATTR_o5 = 20;

  public static int ATTR_o6 = 29;

  public static int ATTR_p0 = 4;

  public static int ATTR_p2;

  public static int ATTR_p3;

  public static int ATTR_p4 = 9;

  public static int ATTR_p5 = 21;

  public static int ATTR_p6 = 30;

  public static int ATTR_q0 = 5;

  public static int ATTR_q1;

  public static int ATTR_q2 = 1;

  public static int ATTR_q3 = 1;

  public static int ATTR_q5 = 22;

  public static int ATTR_q6 = 31;

  public static int ATTR_r0 = 6;

  public static int ATTR_r1 = 1;

  public static int ATTR_r2 = 2;

  public static int ATTR_r4;

  public static int ATTR_r5 = 23;

  public static int ATTR_r6 = 32;

  public static int ATTR_s0 = 7;

  public static int ATTR_s1 = 2;

  public static int ATTR_s2 = 3;

  public static int ATTR_s3;

  public static int ATTR_s4 = 1;

  public static int ATTR_s5 = 24;

  public static int ATTR_s6 = 33;

  /**
   * Default 0, starting the lowercase single-letter run. ATTR_u through ATTR_z then count 1 to 6,
   * the same numbers already used by ATTR_G through ATTR_L.
   */
  public static int ATTR_t;

  public static int ATTR_t0 = 8;

  public static int ATTR_t2 = 4;

  public static int ATTR_t3 = 1;

  public static int ATTR_t4 = 2;

  public static int ATTR_t5 = 25;

  public static int ATTR_t6 = 34;

  public static int ATTR_u = 1;

  public static int ATTR_u0 = 9;

  public static int ATTR_u2 = 5;

  public static int ATTR_u3 = 2;

  public static int ATTR_u4 = 3;

  public static int ATTR_u6 = 35;

  public static int ATTR_v = 2;

  public static int ATTR_v0 = 10;

  public static int ATTR_v2 = 6;

  public static int ATTR_v4 = 4;

  public static int ATTR_v5;

  public static int ATTR_v6 = 36;

  public static int ATTR_w = 3;

  public static int ATTR_w0 = 11;

  public static int ATTR_w2 = 7;

  public static int ATTR_w3;

  public static int ATTR_w4 = 5;

  /**
   * ATTR_w5 is 1 while ATTR_v5 defaults to 0, and ATTR_x5 = 2, ATTR_y5 = 3 and ATTR_z5 = 4 follow.
   * Earlier, ATTR_a5 to ATTR_t5 ran 6 to 25, so the suffix-5 values restart here instead of
   * continuing past 25.
   */
  public static int ATTR_w5 = 1;

  public static int ATTR_w6 = 37;

  public static int ATTR_x = 4;

  public static int ATTR_x0 = 12;

  public static int ATTR_x2 = 8;

  public static int ATTR_x3 = 1;

  public static int ATTR_x4 = 6;

  public static int ATTR_x5 = 2;

  public static int ATTR_x6 = 38;

  public static int ATTR_y = 5;

  public static int ATTR_y0 = 13;

  public static int ATTR_y2 = 9;

  public static int ATTR_y3 = 2;

  public static int ATTR_y4 = 9;

  public static int ATTR_y5 = 3;

  public static int ATTR_y6 = 39;

  public static int ATTR_z = 6;

  public static int ATTR_z0 = 14;

  public static int ATTR_z2 = 10;

  public static int ATTR_z4 = 10;

  public static int ATTR_z5 = 4;

  public static int ATTR_z6 = 40;

  /**
   * The C-style brackets declare the same type as int[] STYLEABLE_a. The array holds 29 entries in
   * ascending order: index 0 is 2130903107 and index 28 is 2130904191. Reading index 29 throws
   * ArrayIndexOutOfBoundsException. The field is not final, and an array's contents can't be
   * locked in Java, so any code can replace the array or overwrite an entry.
   */
  public static int STYLEABLE_a[] = new int[] {
    2130903107, 2130903114, 2130903115, 2130903315, 2130903316, 2130903317, 2130903318, 2130903319,
    2130903320, 2130903358, 2130903376, 2130903377, 2130903417, 2130903524, 2130903531, 2130903537,
    2130903538, 2130903542, 2130903561, 2130903586, 2130903707, 2130903832, 2130903885, 2130903892,
    2130903893, 2130904048, 2130904052, 2130904178, 2130904191
  };

  /**
   * One element, 16842931. STYLEABLE_h2, STYLEABLE_C1 and STYLEABLE_Q3 also start with 16842931,
   * but each new int[] expression makes its own array. Writing STYLEABLE_b[0] changes none of the
   * others.
   */
  public static int STYLEABLE_b[] = new int[] {
    16842931
  };

  public static int STYLEABLE_c[] = new int[] {
    16843071
  };

  /**
   * An array of length zero, not null. Loops over it run no times, and any index, even 0, throws
   * ArrayIndexOutOfBoundsException. Callers that read element 0 without checking length would fail
   * only on this field.
   */
  public static int STYLEABLE_d[] = new int[0];

  /**
   * Shares five values with STYLEABLE_a but inserts 2130903252, so positions don't line up between
   * the arrays. 2130903524 is index 3 here but index 13 in STYLEABLE_a. An index taken from one
   * array must not be used on the other.
   */
  public static int STYLEABLE_e[] = new int[] {
    2130903107, 2130903114, 2130903252, 2130903524, 2130904052, 2130904191
  };

  public static int STYLEABLE_f[] = new int[] {
    2130903440, 2130903567
  };

  public static int STYLEABLE_g[] = new int[] {
    16842994, 2130903168, 2130903169, 2130903696, 2130903697, 2130903828, 2130903998, 2130904000
  };

  /**
   * Same six values in the same order as STYLEABLE_N4, but a separate object. STYLEABLE_h ==
   * STYLEABLE_N4 is false while java.util.Arrays.equals on them is true. Editing one array leaves
   * the other unchanged.
   */
  public static int STYLEABLE_h[] = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  public static int STYLEABLE_i[] = new int[] {
    16842960, 16843161
  };

  /**
   * Its first value, 16843161, is the last value of STYLEABLE_i and the only value of
   * STYLEABLE_O4. The three arrays still hold separate copies of it.
   */
  public static int STYLEABLE_j[] = new int[] {
    16843161, 16843849, 16843850, 16843851
  };

  public static int STYLEABLE_k[] = new int[] {
    16842964, 16843919, 16844096, 2130903417, 2130903441, 2130903686, 2130903687, 2130904036
  };

  public static int STYLEABLE_l[] = new int[] {
    2130904030, 2130904031, 2130904033, 2130904034
  };

  public static int STYLEABLE_m[] = new int[] {
    2130903682, 2130903683, 2130903684
  };

  public static int STYLEABLE_n[] = new int[] {
    16843033, 2130904018, 2130904176, 2130904177
  };

  public static int STYLEABLE_o[] = new int[] {
    16843074, 2130904172, 2130904173, 2130904174
  };

  public static int STYLEABLE_p[] = new int[] {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  /**
   * Twenty-two ascending entries, starting with 16842804 followed by values from 2130903101. The
   * last four, 2130903502, 2130903511, 2130904093 and 2130904148, are also the last four of
   * STYLEABLE_u5, at different indexes: 18 to 21 here and 12 to 15 there.
   */
  public static int STYLEABLE_q[] = new int[] {
    16842804, 2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903398, 2130903399,
    2130903400, 2130903401, 2130903403, 2130903404, 2130903405, 2130903406, 2130903421, 2130903471,
    2130903502, 2130903511, 2130903612, 2130903689, 2130904093, 2130904148
  };

  /**
   * The largest array so far, ascending, with two values below 2130903042 before the rest. The
   * values skip: 2130903055 is absent between 2130903054 and 2130903056, though STYLEABLE_F3 holds
   * it. So an entry's index can't be worked out from its value.
   */
  public static int STYLEABLE_r[] = new int[] {
    16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047,
    2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056,
    2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064,
    2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072,
    2130903073, 2130903074, 2130903078, 2130903082, 2130903083, 2130903084, 2130903085, 2130903100,
    2130903143, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903171, 2130903172,
    2130903197, 2130903206, 2130903265, 2130903266, 2130903267, 2130903269, 2130903270, 2130903271,
    2130903272, 2130903289, 2130903291, 2130903302, 2130903330, 2130903373, 2130903374, 2130903375,
    2130903379, 2130903384, 2130903410, 2130903411, 2130903414, 2130903415, 2130903416, 2130903537,
    2130903555, 2130903692, 2130903693, 2130903694, 2130903695, 2130903698, 2130903699, 2130903700,
    2130903701, 2130903702, 2130903703, 2130903704, 2130903705, 2130903706, 2130903862, 2130903863,
    2130903864, 2130903884, 2130903886, 2130903914, 2130903918, 2130903919, 2130903920, 2130903956,
    2130903957, 2130903959, 2130903960, 2130904010, 2130904011, 2130904059, 2130904116, 2130904118,
    2130904119, 2130904120, 2130904122, 2130904123, 2130904124, 2130904125, 2130904136, 2130904137,
    2130904193, 2130904194, 2130904196, 2130904197, 2130904229, 2130904243, 2130904244, 2130904245,
    2130904246, 2130904247, 2130904248, 2130904249, 2130904250, 2130904251, 2130904252
  };

  /**
   * Twelve ascending entries. The first six climb from 2130903108 to 2130903123, skipping
   * 2130903120, so index 3 holds 2130903121 rather than 2130903111.
   */
  public static int STYLEABLE_s[] = new int[] {
    2130903108, 2130903118, 2130903119, 2130903121, 2130903122, 2130903123, 2130903539, 2130903540,
    2130903777, 2130903839, 2130904227, 2130904228
  };

  public static int STYLEABLE_F[] = new int[] {
    16843065, 2130903529, 2130903562, 2130903789, 2130903991, 2130903993, 2130904205, 2130904208,
    2130904210
  };

  public static int STYLEABLE_O[] = new int[] {
    2130903116, 2130903417, 2130903458, 2130903459, 2130903460, 2130903461, 2130903462, 2130903532,
    2130903831, 2130903855, 2130903857, 2130903858
  };

  public static int STYLEABLE_P[] = new int[] {
    16843072, 2130903580
  };

  /**
   * Nineteen entries, ascending. Indexes 0 to 2 hold the three values below 2130903116, and the
   * tail 2130903855, 2130903857 and 2130903858 also appears in STYLEABLE_O and STYLEABLE_Z1.
   */
  public static int STYLEABLE_Q[] = new int[] {
    16843039, 16843040, 16843840, 2130903116, 2130903130, 2130903131, 2130903132, 2130903133,
    2130903134, 2130903136, 2130903137, 2130903138, 2130903517, 2130903855, 2130903857, 2130903858,
    2130903861, 2130903965, 2130903968
  };

  public static int STYLEABLE_j0[] = new int[] {
    2130903086
  };

  /**
   * The 2130903321 to 2130903327 stretch here omits 2130903323 and 2130903326. STYLEABLE_q4 holds
   * all seven, so the two arrays are not interchangeable for that range.
   */
  public static int STYLEABLE_k0[] = new int[] {
    16843071, 16843072, 2130903175, 2130903176, 2130903177, 2130903179, 2130903180, 2130903181,
    2130903321, 2130903322, 2130903324, 2130903325, 2130903327
  };

  public static int STYLEABLE_l0[] = new int[] {
    16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903200,
    2130903201, 2130903204, 2130903205, 2130903207, 2130903208, 2130903209, 2130903211, 2130903212,
    2130903213, 2130903214, 2130903215, 2130903216, 2130903217, 2130903222, 2130903223, 2130903224,
    2130903226, 2130903245, 2130903246, 2130903247, 2130903248, 2130903249, 2130903250, 2130903251,
    2130903432, 2130903530, 2130903543, 2130903547, 2130903932, 2130903965, 2130903968, 2130903995,
    2130904138, 2130904153
  };

  public static int STYLEABLE_a1[] = new int[] {
    2130903199, 2130903218, 2130903219, 2130903220, 2130903962, 2130904001, 2130904002
  };

  public static int STYLEABLE_i1[] = new int[] {
    2130903563, 2130903565, 2130903566
  };

  public static int STYLEABLE_m1[] = new int[] {
    2130903241, 2130903244
  };

  public static int STYLEABLE_p1[] = new int[] {
    2130903242, 2130903765, 2130903963
  };

  public static int STYLEABLE_t1[] = new int[] {
    2130903256, 2130903257, 2130903258, 2130903328, 2130903443, 2130903444, 2130903445, 2130903446,
    2130903447, 2130903448, 2130903449, 2130903450, 2130903457, 2130903513, 2130903780, 2130903951,
    2130903953, 2130904037, 2130904178, 2130904180, 2130904181, 2130904188, 2130904192
  };

  public static int STYLEABLE_u1[] = new int[] {
    2130903620, 2130903621
  };

  public static int STYLEABLE_v1[] = new int[] {
    16843173, 16843551, 16844359, 2130903087, 2130903608
  };

  public static int STYLEABLE_w1[] = new int[] {
    16843015, 2130903166, 2130903173, 2130903174
  };

  /**
   * Shares a long ascending run with STYLEABLE_A1 but not all of it. STYLEABLE_A1 adds 16843189,
   * 16843190, 2130903306 and 2130903372 and lacks 2130903640 and 2130903663, both present here.
   * STYLEABLE_A1 also lacks 2130903908, 2130903909, 2130904213 and 2130904234. So the same value
   * sits at different indexes in the two arrays.
   */
  public static int STYLEABLE_x1[] = new int[] {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
    16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
    16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
    16843702, 16843770, 16843840, 2130903090, 2130903091, 2130903125, 2130903126, 2130903127,
    2130903193, 2130903310, 2130903311, 2130903397, 2130903482, 2130903483, 2130903484, 2130903485,
    2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493,
    2130903494, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903520, 2130903622,
    2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629, 2130903630,
    2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637, 2130903638,
    2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645, 2130903646,
    2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653, 2130903654,
    2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662,
    2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903669, 2130903670, 2130903671,
    2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903680, 2130903685,
    2130903822, 2130903823, 2130903870, 2130903877, 2130903882, 2130903908, 2130903909, 2130903910,
    2130904213, 2130904215, 2130904217, 2130904234
  };

  /**
   * Begins with 16842948, the same first value as STYLEABLE_x1, STYLEABLE_A1, STYLEABLE_f2,
   * STYLEABLE_a4 and the single entry of STYLEABLE_h7. It differs from them after that, for
   * example by holding 16842965 through 16842969.
   */
  public static int STYLEABLE_y1[] = new int[] {
    16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
    16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
    16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091,
    16844092, 2130903125, 2130903126, 2130903127, 2130903193, 2130903230, 2130903231, 2130903232,
    2130903233, 2130903234, 2130903307, 2130903310, 2130903311, 2130903482, 2130903483, 2130903484,
    2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492,
    2130903493, 2130903494, 2130903496, 2130903497, 2130903498, 2130903499, 2130903500, 2130903520,
    2130903614, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628,
    2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636,
    2130903637, 2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644,
    2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652,
    2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660,
    2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903669,
    2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
    2130903680, 2130903681, 2130903685
  };

  public static int STYLEABLE_z1[] = new int[] {
    2130903313, 2130903881
  };

  public static int STYLEABLE_A1[] = new int[] {
    16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
    16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843701, 16843702, 16843770, 16843840, 2130903090, 2130903091, 2130903125,
    2130903126, 2130903127, 2130903193, 2130903306, 2130903310, 2130903311, 2130903372, 2130903397,
    2130903482, 2130903483, 2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489,
    2130903490, 2130903491, 2130903492, 2130903493, 2130903494, 2130903496, 2130903497, 2130903498,
    2130903499, 2130903500, 2130903520, 2130903622, 2130903623, 2130903624, 2130903625, 2130903626,
    2130903627, 2130903628, 2130903629, 2130903630, 2130903631, 2130903632, 2130903633, 2130903634,
    2130903635, 2130903636, 2130903637, 2130903638, 2130903639, 2130903641, 2130903642, 2130903643,
    2130903644, 2130903645, 2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651,
    2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659,
    2130903660, 2130903661, 2130903662, 2130903664, 2130903665, 2130903666, 2130903667, 2130903669,
    2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
    2130903680, 2130903685, 2130903822, 2130903823, 2130903870, 2130903877, 2130903882, 2130903910,
    2130904215, 2130904217
  };

  public static int STYLEABLE_B1[] = new int[] {
    2130903607, 2130904035
  };

  public static int STYLEABLE_C1[] = new int[] {
    16842931, 2130903617, 2130903618, 2130903619, 2130903668, 2130903678, 2130903679
  };

  public static int STYLEABLE_D1[] = new int[] {
    2130903098, 2130903352, 2130903353, 2130903354, 2130903355, 2130903356, 2130903357, 2130903359,
    2130903360, 2130903361, 2130903786
  };

  public static int STYLEABLE_E1[] = new int[] {
    2130903096, 2130903097, 2130903124, 2130903264, 2130903402, 2130903516, 2130904009, 2130904160
  };

  /**
   * A single entry, 2130903417. The same value appears inside STYLEABLE_a at index 12, STYLEABLE_k
   * at index 3 and STYLEABLE_O at index 1, among others.
   */
  public static int STYLEABLE_F1[] = new int[] {
    2130903417
  };

  public static int STYLEABLE_G1[] = new int[] {
    2130903255, 2130903417, 2130903451, 2130903530, 2130903995, 2130903999
  };

  public static int STYLEABLE_H1[] = new int[] {
    2130903128, 2130903129
  };

  public static int STYLEABLE_K1[] = new int[] {
    16842766, 2130903116, 2130903117, 2130903142, 2130903417, 2130903432, 2130903463, 2130903464,
    2130903530, 2130903541, 2130903779, 2130903891, 2130903932, 2130903965, 2130903968, 2130903995,
    2130904224
  };

  /**
   * Holds only 2130903128, which is index 0 of STYLEABLE_H1. STYLEABLE_H1 adds 2130903129 at index
   * 1.
   */
  public static int STYLEABLE_L1[] = new int[] {
    2130903128
  };

  public static int STYLEABLE_N1[] = new int[] {
    2130903597, 2130903690
  };

  public static int STYLEABLE_Q1[] = new int[] {
    2130903503, 2130903504, 2130903505, 2130903506, 2130903507, 2130903508, 2130903509
  };

  public static int STYLEABLE_R1[] = new int[] {
    16844082, 16844083, 16844095, 16844143, 16844144, 2130903501, 2130903510, 2130903511,
    2130903512, 2130904222
  };

  public static int STYLEABLE_S1[] = new int[] {
    16843017, 16843264, 2130903514
  };

  public static int STYLEABLE_W1[] = new int[] {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
    16844048, 16844049, 16844050, 16844051
  };

  public static int STYLEABLE_X1[] = new int[] {
    16843173, 16844052
  };

  public static int STYLEABLE_Y1[] = new int[] {
    2130903089, 2130903139, 2130903160, 2130903329, 2130903349, 2130903556, 2130903557, 2130903558,
    2130903559, 2130903853, 2130903946, 2130903947, 2130903948, 2130904236
  };

  public static int STYLEABLE_Z1[] = new int[] {
    2130903855, 2130903857, 2130903858, 2130903861
  };

  public static int STYLEABLE_a2[] = new int[] {
    16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
    16843559, 16843560, 16843770, 16843840, 2130903351, 2130903515, 2130903822, 2130903824,
    2130904213, 2130904215, 2130904217
  };

  /**
   * Twenty-one ascending entries, the same as STYLEABLE_d2 except at the end. This one ends
   * 2130904238 through 2130904242, while STYLEABLE_d2 ends 2130904237 through 2130904241. So index
   * 16 is 2130904238 here and 2130904237 there.
   */
  public static int STYLEABLE_b2[] = new int[] {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840, 2130903351, 2130903515, 2130903822, 2130903824, 2130904215, 2130904217,
    2130904238, 2130904239, 2130904240, 2130904241, 2130904242
  };

  public static int STYLEABLE_c2[] = new int[] {
    2130903351, 2130903397, 2130903515, 2130903605, 2130903824, 2130903870, 2130903872, 2130903873,
    2130903874, 2130903875, 2130904003, 2130904215
  };

  /**
   * Matches STYLEABLE_b2 in its first sixteen entries and differs only in its last five, shifted
   * one lower. Keep the two in step only where both are meant to change.
   */
  public static int STYLEABLE_d2[] = new int[] {
    16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
    16843770, 16843840, 2130903351, 2130903515, 2130903822, 2130903824, 2130904215, 2130904217,
    2130904237, 2130904238, 2130904239, 2130904240, 2130904241
  };

  public static int STYLEABLE_e2[] = new int[] {
    2130903515, 2130903824, 2130903825, 2130903826, 2130903841, 2130903843, 2130903844, 2130904219,
    2130904220, 2130904221, 2130904231, 2130904232, 2130904233
  };

  public static int STYLEABLE_f2[] = new int[] {
    16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
    16843702, 2130903125, 2130903126, 2130903127, 2130903193, 2130903310, 2130903311, 2130903520,
    2130903622, 2130903623, 2130903624, 2130903625, 2130903626, 2130903627, 2130903628, 2130903629,
    2130903630, 2130903631, 2130903632, 2130903633, 2130903634, 2130903635, 2130903636, 2130903637,
    2130903638, 2130903639, 2130903640, 2130903641, 2130903642, 2130903643, 2130903644, 2130903645,
    2130903646, 2130903647, 2130903648, 2130903649, 2130903650, 2130903651, 2130903652, 2130903653,
    2130903654, 2130903655, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662,
    2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903669, 2130903670, 2130903671,
    2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677, 2130903680, 2130903685,
    2130903778, 2130903782, 2130903788, 2130903792
  };

  /**
   * Nine ascending entries: five values below 2130903377 first, then four from 2130903377 to
   * 2130903994.
   */
  public static int STYLEABLE_g2[] = new int[] {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130903377, 2130903382, 2130903783,
    2130903994
  };

  public static int STYLEABLE_h2[] = new int[] {
    16842931, 16842996, 16842997, 16843137
  };

  public static int STYLEABLE_i2[] = new int[] {
    2130903560, 2130903564
  };

  public static int STYLEABLE_j2[] = new int[] {
    16843436, 16843437
  };

  public static int STYLEABLE_k2[] = new int[] {
    2130903109, 2130903110, 2130903111, 2130903112
  };

  public static int STYLEABLE_l2[] = new int[] {
    2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742
  };

  public static int STYLEABLE_m2[] = new int[] {
    16843296
  };

  public static int STYLEABLE_o2[] = new int[] {
    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117,
    2130903337, 2130903417, 2130903542, 2130903544, 2130903545, 2130903546, 2130903548, 2130903549,
    2130903932, 2130903965, 2130903968, 2130904040, 2130904041
  };

  public static int STYLEABLE_I2[] = new int[] {
    2130903198, 2130903962, 2130904002
  };

  public static int STYLEABLE_M2[] = new int[] {
    16843277, 2130903363, 2130903364, 2130903365, 2130903366, 2130903837, 2130903916, 2130904253,
    2130904254, 2130904255
  };

  public static int STYLEABLE_V2[] = new int[] {
    16843191, 16843192, 16843193, 16843194, 2130903578, 2130903590, 2130903591, 2130903598,
    2130903599, 2130903603
  };

  public static int STYLEABLE_g3[] = new int[] {
    16843237, 2130903178, 2130903200, 2130903202, 2130903203, 2130903204, 2130903932, 2130903965,
    2130903968, 2130904032, 2130904040, 2130904041
  };

  /**
   * Identical contents to STYLEABLE_l3, {2130903173, 2130904225}, held in a separate array. Its
   * second value is also the only entry of STYLEABLE_R4, and STYLEABLE_w1 contains its first.
   */
  public static int STYLEABLE_h3[] = new int[] {
    2130903173, 2130904225
  };

  public static int STYLEABLE_k3[] = new int[] {
    2130903378, 2130903380, 2130903381, 2130903383
  };

  public static int STYLEABLE_l3[] = new int[] {
    2130903173, 2130904225
  };

  public static int STYLEABLE_o3[] = new int[] {
    2130903965, 2130903968
  };

  /**
   * Differs from STYLEABLE_v3 only at index 0: 16843958 here against 16842804 there. Both keep
   * 16844159 at index 1 and 2130903689 at index 2, and both stay ascending.
   */
  public static int STYLEABLE_r3[] = new int[] {
    16843958, 16844159, 2130903689
  };

  public static int STYLEABLE_v3[] = new int[] {
    16842804, 16844159, 2130903689
  };

  public static int STYLEABLE_z3[] = new int[] {
    2130903243, 2130903606
  };

  public static int STYLEABLE_A3[] = new int[] {
    2130903831, 2130904049, 2130904179
  };

  public static int STYLEABLE_E3[] = new int[] {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  /**
   * Contains five of STYLEABLE_E3's six values, all but 16843232, and adds others between them. So
   * 16842960 is index 1 in STYLEABLE_E3 but index 2 here.
   */
  public static int STYLEABLE_F3[] = new int[] {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
    16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077,
    2130903088, 2130903314, 2130903548, 2130903549, 2130903840, 2130903992, 2130904199
  };

  public static int STYLEABLE_G3[] = new int[] {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903890,
    2130904042
  };

  public static int STYLEABLE_H3[] = new int[] {
    2130903793, 2130903794, 2130903795, 2130903796, 2130903797, 2130903798
  };

  public static int STYLEABLE_I3[] = new int[] {
    2130903090, 2130903091, 2130903397, 2130903821, 2130903823, 2130903870, 2130903908, 2130903909,
    2130903910, 2130904215
  };

  public static int STYLEABLE_J3[] = new int[] {
    2130903842, 2130903845
  };

  public static int STYLEABLE_K3[] = new int[] {
    2130903094, 2130903350, 2130903614, 2130903799, 2130903822, 2130903996
  };

  public static int STYLEABLE_L3[] = new int[] {
    2130903367, 2130903615
  };

  public static int STYLEABLE_M3[] = new int[] {
    2130904090, 2130904091, 2130904092
  };

  public static int STYLEABLE_N3[] = new int[] {
    16843093, 16843097, 16843173, 2130903736, 2130903965
  };

  public static int STYLEABLE_O3[] = new int[] {
    2130903116, 2130903417, 2130903576, 2130903577, 2130903582, 2130903583, 2130903587, 2130903588,
    2130903589, 2130903601, 2130903602, 2130903603, 2130903611, 2130903784
  };

  public static int STYLEABLE_P3[] = new int[] {
    2130903523, 2130903585, 2130903785
  };

  public static int STYLEABLE_Q3[] = new int[] {
    16842931, 16842964, 16842973, 16843039, 2130903145, 2130903380, 2130903381, 2130903408,
    2130903417, 2130903523, 2130903577, 2130903579, 2130903581, 2130903582, 2130903583, 2130903584,
    2130903590, 2130903591, 2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903600,
    2130903603, 2130903604, 2130903784, 2130903965, 2130903968, 2130904043, 2130904044, 2130904045,
    2130904046, 2130904200
  };

  public static int STYLEABLE_R3[] = new int[] {
    2130903240, 2130904089
  };

  public static int STYLEABLE_S3[] = new int[] {
    2130903099, 2130903394, 2130903395, 2130903396, 2130903688, 2130903774, 2130903781, 2130903827,
    2130903835, 2130903847, 2130903945, 2130904013, 2130904014, 2130904015, 2130904016, 2130904017,
    2130904201, 2130904202, 2130904203
  };

  public static int STYLEABLE_T3[] = new int[] {
    16843126, 16843465, 2130903852
  };

  public static int STYLEABLE_U3[] = new int[] {
    2130904029
  };

  public static int STYLEABLE_V3[] = new int[] {
    16842972, 16843551, 2130903656, 2130903822, 2130904234
  };

  public static int STYLEABLE_W3[] = new int[] {
    2130903765
  };

  public static int STYLEABLE_Y3[] = new int[] {
    2130903790, 2130904226
  };

  public static int STYLEABLE_Z3[] = new int[] {
    2130903854, 2130903860
  };

  public static int STYLEABLE_a4[] = new int[] {
    16842948, 16842987, 16842993, 2130903465, 2130903466, 2130903467, 2130903468, 2130903469,
    2130903616, 2130903931, 2130904008, 2130904019
  };

  public static int STYLEABLE_b4[] = new int[] {
    2130903571
  };

  public static int STYLEABLE_c4[] = new int[] {
    2130903135
  };

  public static int STYLEABLE_e4[] = new int[] {
    16842970, 16843039, 16843296, 16843364, 2130903245, 2130903305, 2130903368, 2130903519,
    2130903550, 2130903613, 2130903911, 2130903912, 2130903954, 2130903955, 2130904047, 2130904056,
    2130904235
  };

  /**
   * Ten ascending entries from 2130903332 to 2130903342 with 2130903337 left out, so index 5 holds
   * 2130903338. STYLEABLE_o2 holds the missing 2130903337.
   */
  public static int STYLEABLE_f4[] = new int[] {
    2130903332, 2130903333, 2130903334, 2130903335, 2130903336, 2130903338, 2130903339, 2130903340,
    2130903341, 2130903342
  };

  /**
   * Holds every value from 2130903321 to 2130903327 in indexes 0 to 6, then four values shared
   * with STYLEABLE_g3. STYLEABLE_k0 holds only five of those seven.
   */
  public static int STYLEABLE_q4[] = new int[] {
    2130903321, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, 2130903327, 2130903965,
    2130903968, 2130904040, 2130904041
  };

  public static int STYLEABLE_A4[] = new int[] {
    16842766, 16842788, 16843078, 16843486, 16843487, 2130903521, 2130903522, 2130903609,
    2130903610, 2130904161, 2130904162, 2130904163, 2130904164, 2130904165, 2130904169, 2130904170,
    2130904171, 2130904175, 2130904205, 2130904206, 2130904207, 2130904209
  };

  public static int STYLEABLE_B4[] = new int[] {
    2130904005, 2130904006, 2130904007
  };

  public static int STYLEABLE_C4[] = new int[] {
    16843039, 2130903076, 2130903092, 2130903113, 2130903116, 2130903117, 2130903417, 2130903775
  };

  public static int STYLEABLE_L4[] = new int[] {
    16842930, 16843126, 16843131, 16843362, 2130903885
  };

  public static int STYLEABLE_M4[] = new int[] {
    16842960, 2130903312
  };

  /**
   * Same contents as STYLEABLE_h (see there). Changes to one array are not reflected in the other.
   */
  public static int STYLEABLE_N4[] = new int[] {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  public static int STYLEABLE_O4[] = new int[] {
    16843161
  };

  public static int STYLEABLE_P4[] = new int[] {
    2130903369
  };

  public static int STYLEABLE_Q4[] = new int[] {
    16843044, 16843045, 16843074, 2130903997, 2130904012, 2130904057, 2130904058, 2130904060,
    2130904166, 2130904167, 2130904168, 2130904204, 2130904211, 2130904212
  };

  public static int STYLEABLE_R4[] = new int[] {
    2130904225
  };

  public static int STYLEABLE_S4[] = new int[] {
    16842754, 16842994, 16843087
  };

  /**
   * Twenty-six ascending entries. Indexes 0 to 21 run from 2130904061 to 2130904082 without gaps,
   * then 2130904083 and 2130904085 are skipped. So index 22 is 2130904084, not 2130904061 + 22 =
   * 2130904083, and index 25 is 2130904088.
   */
  public static int STYLEABLE_T4[] = new int[] {
    2130904061, 2130904062, 2130904063, 2130904064, 2130904065, 2130904066, 2130904067, 2130904068,
    2130904069, 2130904070, 2130904071, 2130904072, 2130904073, 2130904074, 2130904075, 2130904076,
    2130904077, 2130904078, 2130904079, 2130904080, 2130904081, 2130904082, 2130904084, 2130904086,
    2130904087, 2130904088
  };

  /**
   * Twelve values below 2130903502 come first, then the four values this array shares with the end
   * of STYLEABLE_q.
   */
  public static int STYLEABLE_u5[] = new int[] {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
    16843107, 16843108, 16843692, 16844165, 2130903502, 2130903511, 2130904093, 2130904148
  };

  public static int STYLEABLE_I5[] = new int[] {
    2130904143
  };

  /**
   * Begins with five values below 2130903149 and then long ascending blocks. The last three,
   * 2130904053 to 2130904055, come after 2130903965, 2130903968 and a run ending at 2130904028.
   */
  public static int STYLEABLE_K5[] = new int[] {
    16842766, 16842906, 16843039, 16843071, 16843088, 2130903149, 2130903150, 2130903151,
    2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159,
    2130903343, 2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903424, 2130903425,
    2130903426, 2130903427, 2130903428, 2130903429, 2130903433, 2130903434, 2130903435, 2130903436,
    2130903437, 2130903438, 2130903439, 2130903442, 2130903525, 2130903526, 2130903527, 2130903528,
    2130903533, 2130903534, 2130903535, 2130903536, 2130903865, 2130903866, 2130903867, 2130903868,
    2130903869, 2130903878, 2130903879, 2130903880, 2130903887, 2130903888, 2130903889, 2130903965,
    2130903968, 2130904024, 2130904025, 2130904026, 2130904027, 2130904028, 2130904053, 2130904054,
    2130904055
  };

  public static int STYLEABLE_W6[] = new int[] {
    16842804, 2130903430, 2130903431
  };

  /**
   * Thirty ascending entries. It includes the 2130903315 to 2130903320 block also found in
   * STYLEABLE_a, at indexes 5 to 10 here against 3 to 8 there.
   */
  public static int STYLEABLE_a7[] = new int[] {
    16842927, 16843072, 2130903167, 2130903253, 2130903254, 2130903315, 2130903316, 2130903317,
    2130903318, 2130903319, 2130903320, 2130903707, 2130903708, 2130903776, 2130903784, 2130903829,
    2130903830, 2130903885, 2130904048, 2130904050, 2130904051, 2130904178, 2130904182, 2130904183,
    2130904184, 2130904185, 2130904186, 2130904187, 2130904189, 2130904190
  };

  public static int STYLEABLE_b7[] = new int[] {
    16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903116
  };

  public static int STYLEABLE_c7[] = new int[] {
    16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
    16843560, 16843770, 16843840, 2130904213
  };

  public static int STYLEABLE_d7[] = new int[] {
    16842960, 2130903106, 2130903308, 2130903309, 2130903412, 2130903615, 2130903819, 2130903870,
    2130904020, 2130904214, 2130904216
  };

  public static int STYLEABLE_e7[] = new int[] {
    2130903312, 2130903927, 2130903928, 2130903929, 2130903930
  };

  public static int STYLEABLE_f7[] = new int[] {
    16842752, 16842970, 2130903856, 2130903859, 2130904158
  };

  public static int STYLEABLE_g7[] = new int[] {
    16842964, 2130903116, 2130903117
  };

  /**
   * A single entry, 16842948, which also starts STYLEABLE_x1, STYLEABLE_y1, STYLEABLE_A1,
   * STYLEABLE_f2 and STYLEABLE_a4.
   */
  public static int STYLEABLE_h7[] = new int[] {
    16842948
  };

  /**
   * Three ascending entries. Its first, 16842960, also starts STYLEABLE_i, STYLEABLE_M4 and
   * STYLEABLE_d7.
   */
  public static int STYLEABLE_i7[] = new int[] {
    16842960, 16842994, 16842995
  };

}
