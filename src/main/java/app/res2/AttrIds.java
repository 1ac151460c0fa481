/*
 * Holds two kinds of fixed data and no methods: int constants whose values lie between 0 and 0x7e,
 * and int arrays whose entries are listed in ascending order. Callers pick a constant or an array
 * by its name, and nothing here links a constant to an array. Several constants share one value
 * (attrUA and attrUA2 are both 2), so a value alone does not tell which name it came from. The int
 * fields are compile-time constants, so Java copies their values into the code that reads them,
 * and changing one means recompiling that code.
 */
package app.res2;

/**
 * Abstract and made only of static members, so it serves as a namespace and cannot itself be
 * created with new.
 */
public abstract class AttrIds {
	/**
	 * attrUA and attrUA2 both equal 2, and attrUA0 and attrUA3 both equal 1, so a switch that used
	 * two of these equal fields as case labels would not compile.
	 */
	public static final int attrUA = 0x00000002;
	public static final int attrUA0 = 0x00000001;
	/**
	 * Suffix-1 U fields rise by one with no gap from attrUA1 (4) to attrUS1 (0x16); for example,
	 * attrUM1 is 4 + 12 = 0x10. After attrUS1 the run breaks and attrUU1 drops back to 1.
	 */
	public static final int attrUA1 = 0x00000004;
	public static final int attrUA2 = 0x00000002;
	public static final int attrUA3 = 0x00000001;
	public static final int attrUB = 0x00000003;
	/**
	 * attrUB0 is 0x56 (86), far from its neighbours; the suffix-0 fields from attrUC0 (0x74) to
	 * attrUM0 (0x7e) rise by one per letter, 11 values in all.
	 */
	public static final int attrUB0 = 0x00000056;
	public static final int attrUB1 = 0x00000005;
	public static final int attrUB2 = 0x00000003;
	public static final int attrUB3 = 0x00000002;
	public static final int attrUC = 0x00000004;
	public static final int attrUC0 = 0x00000074;
	public static final int attrUC1 = 0x00000006;
	public static final int attrUC2 = 0x00000004;
	public static final int attrUD = 0x00000005;
	public static final int attrUD0 = 0x00000075;
	public static final int attrUD1 = 0x00000007;
	/**
	 * The suffix-3 U values go 1 and 2 for attrUA3 and attrUB3, then restart at 0 with attrUD3 and
	 * climb to 2 at attrUF3.
	 */
	public static final int attrUD3 = 0;
	public static final int attrUE0 = 0x00000076;
	public static final int attrUE1 = 0x00000008;
	public static final int attrUE3 = 0x00000001;
	public static final int attrUF0 = 0x00000077;
	public static final int attrUF1 = 0x00000009;
	public static final int attrUF2 = 0;
	public static final int attrUF3 = 0x00000002;
	/**
	 * attrUG through attrUN take 0 to 7, one per letter, so each plain U field in that span equals
	 * its letter's distance from G; attrUN is 7.
	 */
	public static final int attrUG = 0;
	public static final int attrUG0 = 0x00000078;
	public static final int attrUG1 = 0x0000000a;
	/**
	 * attrUG2 to attrUK2 run 1 to 5, then attrUL2 jumps to 0x0b (11), so the suffix-2 values are
	 * not contiguous.
	 */
	public static final int attrUG2 = 0x00000001;
	public static final int attrUH = 1;
	public static final int attrUH0 = 0x00000079;
	public static final int attrUH1 = 0x0000000b;
	public static final int attrUH2 = 0x00000002;
	public static final int attrUI = 0x00000002;
	public static final int attrUI0 = 0x0000007a;
	public static final int attrUI1 = 0x0000000c;
	public static final int attrUI2 = 0x00000003;
	public static final int attrUJ = 0x00000003;
	public static final int attrUJ0 = 0x0000007b;
	public static final int attrUJ1 = 0x0000000d;
	public static final int attrUJ2 = 0x00000004;
	public static final int attrUK = 0x00000004;
	public static final int attrUK0 = 0x0000007c;
	public static final int attrUK1 = 0x0000000e;
	public static final int attrUK2 = 0x00000005;
	public static final int attrUL = 0x00000005;
	public static final int attrUL0 = 0x0000007d;
	public static final int attrUL1 = 0x0000000f;
	public static final int attrUL2 = 0x0000000b;
	public static final int attrUM = 0x00000006;
	public static final int attrUM0 = 0x0000007e;
	public static final int attrUM1 = 0x00000010;
	public static final int attrUM2 = 0x0000000c;
	public static final int attrUN = 0x00000007;
	/**
	 * Suffix-0 L values run 1 to 6 from attrLa0 to attrLf0, restart at 1 with attrLh0, and climb
	 * by one to 0x0f at attrLv0 before skipping to 0x12 at attrLw0.
	 */
	public static final int attrLa0 = 0x00000001;
	public static final int attrLa2 = 0x00000002;
	/**
	 * Plain L fields go 0, 1, 2 and 3 for attrLb to attrLe, then climb with gaps: attrLf is 7,
	 * attrLg 9, attrLh 0x0a, up to 0x1c at attrLs. Later attrLu, attrLw and attrLz are 0 again.
	 */
	public static final int attrLb = 0;
	public static final int attrLb0 = 0x00000002;
	/**
	 * Suffix-1 L values restart at 0 four times: from attrLb1 up to 8 at attrLj1, attrLm1 and
	 * attrLn1 as 0 and 1, from attrLp1 up to 5 at attrLu1, and from attrLw1 up to 3 at attrLz1.
	 */
	public static final int attrLb1 = 0;
	public static final int attrLc = 1;
	public static final int attrLc0 = 0x00000003;
	public static final int attrLc1 = 0x00000001;
	public static final int attrLd = 0x00000002;
	public static final int attrLd0 = 0x00000004;
	public static final int attrLd1 = 0x00000002;
	public static final int attrLe = 0x00000003;
	public static final int attrLe0 = 0x00000005;
	public static final int attrLe1 = 0x00000003;
	public static final int attrLf = 0x00000007;
	public static final int attrLf0 = 0x00000006;
	public static final int attrLf1 = 0x00000004;
	public static final int attrLg = 0x00000009;
	public static final int attrLg1 = 0x00000005;
	public static final int attrLh = 0x0000000a;
	public static final int attrLh0 = 0x00000001;
	public static final int attrLh1 = 0x00000006;
	public static final int attrLi = 0x0000000c;
	public static final int attrLi0 = 0x00000002;
	public static final int attrLi1 = 0x00000007;
	public static final int attrLj = 0x0000000d;
	public static final int attrLj0 = 0x00000003;
	public static final int attrLj1 = 0x00000008;
	public static final int attrLk = 0x0000000e;
	public static final int attrLk0 = 0x00000004;
	public static final int attrLl = 0x0000000f;
	public static final int attrLl0 = 0x00000005;
	public static final int attrLm = 0x00000011;
	public static final int attrLm0 = 0x00000006;
	public static final int attrLm1 = 0x00000000;
	public static final int attrLn = 0x00000014;
	public static final int attrLn0 = 0x00000007;
	public static final int attrLn1 = 0x00000001;
	public static final int attrLo = 0x00000016;
	public static final int attrLo0 = 0x00000008;
	public static final int attrLp = 0x00000019;
	public static final int attrLp0 = 0x00000009;
	public static final int attrLp1 = 0x00000000;
	public static final int attrLq = 0x0000001a;
	public static final int attrLq0 = 0x0000000a;
	public static final int attrLq1 = 0x00000001;
	public static final int attrLr = 0x0000001b;
	public static final int attrLr0 = 0x0000000b;
	public static final int attrLr1 = 0x00000002;
	public static final int attrLs = 0x0000001c;
	public static final int attrLs0 = 0x0000000c;
	public static final int attrLs1 = 0x00000003;
	public static final int attrLt0 = 0x0000000d;
	public static final int attrLt1 = 0x00000004;
	public static final int attrLu = 0;
	public static final int attrLu0 = 0x0000000e;
	public static final int attrLu1 = 0x00000005;
	public static final int attrLv0 = 0x0000000f;
	/**
	 * attrLv2 (0x1a) and attrLw2 (0x1c) leave out 0x1b, and 0x1c is also the value of attrLs and
	 * attrUV2.
	 */
	public static final int attrLv2 = 0x0000001a;
	public static final int attrLw = 0;
	public static final int attrLw0 = 0x00000012;
	public static final int attrLw1 = 0;
	public static final int attrLw2 = 0x0000001c;
	public static final int attrLw3 = 0;
	public static final int attrLx0 = 0x00000013;
	public static final int attrLx1 = 0x00000001;
	/**
	 * attrLx3 is 0x28 (40), the same as attrLh3, so where only the value matters the two cannot be
	 * told apart.
	 */
	public static final int attrLx3 = 0x00000028;
	public static final int attrLy1 = 0x00000002;
	public static final int attrLy2 = 0;
	public static final int attrLz = 0;
	public static final int attrLz0 = 0;
	public static final int attrLz1 = 0x00000003;
	public static final int attrLz2 = 1;
	public static final int attrLz3 = 0;
	/**
	 * attrUN1 (0x11) carries on the suffix-1 run that reached 0x10 at attrUM1, while attrUN2 to
	 * attrUQ2 run 0x10 to 0x13.
	 */
	public static final int attrUN1 = 0x00000011;
	public static final int attrUN2 = 0x00000010;
	public static final int attrUO0 = 0;
	public static final int attrUO1 = 0x00000012;
	public static final int attrUO2 = 0x00000011;
	public static final int attrUP1 = 0x00000013;
	public static final int attrUP2 = 0x00000012;
	/**
	 * attrUQ, attrUR and attrUS take 1, 2 and 3. attrUO0 and attrUQ0 are both 0, and attrUR0 to
	 * attrUT0 run 1 to 3.
	 */
	public static final int attrUQ = 0x00000001;
	public static final int attrUQ0 = 0;
	public static final int attrUQ1 = 0x00000014;
	public static final int attrUQ2 = 0x00000013;
	public static final int attrUR = 0x00000002;
	public static final int attrUR0 = 0x00000001;
	public static final int attrUR1 = 0x00000015;
	public static final int attrUS = 0x00000003;
	public static final int attrUS0 = 0x00000002;
	public static final int attrUS1 = 0x00000016;
	public static final int attrUS2 = 0;
	public static final int attrUT0 = 0x00000003;
	public static final int attrUT2 = 0x00000004;
	/**
	 * attrUU to attrUX and attrUV0 to attrUY0 each restart at 0 and rise by one to 3; attrUZ and
	 * attrUZ1 are 0 again.
	 */
	public static final int attrUU = 0;
	public static final int attrUU1 = 0x00000001;
	/**
	 * From attrUU2 (0x1b) the values climb one per field with no gap through attrUZ2 (0x20) and
	 * then attrLa3 to attrLu3 (0x21 to 0x35), 27 fields in all.
	 */
	public static final int attrUU2 = 0x0000001b;
	public static final int attrUV = 0x00000001;
	public static final int attrUV0 = 0;
	public static final int attrUV1 = 0x00000005;
	public static final int attrUV2 = 0x0000001c;
	public static final int attrUW = 0x00000002;
	public static final int attrUW0 = 0x00000001;
	public static final int attrUW1 = 0x00000007;
	public static final int attrUW2 = 0x0000001d;
	public static final int attrUX = 0x00000003;
	public static final int attrUX0 = 0x00000002;
	public static final int attrUX1 = 0x00000008;
	public static final int attrUX2 = 0x0000001e;
	public static final int attrUY0 = 0x00000003;
	public static final int attrUY2 = 0x0000001f;
	public static final int attrUZ = 0;
	public static final int attrUZ1 = 0;
	public static final int attrUZ2 = 0x00000020;
	public static final int attrLa3 = 0x00000021;
	public static final int attrLb3 = 0x00000022;
	public static final int attrLc3 = 0x00000023;
	/**
	 * attrLd2 to attrLh2 run 0, 1, 1, 2, with attrLe2 and attrLg2 sharing 1. attrLi2 jumps to 5,
	 * and later fields skip 7 to 0x0b, 0x10, 0x11 and 0x18 before ending at 0x19 with attrLu2.
	 */
	public static final int attrLd2 = 0;
	public static final int attrLd3 = 0x00000024;
	public static final int attrLe2 = 0x00000001;
	public static final int attrLe3 = 0x00000025;
	public static final int attrLf3 = 0x00000026;
	public static final int attrLg2 = 0x00000001;
	public static final int attrLg3 = 0x00000027;
	public static final int attrLh2 = 0x00000002;
	public static final int attrLh3 = 0x00000028;
	public static final int attrLi2 = 0x00000005;
	public static final int attrLi3 = 0x00000029;
	public static final int attrLj2 = 0x00000006;
	public static final int attrLj3 = 0x0000002a;
	public static final int attrLk2 = 0x0000000c;
	public static final int attrLk3 = 0x0000002b;
	public static final int attrLl2 = 0x0000000d;
	public static final int attrLl3 = 0x0000002c;
	public static final int attrLm2 = 0x0000000e;
	public static final int attrLm3 = 0x0000002d;
	public static final int attrLn2 = 0x0000000f;
	public static final int attrLn3 = 0x0000002e;
	public static final int attrLo2 = 0x00000012;
	public static final int attrLo3 = 0x0000002f;
	public static final int attrLp2 = 0x00000013;
	public static final int attrLp3 = 0x00000030;
	public static final int attrLq2 = 0x00000014;
	public static final int attrLq3 = 0x00000031;
	public static final int attrLr2 = 0x00000015;
	public static final int attrLr3 = 0x00000032;
	public static final int attrLs2 = 0x00000016;
	public static final int attrLs3 = 0x00000033;
	public static final int attrLt2 = 0x00000017;
	public static final int attrLt3 = 0x00000034;
	public static final int attrLu2 = 0x00000019;
	public static final int attrLu3 = 0x00000035;
	/**
	 * Holds 29 entries in ascending order; every non-empty array here is sorted that way, so new
	 * entries should keep that order. The six values 2130969082 to 2130969087 also appear in
	 * styleableIdsR2.
	 */
	public static final int[] styleableIdsLa = {
			2130968656,
			2130968663,
			2130968664,
			2130969082,
			2130969083,
			2130969084,
			2130969085,
			2130969086,
			2130969087,
			2130969129,
			2130969166,
			2130969167,
			2130969201,
			2130969324,
			2130969332,
			2130969338,
			2130969339,
			2130969343,
			2130969362,
			2130969384,
			2130969519,
			2130969676,
			2130969734,
			2130969744,
			2130969745,
			2130969885,
			2130969889,
			2130970023,
			2130970037,
	};
	/**
	 * styleableIdsLt and styleableIdsLv hold one entry each, and the entry of styleableIdsLt is
	 * also the first entry of styleableIdsLk1.
	 */
	public static final int[] styleableIdsLt = {
			16842931,
	};
	public static final int[] styleableIdsLv = {
			16843071,
	};
	/**
	 * Has length zero, as styleableIdsO does, so reading any element throws
	 * ArrayIndexOutOfBoundsException; check the length before indexing.
	 */
	public static final int[] styleableIdsLx = {
	};
	/**
	 * Six entries; all but 2130968995 also appear in styleableIdsLa, in the same relative order.
	 */
	public static final int[] styleableIdsLy = {
			2130968656,
			2130968663,
			2130968995,
			2130969324,
			2130969889,
			2130970037,
	};
	public static final int[] styleableIdsE = {
			2130969230,
			2130969368,
	};
	public static final int[] styleableIdsF = {
			16842994,
			2130968731,
			2130968734,
			2130969506,
			2130969507,
			2130969665,
			2130969821,
			2130969829,
	};
	public static final int[] styleableIdsO = {
	};
	public static final int[] styleableIdsP = {
			16843033,
			2130969854,
			2130970020,
			2130970021,
	};
	public static final int[] styleableIdsT = {
			16843074,
			2130970014,
			2130970015,
			2130970016,
	};
	/**
	 * Seven entries. The first, 16842804, is also the first entry of styleableIdsLg0 and
	 * styleableIdsLf2.
	 */
	public static final int[] styleableIdsY = {
			16842804,
			16843117,
			16843118,
			16843119,
			16843120,
			16843666,
			16843667,
	};
	/**
	 * 22 entries; the last four (2130969301, 2130969310, 2130969932 and 2130969987) are also the
	 * last four of styleableIdsE2.
	 */
	public static final int[] styleableIdsLg0 = {
			16842804,
			2130968649,
			2130968650,
			2130968651,
			2130968652,
			2130968653,
			2130969179,
			2130969180,
			2130969181,
			2130969182,
			2130969184,
			2130969185,
			2130969186,
			2130969187,
			2130969205,
			2130969265,
			2130969301,
			2130969310,
			2130969412,
			2130969499,
			2130969932,
			2130969987,
	};
	/**
	 * The largest array, with 127 entries. Its longest runs step by one but skip some values; for
	 * example, 2130968592 is missing here but present in styleableIdsLv1.
	 */
	public static final int[] styleableIdsLy0 = {
			16842839,
			16842926,
			2130968579,
			2130968580,
			2130968581,
			2130968582,
			2130968583,
			2130968584,
			2130968585,
			2130968586,
			2130968587,
			2130968588,
			2130968589,
			2130968590,
			2130968591,
			2130968593,
			2130968594,
			2130968595,
			2130968596,
			2130968597,
			2130968598,
			2130968599,
			2130968600,
			2130968601,
			2130968602,
			2130968603,
			2130968604,
			2130968605,
			2130968606,
			2130968607,
			2130968608,
			2130968609,
			2130968610,
			2130968611,
			2130968617,
			2130968623,
			2130968624,
			2130968625,
			2130968626,
			2130968647,
			2130968704,
			2130968723,
			2130968724,
			2130968725,
			2130968726,
			2130968727,
			2130968736,
			2130968737,
			2130968941,
			2130968952,
			2130969008,
			2130969009,
			2130969010,
			2130969012,
			2130969013,
			2130969014,
			2130969015,
			2130969040,
			2130969042,
			2130969064,
			2130969097,
			2130969159,
			2130969160,
			2130969161,
			2130969169,
			2130969174,
			2130969192,
			2130969193,
			2130969198,
			2130969199,
			2130969200,
			2130969338,
			2130969356,
			2130969502,
			2130969503,
			2130969504,
			2130969505,
			2130969508,
			2130969509,
			2130969510,
			2130969511,
			2130969512,
			2130969513,
			2130969514,
			2130969515,
			2130969516,
			2130969705,
			2130969706,
			2130969707,
			2130969733,
			2130969735,
			2130969752,
			2130969754,
			2130969755,
			2130969756,
			2130969791,
			2130969794,
			2130969795,
			2130969796,
			2130969842,
			2130969843,
			2130969896,
			2130969955,
			2130969957,
			2130969958,
			2130969959,
			2130969961,
			2130969962,
			2130969963,
			2130969964,
			2130969975,
			2130969976,
			2130970040,
			2130970041,
			2130970043,
			2130970044,
			2130970098,
			2130970112,
			2130970113,
			2130970114,
			2130970115,
			2130970116,
			2130970117,
			2130970118,
			2130970119,
			2130970120,
			2130970121,
	};
	public static final int[] styleableIdsN0 = {
			2130968628,
	};
	public static final int[] styleableIdsP0 = {
			16843016,
			2130968938,
			2130968939,
			2130968940,
	};
	public static final int[] styleableIdsU0 = {
			16843015,
			2130968728,
			2130968738,
			2130968739,
	};
	public static final int[] styleableIdsZ0 = {
			2130968642,
			2130968643,
			2130968684,
			2130969007,
			2130969183,
			2130969316,
			2130969841,
			2130969998,
	};
	public static final int[] styleableIdsLa1 = {
			16842927,
			16842948,
			16843046,
			16843047,
			16843048,
			2130969167,
			2130969172,
			2130969602,
			2130969817,
	};
	public static final int[] styleableIdsLk1 = {
			16842931,
			16842996,
			16842997,
			16843137,
	};
	public static final int[] styleableIdsLl1 = {
			16843436,
			16843437,
	};
	public static final int[] styleableIdsLo1 = {
			16842766,
			16842960,
			16843156,
			16843230,
			16843231,
			16843232,
	};
	/**
	 * 23 entries; it shares 16842766, 16842960, 16843156, 16843230 and 16843231 with
	 * styleableIdsLo1, but not that array's 16843232.
	 */
	public static final int[] styleableIdsLv1 = {
			16842754,
			16842766,
			16842960,
			16843014,
			16843156,
			16843230,
			16843231,
			16843233,
			16843234,
			16843235,
			16843236,
			16843237,
			16843375,
			2130968592,
			2130968612,
			2130968614,
			2130968630,
			2130969081,
			2130969349,
			2130969350,
			2130969684,
			2130969815,
			2130970046,
	};
	public static final int[] styleableIdsT1 = {
			16842926,
			16843052,
			16843053,
			16843054,
			16843055,
			16843056,
			16843057,
			2130969739,
			2130969879,
	};
	public static final int[] styleableIdsY1 = {
			16843126,
			16843465,
			2130969694,
	};
	public static final int[] styleableIdsLb2 = {
			2130969865,
	};
	public static final int[] styleableIdsLc2 = {
			2130969696,
			2130969703,
	};
	public static final int[] styleableIdsLf2 = {
			16842804,
			16842970,
			16843039,
			16843087,
			16843088,
			16843296,
			16843364,
			2130968634,
			2130968635,
			2130968648,
			2130968655,
			2130968665,
			2130968988,
			2130969071,
			2130969152,
			2130969318,
			2130969323,
			2130969331,
			2130969351,
			2130969415,
			2130969749,
			2130969750,
			2130969788,
			2130969789,
			2130969790,
			2130969884,
			2130969893,
			2130970093,
			2130970104,
	};
	public static final int[] styleableIdsLx2 = {
			16842930,
			16843126,
			16843131,
			16843362,
			2130969734,
	};
	public static final int[] styleableIdsD2 = {
			16843044,
			16843045,
			16843074,
			2130969820,
			2130969848,
			2130969894,
			2130969895,
			2130969897,
			2130970008,
			2130970009,
			2130970010,
			2130970051,
			2130970061,
			2130970062,
	};
	public static final int[] styleableIdsE2 = {
			16842901,
			16842902,
			16842903,
			16842904,
			16842906,
			16842907,
			16843105,
			16843106,
			16843107,
			16843108,
			16843660,
			16843692,
			16844165,
			2130968800,
			2130968801,
			2130968802,
			2130969301,
			2130969310,
			2130969932,
			2130969987,
	};
	/**
	 * 54 entries; the runs 2130968768 to 2130968777 and 2130968788 to 2130968791 also appear in
	 * styleableIdsLv3.
	 */
	public static final int[] styleableIdsR2 = {
			16842927,
			16842964,
			16843072,
			16843087,
			2130968729,
			2130968768,
			2130968769,
			2130968770,
			2130968771,
			2130968772,
			2130968773,
			2130968774,
			2130968775,
			2130968776,
			2130968777,
			2130968788,
			2130968789,
			2130968790,
			2130968791,
			2130968811,
			2130968816,
			2130968847,
			2130968848,
			2130968854,
			2130968877,
			2130968878,
			2130968899,
			2130968996,
			2130968997,
			2130969082,
			2130969083,
			2130969084,
			2130969085,
			2130969086,
			2130969087,
			2130969519,
			2130969521,
			2130969594,
			2130969603,
			2130969673,
			2130969674,
			2130969734,
			2130969885,
			2130969887,
			2130969888,
			2130970023,
			2130970027,
			2130970028,
			2130970029,
			2130970030,
			2130970031,
			2130970032,
			2130970034,
			2130970035,
	};
	/**
	 * 41 entries. Besides the runs it shares with styleableIdsR2, it has its own runs, such as
	 * 2130968903 to 2130968910 with 2130968905 left out.
	 */
	public static final int[] styleableIdsLv3 = {
			16842752,
			16842964,
			16842970,
			2130968743,
			2130968751,
			2130968752,
			2130968768,
			2130968769,
			2130968770,
			2130968771,
			2130968772,
			2130968773,
			2130968774,
			2130968775,
			2130968776,
			2130968777,
			2130968788,
			2130968789,
			2130968790,
			2130968791,
			2130968816,
			2130968847,
			2130968848,
			2130968854,
			2130968865,
			2130968867,
			2130968868,
			2130968869,
			2130968877,
			2130968878,
			2130968899,
			2130968903,
			2130968904,
			2130968906,
			2130968907,
			2130968908,
			2130968909,
			2130968910,
			2130969698,
			2130969701,
			2130969997,
	};
	public static final int[] styleableIdsLy3 = {
			16842964,
			2130968665,
			2130968666,
	};
	/**
	 * Three entries, like styleableIdsLy3; 16842960 is also in styleableIdsLo1 and
	 * styleableIdsLv1.
	 */
	public static final int[] styleableIdsC3 = {
			16842960,
			16842994,
			16842995,
	};
}
