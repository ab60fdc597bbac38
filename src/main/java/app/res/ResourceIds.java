/*
 * Declares fixed tables of integer attribute ids as public static final int arrays named
 * styleableN. Some arrays are followed by int constants named styleableN_K, where K is a
 * zero-based position in that array. The pairing is the whole mechanism: styleableN[styleableN_K]
 * gives one id, and a result list laid out in the same order as an array is read at the same K. A
 * constant only makes sense with its own array, because one id often sits at different positions
 * in different arrays. There are no methods or instance fields, and the class is abstract, so
 * nothing here depends on an instance.
 */
package app.res;

/**
 * Attribute id arrays for styled attribute lookups, each followed by the
 * indexes into it.
 */
public abstract class ResourceIds {

	/**
	 * Twenty-nine ids in rising order, with no position constants after them, so code that reads
	 * one entry must count the index itself. For example, 2130903138 is index 0 and 2130904451 is
	 * index 28, the last valid index for a length of 29. Five of these ids also appear in
	 * styleable5.
	 */
	public static final int[] styleable1 = {
		2130903138,
		2130903145,
		2130903146,
		2130903386,
		2130903387,
		2130903388,
		2130903389,
		2130903390,
		2130903391,
		2130903432,
		2130903496,
		2130903497,
		2130903540,
		2130903679,
		2130903687,
		2130903693,
		2130903694,
		2130903698,
		2130903741,
		2130903785,
		2130903922,
		2130904056,
		2130904132,
		2130904151,
		2130904152,
		2130904289,
		2130904293,
		2130904437,
		2130904451,
	};
	/**
	 * A one-element array, so index 0 is its only valid position. The same id, 16842931, is also
	 * index 0 of styleable44, styleable69 and styleable102.
	 */
	public static final int[] styleable2 = {
		16842931,
	};
	/**
	 * Single id 16843071. It is index 0 in styleable27 but index 11 in styleable39, so a position
	 * cannot be carried over from one array to another.
	 */
	public static final int[] styleable3 = {
		16843071,
	};
	/**
	 * Zero-length array: it names no attributes, and any indexed read throws
	 * ArrayIndexOutOfBoundsException, so code using it must not read element 0.
	 */
	public static final int[] styleable4 = {
	};
	/**
	 * Six ids, five of them shared with styleable1 in the same relative order. 2130903301 is the
	 * only one not found there, and it lands at index 2, between 2130903145 and 2130903679.
	 */
	public static final int[] styleable5 = {
		2130903138,
		2130903145,
		2130903301,
		2130903679,
		2130904293,
		2130904451,
	};
	public static final int[] styleable6 = {
		2130903571,
		2130903748,
	};
	/**
	 * Eight ids rising from 16842994 to 2130904235; the smaller value comes first, so the order is
	 * ascending across the whole array. 16842994 also appears at index 1 of styleable129 and of
	 * styleable143.
	 */
	public static final int[] styleable7 = {
		16842994,
		2130903213,
		2130903216,
		2130903911,
		2130903912,
		2130904051,
		2130904227,
		2130904235,
	};
	/**
	 * Six ids identical in value and order to styleable124. The two initializers build two
	 * separate array objects, so they are equal element by element but are not the same reference,
	 * and writing into one leaves the other as it was.
	 */
	public static final int[] styleable8 = {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533,
	};
	/**
	 * Two ids. 16843161, at index 1 here, is index 0 in styleable10 and the only element of
	 * styleable125.
	 */
	public static final int[] styleable9 = {
		16842960,
		16843161,
	};
	/**
	 * Four ids with no constants; entries 1 to 3 are the consecutive values 16843849 to 16843851.
	 */
	public static final int[] styleable10 = {
		16843161,
		16843849,
		16843850,
		16843851,
	};
	/**
	 * Nine ids, followed by constants for all nine positions. Worked read: styleable11_3 is 3, so
	 * styleable11[styleable11_3] gives 2130903540. That same id is index 1 in styleable48 and
	 * index 12 in styleable1, so styleable11_3 must only index this array.
	 */
	public static final int[] styleable11 = {
		16842964,
		16843919,
		16844096,
		2130903540,
		2130903572,
		2130903900,
		2130903901,
		2130903902,
		2130904279,
	};
	/**
	 * Constants 0 through 8 match the array length of 9, and styleable11_8 addresses the last
	 * entry, 2130904279. Inserting an id anywhere but the end shifts every later entry, so the
	 * constants after that point would then name different ids.
	 */
	public static final int styleable11_0 = 0;
	public static final int styleable11_1 = 1;
	public static final int styleable11_2 = 2;
	public static final int styleable11_3 = 3;
	public static final int styleable11_4 = 4;
	public static final int styleable11_5 = 5;
	public static final int styleable11_6 = 6;
	public static final int styleable11_7 = 7;
	public static final int styleable11_8 = 8;
	/**
	 * Four ids in two consecutive pairs, 2130904270 to 2130904271 and 2130904275 to 2130904276,
	 * with no position constants.
	 */
	public static final int[] styleable12 = {
		2130904270,
		2130904271,
		2130904275,
		2130904276,
	};
	/**
	 * Three consecutive ids, 2130903895 to 2130903897, each covered by a constant below.
	 */
	public static final int[] styleable13 = {
		2130903895,
		2130903896,
		2130903897,
	};
	/**
	 * styleable13_0 to styleable13_2 equal the indexes of the three entries; for example,
	 * styleable13[styleable13_2] reads 2130903897.
	 */
	public static final int styleable13_0 = 0;
	public static final int styleable13_1 = 1;
	public static final int styleable13_2 = 2;
	/**
	 * Another zero-length array. Its contents match styleable4, but it is a distinct object, so
	 * comparing the two with == is false while Arrays.equals is true.
	 */
	public static final int[] styleable14 = {
	};
	/**
	 * Four ids: one smaller value at index 0, then three larger ones. 2130904434 and 2130904435
	 * are adjacent values at indexes 2 and 3.
	 */
	public static final int[] styleable15 = {
		16843033,
		2130904258,
		2130904434,
		2130904435,
	};
	/**
	 * Four ids; indexes 1 to 3 hold the consecutive values 2130904428 to 2130904430. No constants
	 * follow.
	 */
	public static final int[] styleable16 = {
		16843074,
		2130904428,
		2130904429,
		2130904430,
	};
	/**
	 * Seven ids. 16842804, at index 0, also begins styleable18, styleable30, styleable87,
	 * styleable114, styleable115, styleable134 and styleable136.
	 */
	public static final int[] styleable17 = {
		16842804,
		16843117,
		16843118,
		16843119,
		16843120,
		16843666,
		16843667,
	};
	/**
	 * Twenty-two ids ending with 2130903644, 2130903654, 2130904342 and 2130904398, the same four
	 * that close styleable131. Here they sit at indexes 16, 17, 20 and 21, but in styleable131 at
	 * 12 to 15, which shows why each array needs its own positions.
	 */
	public static final int[] styleable18 = {
		16842804,
		2130903131,
		2130903132,
		2130903133,
		2130903134,
		2130903135,
		2130903518,
		2130903519,
		2130903520,
		2130903521,
		2130903523,
		2130903524,
		2130903525,
		2130903526,
		2130903544,
		2130903606,
		2130903644,
		2130903654,
		2130903815,
		2130903904,
		2130904342,
		2130904398,
	};
	/**
	 * The longest array in the class, with 127 ids: two smaller ids first, then a long rising run.
	 * No constants follow, so reading any one entry means counting to it; for example, index 2 is
	 * 2130903045.
	 */
	public static final int[] styleable19 = {
		16842839,
		16842926,
		2130903045,
		2130903046,
		2130903047,
		2130903048,
		2130903049,
		2130903050,
		2130903051,
		2130903052,
		2130903053,
		2130903054,
		2130903055,
		2130903056,
		2130903057,
		2130903059,
		2130903060,
		2130903061,
		2130903062,
		2130903063,
		2130903064,
		2130903065,
		2130903066,
		2130903067,
		2130903068,
		2130903069,
		2130903070,
		2130903071,
		2130903072,
		2130903073,
		2130903074,
		2130903075,
		2130903076,
		2130903077,
		2130903083,
		2130903090,
		2130903091,
		2130903092,
		2130903093,
		2130903129,
		2130903186,
		2130903205,
		2130903206,
		2130903207,
		2130903208,
		2130903209,
		2130903218,
		2130903219,
		2130903247,
		2130903258,
		2130903314,
		2130903315,
		2130903316,
		2130903318,
		2130903319,
		2130903320,
		2130903321,
		2130903346,
		2130903348,
		2130903370,
		2130903401,
		2130903458,
		2130903477,
		2130903478,
		2130903502,
		2130903507,
		2130903531,
		2130903532,
		2130903536,
		2130903537,
		2130903539,
		2130903693,
		2130903712,
		2130903907,
		2130903908,
		2130903909,
		2130903910,
		2130903913,
		2130903914,
		2130903915,
		2130903916,
		2130903917,
		2130903918,
		2130903919,
		2130903920,
		2130903921,
		2130904107,
		2130904108,
		2130904109,
		2130904131,
		2130904133,
		2130904159,
		2130904161,
		2130904162,
		2130904163,
		2130904188,
		2130904193,
		2130904195,
		2130904196,
		2130904246,
		2130904247,
		2130904305,
		2130904365,
		2130904367,
		2130904368,
		2130904369,
		2130904371,
		2130904372,
		2130904373,
		2130904374,
		2130904386,
		2130904387,
		2130904454,
		2130904455,
		2130904457,
		2130904458,
		2130904498,
		2130904513,
		2130904514,
		2130904515,
		2130904516,
		2130904517,
		2130904518,
		2130904519,
		2130904520,
		2130904521,
		2130904522,
	};
	/**
	 * Twenty-seven ids with a constant for every position. Position does not follow value: the run
	 * 2130903149 to 2130903165 skips 2130903154, so styleable20_7 reads 2130903155, and
	 * styleable20_18 jumps to 2130903695.
	 */
	public static final int[] styleable20 = {
		2130903127,
		2130903139,
		2130903149,
		2130903150,
		2130903151,
		2130903152,
		2130903153,
		2130903155,
		2130903156,
		2130903157,
		2130903158,
		2130903159,
		2130903160,
		2130903161,
		2130903162,
		2130903163,
		2130903164,
		2130903165,
		2130903695,
		2130903696,
		2130903814,
		2130903980,
		2130903985,
		2130904063,
		2130904065,
		2130904496,
		2130904497,
	};
	/**
	 * Constants 0 to 26 cover all 27 entries in order. The highest valid index is 26, which reads
	 * 2130904497.
	 */
	public static final int styleable20_0 = 0;
	public static final int styleable20_1 = 1;
	public static final int styleable20_2 = 2;
	public static final int styleable20_3 = 3;
	public static final int styleable20_4 = 4;
	public static final int styleable20_5 = 5;
	public static final int styleable20_6 = 6;
	public static final int styleable20_7 = 7;
	public static final int styleable20_8 = 8;
	public static final int styleable20_9 = 9;
	public static final int styleable20_10 = 10;
	public static final int styleable20_11 = 11;
	public static final int styleable20_12 = 12;
	public static final int styleable20_13 = 13;
	public static final int styleable20_14 = 14;
	public static final int styleable20_15 = 15;
	public static final int styleable20_16 = 16;
	public static final int styleable20_17 = 17;
	public static final int styleable20_18 = 18;
	public static final int styleable20_19 = 19;
	public static final int styleable20_20 = 20;
	public static final int styleable20_21 = 21;
	public static final int styleable20_22 = 22;
	public static final int styleable20_23 = 23;
	public static final int styleable20_24 = 24;
	public static final int styleable20_25 = 25;
	public static final int styleable20_26 = 26;
	/**
	 * Ten ids. The constants below start at 1, so index 0, which holds 16843065, has no named
	 * position and can only be reached with a literal 0.
	 */
	public static final int[] styleable21 = {
		16843065,
		2130903684,
		2130903742,
		2130903747,
		2130903995,
		2130904214,
		2130904217,
		2130904466,
		2130904469,
		2130904476,
	};
	/**
	 * styleable21_1 to styleable21_9 cover indexes 1 to 9; for example, styleable21_7 reads
	 * 2130904466.
	 */
	public static final int styleable21_1 = 1;
	public static final int styleable21_2 = 2;
	public static final int styleable21_3 = 3;
	public static final int styleable21_4 = 4;
	public static final int styleable21_5 = 5;
	public static final int styleable21_6 = 6;
	public static final int styleable21_7 = 7;
	public static final int styleable21_8 = 8;
	public static final int styleable21_9 = 9;
	/**
	 * Seventeen ids with no constants. Indexes 3 to 9 are the consecutive values 2130903590 to
	 * 2130903596, and 2130904099, 2130904101 and 2130904102 recur in styleable24 and styleable61.
	 */
	public static final int[] styleable22 = {
		2130903088,
		2130903147,
		2130903540,
		2130903590,
		2130903591,
		2130903592,
		2130903593,
		2130903594,
		2130903595,
		2130903596,
		2130903688,
		2130903990,
		2130904055,
		2130904099,
		2130904101,
		2130904102,
		2130904173,
	};
	/**
	 * Five ids. The last two, 2130904200 and 2130904208, form a pair that recurs in many later
	 * arrays, such as styleable24, styleable30, styleable75 and styleable133, each time at a
	 * different index.
	 */
	public static final int[] styleable23 = {
		16843072,
		2130903376,
		2130903779,
		2130904200,
		2130904208,
	};
	/**
	 * Twenty-four ids. The constants below stop at 21 and resume at 23: index 22, which holds
	 * 2130904208, has no constant, while styleable24_21 reads 2130904200 and styleable24_23 reads
	 * 2130904213.
	 */
	public static final int[] styleable24 = {
		16843039,
		16843040,
		16843840,
		2130903147,
		2130903172,
		2130903173,
		2130903174,
		2130903175,
		2130903176,
		2130903178,
		2130903179,
		2130903180,
		2130903181,
		2130903662,
		2130903927,
		2130903928,
		2130903929,
		2130904099,
		2130904101,
		2130904102,
		2130904106,
		2130904200,
		2130904208,
		2130904213,
	};
	/**
	 * Each constant equals its own suffix and follows the array order. Index 3 reads 2130903147,
	 * and indexes 4 to 12 read 2130903172 to 2130903181, with 2130903177 absent, so styleable24_9
	 * reads 2130903178.
	 */
	public static final int styleable24_0 = 0;
	public static final int styleable24_1 = 1;
	public static final int styleable24_2 = 2;
	public static final int styleable24_3 = 3;
	public static final int styleable24_4 = 4;
	public static final int styleable24_5 = 5;
	public static final int styleable24_6 = 6;
	public static final int styleable24_7 = 7;
	public static final int styleable24_8 = 8;
	public static final int styleable24_9 = 9;
	public static final int styleable24_10 = 10;
	public static final int styleable24_11 = 11;
	public static final int styleable24_12 = 12;
	public static final int styleable24_13 = 13;
	public static final int styleable24_14 = 14;
	public static final int styleable24_15 = 15;
	public static final int styleable24_16 = 16;
	public static final int styleable24_17 = 17;
	public static final int styleable24_18 = 18;
	public static final int styleable24_19 = 19;
	public static final int styleable24_20 = 20;
	public static final int styleable24_21 = 21;
	public static final int styleable24_23 = 23;
	/**
	 * A single id at index 0, with no constant for it.
	 */
	public static final int[] styleable25 = {
		2130903099,
	};
	public static final int[] styleable26 = {
		2130904158,
		2130904211,
	};
	/**
	 * Thirteen ids with only one constant, styleable27_3, declared below.
	 */
	public static final int[] styleable27 = {
		16843071,
		16843072,
		2130903222,
		2130903223,
		2130903224,
		2130903226,
		2130903227,
		2130903228,
		2130903392,
		2130903393,
		2130903395,
		2130903396,
		2130903398,
	};
	/**
	 * styleable27_3 is 3 and reads 2130903223. The other twelve positions have no constants, so
	 * reading them needs literal indexes.
	 */
	public static final int styleable27_3 = 3;
	/**
	 * Eleven consecutive ids, 2130903230 to 2130903240, so index k holds 2130903230 plus k; only
	 * index 0 is named.
	 */
	public static final int[] styleable28 = {
		2130903230,
		2130903231,
		2130903232,
		2130903233,
		2130903234,
		2130903235,
		2130903236,
		2130903237,
		2130903238,
		2130903239,
		2130903240,
	};
	/**
	 * styleable28_0 selects 2130903230, the first and smallest entry.
	 */
	public static final int styleable28_0 = 0;
	/**
	 * Four ids; the last three, 2130903244 to 2130903246, are consecutive.
	 */
	public static final int[] styleable29 = {
		16843016,
		2130903244,
		2130903245,
		2130903246,
	};
	/**
	 * Forty-two ids: seven smaller ones at indexes 0 to 6 and thirty-five larger ones after them.
	 * The constants below skip two positions: index 2, holding 16842904, and index 38, holding
	 * 2130904208. styleable30_37 reads 2130904200 and styleable30_39 reads 2130904223.
	 */
	public static final int[] styleable30 = {
		16842804,
		16842901,
		16842904,
		16842923,
		16843039,
		16843087,
		16843237,
		2130903250,
		2130903251,
		2130903255,
		2130903256,
		2130903259,
		2130903260,
		2130903261,
		2130903263,
		2130903264,
		2130903265,
		2130903266,
		2130903267,
		2130903268,
		2130903269,
		2130903274,
		2130903275,
		2130903276,
		2130903278,
		2130903294,
		2130903295,
		2130903296,
		2130903297,
		2130903298,
		2130903299,
		2130903300,
		2130903558,
		2130903685,
		2130903699,
		2130903704,
		2130904175,
		2130904200,
		2130904208,
		2130904223,
		2130904388,
		2130904403,
	};
	/**
	 * After styleable30_1 the next constant is styleable30_3, and after styleable30_37 it is
	 * styleable30_39, matching the two unnamed positions. The last constant, styleable30_41, reads
	 * 2130904403.
	 */
	public static final int styleable30_0 = 0;
	public static final int styleable30_1 = 1;
	public static final int styleable30_3 = 3;
	public static final int styleable30_4 = 4;
	public static final int styleable30_5 = 5;
	public static final int styleable30_6 = 6;
	public static final int styleable30_7 = 7;
	public static final int styleable30_8 = 8;
	public static final int styleable30_9 = 9;
	public static final int styleable30_10 = 10;
	public static final int styleable30_11 = 11;
	public static final int styleable30_12 = 12;
	public static final int styleable30_13 = 13;
	public static final int styleable30_14 = 14;
	public static final int styleable30_15 = 15;
	public static final int styleable30_16 = 16;
	public static final int styleable30_17 = 17;
	public static final int styleable30_18 = 18;
	public static final int styleable30_19 = 19;
	public static final int styleable30_20 = 20;
	public static final int styleable30_21 = 21;
	public static final int styleable30_22 = 22;
	public static final int styleable30_23 = 23;
	public static final int styleable30_24 = 24;
	public static final int styleable30_25 = 25;
	public static final int styleable30_26 = 26;
	public static final int styleable30_27 = 27;
	public static final int styleable30_28 = 28;
	public static final int styleable30_29 = 29;
	public static final int styleable30_30 = 30;
	public static final int styleable30_31 = 31;
	public static final int styleable30_32 = 32;
	public static final int styleable30_33 = 33;
	public static final int styleable30_34 = 34;
	public static final int styleable30_35 = 35;
	public static final int styleable30_36 = 36;
	public static final int styleable30_37 = 37;
	public static final int styleable30_39 = 39;
	public static final int styleable30_40 = 40;
	public static final int styleable30_41 = 41;
	/**
	 * Seven ids with no constants. 2130904197 and 2130904238 also appear in styleable76, at
	 * indexes 2 and 3.
	 */
	public static final int[] styleable31 = {
		2130903249,
		2130903270,
		2130903271,
		2130903272,
		2130904197,
		2130904236,
		2130904238,
	};
	/**
	 * Three ids, 2130903743, 2130903745 and 2130903746, not named by any constant.
	 */
	public static final int[] styleable32 = {
		2130903743,
		2130903745,
		2130903746,
	};
	public static final int[] styleable33 = {
		2130903290,
		2130903293,
	};
	/**
	 * styleable33_0 reads 2130903290 and styleable33_1 reads 2130903293.
	 */
	public static final int styleable33_0 = 0;
	public static final int styleable33_1 = 1;
	/**
	 * Three ids, all named by the constants below.
	 */
	public static final int[] styleable34 = {
		2130903291,
		2130903958,
		2130904198,
	};
	/**
	 * styleable34_1 reads 2130903958, the same id that styleable108_0 reads at index 0 of
	 * styleable108: one id at two positions.
	 */
	public static final int styleable34_0 = 0;
	public static final int styleable34_1 = 1;
	public static final int styleable34_2 = 2;
	/**
	 * Twenty-four ids with no constants; indexes 4 to 11 are the consecutive values 2130903574 to
	 * 2130903581.
	 */
	public static final int[] styleable35 = {
		2130903305,
		2130903306,
		2130903307,
		2130903399,
		2130903574,
		2130903575,
		2130903576,
		2130903577,
		2130903578,
		2130903579,
		2130903580,
		2130903581,
		2130903589,
		2130903656,
		2130903984,
		2130904182,
		2130904184,
		2130904280,
		2130904437,
		2130904439,
		2130904440,
		2130904447,
		2130904450,
		2130904453,
	};
	/**
	 * Two adjacent values, 2130903825 and 2130903826, at indexes 0 and 1.
	 */
	public static final int[] styleable36 = {
		2130903825,
		2130903826,
	};
	/**
	 * Five ids. 16843173, at index 0, is also index 2 of styleable99 and index 0 of styleable59.
	 */
	public static final int[] styleable37 = {
		16843173,
		16843551,
		16844359,
		2130903100,
		2130903810,
	};
	/**
	 * Four ids. 16843015, 2130903210 and 2130903220 also appear in styleable80, at indexes 0, 1
	 * and 5 there.
	 */
	public static final int[] styleable38 = {
		16843015,
		2130903210,
		2130903220,
		2130903221,
	};
	/**
	 * One hundred twenty-four ids with no constants. They share long runs with styleable40 and
	 * styleable42, including 2130903624 to 2130903642 with 2130903637 absent. The leading and
	 * trailing ids differ between these arrays, so an index valid in one lands on a different id
	 * in another.
	 */
	public static final int[] styleable39 = {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130903104,
		2130903108,
		2130903167,
		2130903168,
		2130903169,
		2130903242,
		2130903381,
		2130903382,
		2130903517,
		2130903624,
		2130903625,
		2130903626,
		2130903627,
		2130903628,
		2130903629,
		2130903630,
		2130903631,
		2130903632,
		2130903633,
		2130903634,
		2130903635,
		2130903636,
		2130903638,
		2130903639,
		2130903640,
		2130903641,
		2130903642,
		2130903675,
		2130903827,
		2130903828,
		2130903829,
		2130903830,
		2130903831,
		2130903832,
		2130903833,
		2130903834,
		2130903835,
		2130903836,
		2130903837,
		2130903838,
		2130903839,
		2130903840,
		2130903841,
		2130903842,
		2130903843,
		2130903844,
		2130903845,
		2130903846,
		2130903847,
		2130903848,
		2130903849,
		2130903850,
		2130903851,
		2130903852,
		2130903853,
		2130903854,
		2130903855,
		2130903856,
		2130903857,
		2130903858,
		2130903859,
		2130903860,
		2130903861,
		2130903862,
		2130903863,
		2130903864,
		2130903865,
		2130903866,
		2130903867,
		2130903868,
		2130903869,
		2130903870,
		2130903871,
		2130903872,
		2130903874,
		2130903875,
		2130903879,
		2130903880,
		2130903881,
		2130903882,
		2130903883,
		2130903884,
		2130903885,
		2130903888,
		2130903899,
		2130904045,
		2130904046,
		2130904115,
		2130904123,
		2130904129,
		2130904153,
		2130904154,
		2130904155,
		2130904479,
		2130904481,
		2130904483,
		2130904503,
	};
	/**
	 * One hundred fifteen ids. Unlike styleable39, this array holds 2130903282 to 2130903286 and
	 * 2130903893, and it ends at 2130903899 instead of going on into the 2130904045 range.
	 */
	public static final int[] styleable40 = {
		16842948,
		16842965,
		16842966,
		16842967,
		16842968,
		16842969,
		16842972,
		16842996,
		16842997,
		16842998,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843699,
		16843700,
		16843701,
		16843702,
		16843840,
		16844091,
		16844092,
		2130903167,
		2130903168,
		2130903169,
		2130903242,
		2130903282,
		2130903283,
		2130903284,
		2130903285,
		2130903286,
		2130903378,
		2130903381,
		2130903382,
		2130903624,
		2130903625,
		2130903626,
		2130903627,
		2130903628,
		2130903629,
		2130903630,
		2130903631,
		2130903632,
		2130903633,
		2130903634,
		2130903635,
		2130903636,
		2130903638,
		2130903639,
		2130903640,
		2130903641,
		2130903642,
		2130903675,
		2130903818,
		2130903827,
		2130903828,
		2130903829,
		2130903830,
		2130903831,
		2130903832,
		2130903833,
		2130903834,
		2130903835,
		2130903836,
		2130903837,
		2130903838,
		2130903839,
		2130903840,
		2130903841,
		2130903842,
		2130903843,
		2130903844,
		2130903845,
		2130903846,
		2130903847,
		2130903848,
		2130903849,
		2130903850,
		2130903851,
		2130903852,
		2130903853,
		2130903854,
		2130903855,
		2130903856,
		2130903857,
		2130903858,
		2130903859,
		2130903860,
		2130903861,
		2130903862,
		2130903863,
		2130903864,
		2130903865,
		2130903866,
		2130903867,
		2130903868,
		2130903869,
		2130903870,
		2130903871,
		2130903872,
		2130903874,
		2130903875,
		2130903879,
		2130903880,
		2130903881,
		2130903882,
		2130903883,
		2130903884,
		2130903885,
		2130903888,
		2130903893,
		2130903899,
	};
	/**
	 * Two ids, 2130903384 then 2130904128, with no constants.
	 */
	public static final int[] styleable41 = {
		2130903384,
		2130904128,
	};
	/**
	 * One hundred twenty-three ids, close to styleable39. However, the run from 2130903827 leaves
	 * out 2130903845 and 2130903868, which styleable39 and styleable40 both include, so matching
	 * positions between these arrays cannot be assumed.
	 */
	public static final int[] styleable42 = {
		16842948,
		16842960,
		16842972,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843039,
		16843040,
		16843071,
		16843072,
		16843189,
		16843190,
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843701,
		16843702,
		16843770,
		16843840,
		2130903104,
		2130903108,
		2130903167,
		2130903168,
		2130903169,
		2130903242,
		2130903377,
		2130903381,
		2130903382,
		2130903455,
		2130903517,
		2130903624,
		2130903625,
		2130903626,
		2130903627,
		2130903628,
		2130903629,
		2130903630,
		2130903631,
		2130903632,
		2130903633,
		2130903634,
		2130903635,
		2130903636,
		2130903638,
		2130903639,
		2130903640,
		2130903641,
		2130903642,
		2130903675,
		2130903827,
		2130903828,
		2130903829,
		2130903830,
		2130903831,
		2130903832,
		2130903833,
		2130903834,
		2130903835,
		2130903836,
		2130903837,
		2130903838,
		2130903839,
		2130903840,
		2130903841,
		2130903842,
		2130903843,
		2130903844,
		2130903846,
		2130903847,
		2130903848,
		2130903849,
		2130903850,
		2130903851,
		2130903852,
		2130903853,
		2130903854,
		2130903855,
		2130903856,
		2130903857,
		2130903858,
		2130903859,
		2130903860,
		2130903861,
		2130903862,
		2130903863,
		2130903864,
		2130903865,
		2130903866,
		2130903867,
		2130903869,
		2130903870,
		2130903871,
		2130903872,
		2130903874,
		2130903875,
		2130903879,
		2130903880,
		2130903881,
		2130903882,
		2130903883,
		2130903884,
		2130903885,
		2130903888,
		2130903899,
		2130904045,
		2130904046,
		2130904115,
		2130904123,
		2130904129,
		2130904155,
		2130904268,
		2130904481,
		2130904483,
	};
	public static final int[] styleable43 = {
		2130903809,
		2130904278,
	};
	/**
	 * Seven ids. 16842931, at index 0, is the sole entry of styleable2, and 2130903822 to
	 * 2130903824 follow as consecutive values.
	 */
	public static final int[] styleable44 = {
		16842931,
		2130903822,
		2130903823,
		2130903824,
		2130903873,
		2130903886,
		2130903887,
	};
	/**
	 * Eleven ids; indexes 1 to 6 are the consecutive values 2130903426 to 2130903431, and index 7
	 * skips to 2130903433.
	 */
	public static final int[] styleable45 = {
		2130903126,
		2130903426,
		2130903427,
		2130903428,
		2130903429,
		2130903430,
		2130903431,
		2130903433,
		2130903434,
		2130903435,
		2130903992,
	};
	/**
	 * Eight ids in rising order, none named by a constant.
	 */
	public static final int[] styleable46 = {
		2130903113,
		2130903114,
		2130903166,
		2130903313,
		2130903522,
		2130903661,
		2130904245,
		2130904409,
	};
	/**
	 * One id, 2130903540, which also appears in styleable1, styleable11, styleable22 and
	 * styleable48 at differing indexes.
	 */
	public static final int[] styleable47 = {
		2130903540,
	};
	/**
	 * Seven ids. The constants below leave out index 1, which holds 2130903540, and name every
	 * other position.
	 */
	public static final int[] styleable48 = {
		2130903304,
		2130903540,
		2130903582,
		2130903583,
		2130903685,
		2130904223,
		2130904228,
	};
	/**
	 * styleable48_0 reads 2130903304, and styleable48_2 to styleable48_6 read 2130903582 through
	 * 2130904228.
	 */
	public static final int styleable48_0 = 0;
	public static final int styleable48_2 = 2;
	public static final int styleable48_3 = 3;
	public static final int styleable48_4 = 4;
	public static final int styleable48_5 = 5;
	public static final int styleable48_6 = 6;
	/**
	 * Two adjacent ids with a constant each. 2130903170, at index 0, is also the single entry of
	 * styleable51.
	 */
	public static final int[] styleable49 = {
		2130903170,
		2130903171,
	};
	public static final int styleable49_0 = 0;
	public static final int styleable49_1 = 1;
	/**
	 * Seventeen ids, opening with 16842766, which also opens styleable76, styleable90,
	 * styleable119 and styleable133.
	 */
	public static final int[] styleable50 = {
		16842766,
		2130903147,
		2130903148,
		2130903185,
		2130903540,
		2130903558,
		2130903597,
		2130903598,
		2130903685,
		2130903697,
		2130903982,
		2130904149,
		2130904175,
		2130904200,
		2130904208,
		2130904223,
		2130904491,
	};
	public static final int[] styleable51 = {
		2130903170,
	};
	/**
	 * styleable51_0 is 0 and reads 2130903170. Both this array and styleable49 hold 2130903170 at
	 * index 0, so here the two arrays agree on that position.
	 */
	public static final int styleable51_0 = 0;
	public static final int[] styleable52 = {
		2130903796,
		2130903905,
	};
	/**
	 * Eight consecutive ids, 2130903645 to 2130903652, so index k holds 2130903645 plus k.
	 */
	public static final int[] styleable53 = {
		2130903645,
		2130903646,
		2130903647,
		2130903648,
		2130903649,
		2130903650,
		2130903651,
		2130903652,
	};
	/**
	 * Ten ids: five smaller ones, then 2130903643, the consecutive run 2130903653 to 2130903655,
	 * and 2130904488 last.
	 */
	public static final int[] styleable54 = {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130903643,
		2130903653,
		2130903654,
		2130903655,
		2130904488,
	};
	public static final int[] styleable55 = {
		16843017,
		16843264,
		2130903658,
	};
	/**
	 * styleable55_2 reads 2130903658, the only entry above the two smaller ids.
	 */
	public static final int styleable55_0 = 0;
	public static final int styleable55_1 = 1;
	public static final int styleable55_2 = 2;
	/**
	 * Three ids. styleable57 holds the same list without the middle entry 16842960, so 16842961 is
	 * index 2 here and index 1 there.
	 */
	public static final int[] styleable56 = {
		16842755,
		16842960,
		16842961,
	};
	public static final int[] styleable57 = {
		16842755,
		16842961,
	};
	/**
	 * Twelve ids, none above 16844051, ending with the consecutive run 16844048 to 16844051.
	 */
	public static final int[] styleable58 = {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051,
	};
	public static final int[] styleable59 = {
		16843173,
		16844052,
	};
	/**
	 * Fourteen ids with no constants; indexes 5 to 8 are the consecutive values 2130903713 to
	 * 2130903716.
	 */
	public static final int[] styleable60 = {
		2130903102,
		2130903182,
		2130903204,
		2130903400,
		2130903421,
		2130903713,
		2130903714,
		2130903715,
		2130903716,
		2130904097,
		2130904177,
		2130904178,
		2130904179,
		2130904505,
	};
	/**
	 * Eight ids, seven of which also appear at indexes 14 to 20 of styleable24. The extra
	 * 2130904104 sits at index 6 here, so the shared 2130904106 is index 7 here but index 20
	 * there.
	 */
	public static final int[] styleable61 = {
		2130903927,
		2130903928,
		2130903929,
		2130904099,
		2130904101,
		2130904102,
		2130904104,
		2130904106,
	};
	/**
	 * Nineteen ids; the first ten, 16843551 to 16843560, are consecutive.
	 */
	public static final int[] styleable62 = {
		16843551,
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130903425,
		2130903660,
		2130904045,
		2130904047,
		2130904479,
		2130904481,
		2130904483,
	};
	/**
	 * Twenty-one ids. The first sixteen match styleable65 in value and order; the two arrays
	 * differ only at the tail, where this one runs 2130904507 to 2130904511 and styleable65 runs
	 * 2130904506 to 2130904510.
	 */
	public static final int[] styleable63 = {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130903425,
		2130903660,
		2130904045,
		2130904047,
		2130904481,
		2130904483,
		2130904507,
		2130904508,
		2130904509,
		2130904510,
		2130904511,
	};
	/**
	 * Twelve ids with no constants; indexes 6 to 9 are the consecutive values 2130904117 to
	 * 2130904120.
	 */
	public static final int[] styleable64 = {
		2130903425,
		2130903517,
		2130903660,
		2130903807,
		2130904047,
		2130904115,
		2130904117,
		2130904118,
		2130904119,
		2130904120,
		2130904239,
		2130904481,
	};
	/**
	 * Same length as styleable63, yet index 16 reads 2130904506 here but 2130904507 there, so
	 * equal lengths do not mean equal positions.
	 */
	public static final int[] styleable65 = {
		16843551,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130903425,
		2130903660,
		2130904045,
		2130904047,
		2130904481,
		2130904483,
		2130904506,
		2130904507,
		2130904508,
		2130904509,
		2130904510,
	};
	/**
	 * Thirteen ids in rising order, grouped in short consecutive runs such as 2130904047 to
	 * 2130904049 and 2130904500 to 2130904502.
	 */
	public static final int[] styleable66 = {
		2130903660,
		2130904047,
		2130904048,
		2130904049,
		2130904066,
		2130904068,
		2130904069,
		2130904485,
		2130904486,
		2130904487,
		2130904500,
		2130904501,
		2130904502,
	};
	/**
	 * Seventy-six ids with no constants. From index 16 the array follows the run that begins at
	 * 2130903827, but it skips 2130903861, which styleable39 includes.
	 */
	public static final int[] styleable67 = {
		16842948,
		16842996,
		16842997,
		16842999,
		16843000,
		16843001,
		16843002,
		16843701,
		16843702,
		2130903167,
		2130903168,
		2130903169,
		2130903242,
		2130903381,
		2130903382,
		2130903675,
		2130903827,
		2130903828,
		2130903829,
		2130903830,
		2130903831,
		2130903832,
		2130903833,
		2130903834,
		2130903835,
		2130903836,
		2130903837,
		2130903838,
		2130903839,
		2130903840,
		2130903841,
		2130903842,
		2130903843,
		2130903844,
		2130903845,
		2130903846,
		2130903847,
		2130903848,
		2130903849,
		2130903850,
		2130903851,
		2130903852,
		2130903853,
		2130903854,
		2130903855,
		2130903856,
		2130903857,
		2130903858,
		2130903859,
		2130903860,
		2130903862,
		2130903863,
		2130903864,
		2130903865,
		2130903866,
		2130903867,
		2130903868,
		2130903869,
		2130903870,
		2130903871,
		2130903872,
		2130903874,
		2130903875,
		2130903879,
		2130903880,
		2130903881,
		2130903882,
		2130903883,
		2130903884,
		2130903885,
		2130903888,
		2130903899,
		2130903981,
		2130903987,
		2130903994,
		2130903998,
	};
	/**
	 * Nine ids; indexes 2 to 4 are the consecutive values 16843046 to 16843048.
	 */
	public static final int[] styleable68 = {
		16842927,
		16842948,
		16843046,
		16843047,
		16843048,
		2130903497,
		2130903505,
		2130903988,
		2130904221,
	};
	/**
	 * Four ids with no constants; 16842996 and 16842997 are adjacent values at indexes 1 and 2.
	 */
	public static final int[] styleable69 = {
		16842931,
		16842996,
		16842997,
		16843137,
	};
	public static final int[] styleable70 = {
		2130903740,
		2130903744,
		2130904475,
	};
	/**
	 * styleable70_2 reads 2130904475, which is also the last entry of styleable119.
	 */
	public static final int styleable70_0 = 0;
	public static final int styleable70_1 = 1;
	public static final int styleable70_2 = 2;
	public static final int[] styleable71 = {
		16843436,
		16843437,
	};
	/**
	 * Five ids, four consecutive ones followed by 2130903147, with constants for all five
	 * positions.
	 */
	public static final int[] styleable72 = {
		2130903140,
		2130903141,
		2130903142,
		2130903143,
		2130903147,
	};
	/**
	 * styleable72_4 reads 2130903147, the same id that styleable24_3 reads at index 3 of
	 * styleable24.
	 */
	public static final int styleable72_0 = 0;
	public static final int styleable72_1 = 1;
	public static final int styleable72_2 = 2;
	public static final int styleable72_3 = 3;
	public static final int styleable72_4 = 4;
	/**
	 * Six consecutive ids, 2130903930 to 2130903935.
	 */
	public static final int[] styleable73 = {
		2130903930,
		2130903931,
		2130903932,
		2130903933,
		2130903934,
		2130903935,
	};
	/**
	 * Seven ids, all named by constants 0 to 6 below; indexes 3 to 6 are the consecutive values
	 * 2130904231 to 2130904234.
	 */
	public static final int[] styleable74 = {
		16843296,
		16843916,
		2130903530,
		2130904231,
		2130904232,
		2130904233,
		2130904234,
	};
	public static final int styleable74_0 = 0;
	public static final int styleable74_1 = 1;
	public static final int styleable74_2 = 2;
	public static final int styleable74_3 = 3;
	public static final int styleable74_4 = 4;
	public static final int styleable74_5 = 5;
	public static final int styleable74_6 = 6;
	/**
	 * Twenty-two ids. The constants below cover indexes 0 to 16 and 19 to 21, leaving 17 and 18,
	 * which hold the pair 2130904200 and 2130904208, without names.
	 */
	public static final int[] styleable75 = {
		16842964,
		16843191,
		16843192,
		16843193,
		16843194,
		16843237,
		2130903147,
		2130903148,
		2130903409,
		2130903540,
		2130903698,
		2130903700,
		2130903701,
		2130903702,
		2130903705,
		2130903706,
		2130904175,
		2130904200,
		2130904208,
		2130904281,
		2130904282,
		2130904452,
	};
	/**
	 * styleable75_16 reads 2130904175, and the next constant, styleable75_19, reads 2130904281.
	 */
	public static final int styleable75_0 = 0;
	public static final int styleable75_1 = 1;
	public static final int styleable75_2 = 2;
	public static final int styleable75_3 = 3;
	public static final int styleable75_4 = 4;
	public static final int styleable75_5 = 5;
	public static final int styleable75_6 = 6;
	public static final int styleable75_7 = 7;
	public static final int styleable75_8 = 8;
	public static final int styleable75_9 = 9;
	public static final int styleable75_10 = 10;
	public static final int styleable75_11 = 11;
	public static final int styleable75_12 = 12;
	public static final int styleable75_13 = 13;
	public static final int styleable75_14 = 14;
	public static final int styleable75_15 = 15;
	public static final int styleable75_16 = 16;
	public static final int styleable75_19 = 19;
	public static final int styleable75_20 = 20;
	public static final int styleable75_21 = 21;
	/**
	 * Four ids with a constant for every position.
	 */
	public static final int[] styleable76 = {
		16842766,
		2130903248,
		2130904197,
		2130904238,
	};
	public static final int styleable76_0 = 0;
	public static final int styleable76_1 = 1;
	public static final int styleable76_2 = 2;
	public static final int styleable76_3 = 3;
	/**
	 * Eleven ids. The constants below leave out index 0, holding 16843277, and index 6, holding
	 * 2130904062.
	 */
	public static final int[] styleable77 = {
		16843277,
		2130903147,
		2130903441,
		2130903442,
		2130903443,
		2130903444,
		2130904062,
		2130904160,
		2130904523,
		2130904524,
		2130904525,
	};
	/**
	 * styleable77_5 reads 2130903444 and styleable77_7 jumps to 2130904160; the gap between them
	 * is index 6.
	 */
	public static final int styleable77_1 = 1;
	public static final int styleable77_2 = 2;
	public static final int styleable77_3 = 3;
	public static final int styleable77_4 = 4;
	public static final int styleable77_5 = 5;
	public static final int styleable77_7 = 7;
	public static final int styleable77_8 = 8;
	public static final int styleable77_9 = 9;
	public static final int styleable77_10 = 10;
	/**
	 * Ten ids, all named by constants 0 to 9. The first four, 16843191 to 16843194, are indexes 1
	 * to 4 of styleable75, one lower here.
	 */
	public static final int[] styleable78 = {
		16843191,
		16843192,
		16843193,
		16843194,
		2130903777,
		2130903789,
		2130903790,
		2130903797,
		2130903798,
		2130903803,
	};
	public static final int styleable78_0 = 0;
	public static final int styleable78_1 = 1;
	public static final int styleable78_2 = 2;
	public static final int styleable78_3 = 3;
	public static final int styleable78_4 = 4;
	public static final int styleable78_5 = 5;
	public static final int styleable78_6 = 6;
	public static final int styleable78_7 = 7;
	public static final int styleable78_8 = 8;
	public static final int styleable78_9 = 9;
	/**
	 * Thirteen ids. Constants exist for indexes 0 to 7, 11 and 12, so indexes 8 to 10, holding
	 * 2130904200, 2130904208 and 2130904272, have none.
	 */
	public static final int[] styleable79 = {
		16843237,
		2130903225,
		2130903250,
		2130903252,
		2130903253,
		2130903254,
		2130903255,
		2130904175,
		2130904200,
		2130904208,
		2130904272,
		2130904281,
		2130904282,
	};
	/**
	 * styleable79_7 reads 2130904175, and the next constant, styleable79_11, reads 2130904281.
	 */
	public static final int styleable79_0 = 0;
	public static final int styleable79_1 = 1;
	public static final int styleable79_2 = 2;
	public static final int styleable79_3 = 3;
	public static final int styleable79_4 = 4;
	public static final int styleable79_5 = 5;
	public static final int styleable79_6 = 6;
	public static final int styleable79_7 = 7;
	public static final int styleable79_11 = 11;
	public static final int styleable79_12 = 12;
	/**
	 * Eleven ids. Every position except index 5, which holds 2130903220, gets a constant below.
	 */
	public static final int[] styleable80 = {
		16843015,
		2130903210,
		2130903212,
		2130903214,
		2130903215,
		2130903220,
		2130903241,
		2130903257,
		2130903561,
		2130903568,
		2130904493,
	};
	/**
	 * styleable80_4 reads 2130903215 and styleable80_6 reads 2130903241; styleable80_10 reads the
	 * last entry, 2130904493.
	 */
	public static final int styleable80_0 = 0;
	public static final int styleable80_1 = 1;
	public static final int styleable80_2 = 2;
	public static final int styleable80_3 = 3;
	public static final int styleable80_4 = 4;
	public static final int styleable80_6 = 6;
	public static final int styleable80_7 = 7;
	public static final int styleable80_8 = 8;
	public static final int styleable80_9 = 9;
	public static final int styleable80_10 = 10;
	public static final int[] styleable81 = {
		2130904273,
		2130904274,
	};
	/**
	 * Five ids. The constants below name indexes 0 to 3, and index 4, holding 2130903816, has
	 * none.
	 */
	public static final int[] styleable82 = {
		2130903498,
		2130903503,
		2130903504,
		2130903506,
		2130903816,
	};
	public static final int styleable82_0 = 0;
	public static final int styleable82_1 = 1;
	public static final int styleable82_2 = 2;
	public static final int styleable82_3 = 3;
	/**
	 * Two ids, named by the constants below. 2130904493, at index 1, is also the last entry of
	 * styleable80 and the only entry of styleable128.
	 */
	public static final int[] styleable83 = {
		2130903220,
		2130904493,
	};
	public static final int styleable83_0 = 0;
	public static final int styleable83_1 = 1;
	/**
	 * Only the pair 2130904200 and 2130904208, at indexes 0 and 1, each with a constant.
	 */
	public static final int[] styleable84 = {
		2130904200,
		2130904208,
	};
	public static final int styleable84_0 = 0;
	public static final int styleable84_1 = 1;
	/**
	 * Seven ids in two consecutive runs, 2130904413 to 2130904416 and 2130904470 to 2130904472.
	 */
	public static final int[] styleable85 = {
		2130904413,
		2130904414,
		2130904415,
		2130904416,
		2130904470,
		2130904471,
		2130904472,
	};
	/**
	 * Three ids, all named below. Indexes 1 and 2 hold the same ids as in styleable87; only index
	 * 0 differs.
	 */
	public static final int[] styleable86 = {
		16843958,
		16844159,
		2130903904,
	};
	public static final int styleable86_0 = 0;
	public static final int styleable86_1 = 1;
	public static final int styleable86_2 = 2;
	public static final int[] styleable87 = {
		16842804,
		16844159,
		2130903904,
	};
	public static final int styleable87_0 = 0;
	public static final int styleable87_1 = 1;
	public static final int styleable87_2 = 2;
	public static final int[] styleable88 = {
		2130903147,
		2130903292,
		2130903808,
	};
	/**
	 * Five ids, all named by constants 0 to 4.
	 */
	public static final int[] styleable89 = {
		2130903923,
		2130903925,
		2130904055,
		2130904290,
		2130904438,
	};
	public static final int styleable89_0 = 0;
	public static final int styleable89_1 = 1;
	public static final int styleable89_2 = 2;
	public static final int styleable89_3 = 3;
	public static final int styleable89_4 = 4;
	/**
	 * Six ids, none above 16843232; 16843230 to 16843232 are consecutive at indexes 3 to 5.
	 */
	public static final int[] styleable90 = {
		16842766,
		16842960,
		16843156,
		16843230,
		16843231,
		16843232,
	};
	/**
	 * Twenty-three ids; 16843233 to 16843236 run consecutively at indexes 7 to 10.
	 */
	public static final int[] styleable91 = {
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
		2130903058,
		2130903078,
		2130903080,
		2130903101,
		2130903385,
		2130903705,
		2130903706,
		2130904064,
		2130904215,
		2130904460,
	};
	/**
	 * Nine ids; indexes 1 to 6 are the consecutive values 16843052 to 16843057.
	 */
	public static final int[] styleable92 = {
		16842926,
		16843052,
		16843053,
		16843054,
		16843055,
		16843056,
		16843057,
		2130904148,
		2130904283,
	};
	/**
	 * Six consecutive ids, 2130903999 to 2130904004.
	 */
	public static final int[] styleable93 = {
		2130903999,
		2130904000,
		2130904001,
		2130904002,
		2130904003,
		2130904004,
	};
	/**
	 * Ten ids, all found in styleable39 except 2130904044.
	 */
	public static final int[] styleable94 = {
		2130903104,
		2130903108,
		2130903517,
		2130904044,
		2130904046,
		2130904115,
		2130904153,
		2130904154,
		2130904155,
		2130904481,
	};
	public static final int[] styleable95 = {
		2130904067,
		2130904070,
	};
	public static final int[] styleable96 = {
		2130903111,
		2130903422,
		2130903818,
		2130904005,
		2130904045,
		2130904224,
	};
	public static final int[] styleable97 = {
		2130903445,
		2130903819,
	};
	/**
	 * Three consecutive ids, 2130904339 to 2130904341.
	 */
	public static final int[] styleable98 = {
		2130904339,
		2130904340,
		2130904341,
	};
	public static final int[] styleable99 = {
		16843093,
		16843097,
		16843173,
		2130903926,
		2130904200,
	};
	/**
	 * Sixteen ids with no constants; indexes 11 to 13 are 2130903801 to 2130903803.
	 */
	public static final int[] styleable100 = {
		2130903081,
		2130903147,
		2130903540,
		2130903775,
		2130903776,
		2130903781,
		2130903782,
		2130903786,
		2130903787,
		2130903788,
		2130903800,
		2130903801,
		2130903802,
		2130903803,
		2130903813,
		2130903989,
	};
	/**
	 * Eight ids ending with the pair 2130904200 and 2130904208 at indexes 6 and 7.
	 */
	public static final int[] styleable101 = {
		2130903678,
		2130903784,
		2130903991,
		2130904099,
		2130904104,
		2130904106,
		2130904200,
		2130904208,
	};
	/**
	 * Thirty-six ids with no constants; indexes 16 to 23 run consecutively from 2130903788 to
	 * 2130903795.
	 */
	public static final int[] styleable102 = {
		16842931,
		16842964,
		16842973,
		16843039,
		2130903188,
		2130903503,
		2130903504,
		2130903528,
		2130903540,
		2130903678,
		2130903776,
		2130903778,
		2130903780,
		2130903781,
		2130903782,
		2130903783,
		2130903788,
		2130903789,
		2130903790,
		2130903791,
		2130903792,
		2130903793,
		2130903794,
		2130903795,
		2130903799,
		2130903801,
		2130903803,
		2130903804,
		2130903989,
		2130904200,
		2130904208,
		2130904284,
		2130904285,
		2130904286,
		2130904287,
		2130904461,
	};
	public static final int[] styleable103 = {
		2130903289,
		2130904338,
	};
	/**
	 * Nineteen ids; 2130904253 to 2130904257 and 2130904462 to 2130904464 are its two longest
	 * consecutive runs.
	 */
	public static final int[] styleable104 = {
		2130903128,
		2130903514,
		2130903515,
		2130903516,
		2130903903,
		2130903977,
		2130903986,
		2130904050,
		2130904060,
		2130904072,
		2130904176,
		2130904253,
		2130904254,
		2130904255,
		2130904256,
		2130904257,
		2130904462,
		2130904463,
		2130904464,
	};
	public static final int[] styleable105 = {
		16843126,
		16843465,
		2130904096,
	};
	public static final int[] styleable106 = {
		2130904269,
	};
	public static final int[] styleable107 = {
		16842972,
		16843551,
		2130903861,
		2130904045,
		2130904503,
	};
	/**
	 * One id, 2130903958, named by styleable108_0 below.
	 */
	public static final int[] styleable108 = {
		2130903958,
	};
	public static final int styleable108_0 = 0;
	public static final int[] styleable109 = {
		2130903996,
		2130904495,
	};
	public static final int[] styleable110 = {
		2130904098,
		2130904105,
	};
	public static final int[] styleable111 = {
		16842948,
		16842987,
		16842993,
		2130903599,
		2130903600,
		2130903601,
		2130903602,
		2130903603,
		2130903820,
		2130904174,
		2130904244,
		2130904259,
	};
	/**
	 * styleable111_0 reads 16842948; the other eleven positions are unnamed.
	 */
	public static final int styleable111_0 = 0;
	public static final int[] styleable112 = {
		2130903769,
	};
	/**
	 * One id, 2130903177, which is not among the ids of styleable24 even though its neighbours
	 * 2130903176 and 2130903178 are.
	 */
	public static final int[] styleable113 = {
		2130903177,
	};
	public static final int styleable113_0 = 0;
	public static final int[] styleable114 = {
		16842804,
		16843087,
		16843088,
		2130903147,
		2130903446,
		2130903448,
		2130903540,
		2130903657,
		2130903686,
		2130904055,
		2130904281,
		2130904282,
		2130904436,
	};
	/**
	 * Twenty-nine ids without constants; index 0 is 16842804 and index 28 is 2130904504.
	 */
	public static final int[] styleable115 = {
		16842804,
		16842970,
		16843039,
		16843087,
		16843088,
		16843296,
		16843364,
		2130903106,
		2130903107,
		2130903130,
		2130903137,
		2130903147,
		2130903294,
		2130903375,
		2130903447,
		2130903663,
		2130903678,
		2130903686,
		2130903707,
		2130903817,
		2130904156,
		2130904157,
		2130904185,
		2130904186,
		2130904187,
		2130904288,
		2130904297,
		2130904492,
		2130904504,
	};
	/**
	 * Ten ids, all named below. Values run from 2130903404 to 2130903414 with 2130903409 absent,
	 * so styleable116_4 reads 2130903408 and styleable116_5 reads 2130903410.
	 */
	public static final int[] styleable116 = {
		2130903404,
		2130903405,
		2130903406,
		2130903407,
		2130903408,
		2130903410,
		2130903411,
		2130903412,
		2130903413,
		2130903414,
	};
	public static final int styleable116_0 = 0;
	public static final int styleable116_1 = 1;
	public static final int styleable116_2 = 2;
	public static final int styleable116_3 = 3;
	public static final int styleable116_4 = 4;
	public static final int styleable116_5 = 5;
	public static final int styleable116_6 = 6;
	public static final int styleable116_7 = 7;
	public static final int styleable116_8 = 8;
	public static final int styleable116_9 = 9;
	/**
	 * Eleven ids. Indexes 0 to 6 are the consecutive values 2130903392 to 2130903398, and
	 * styleable27 holds five of those seven.
	 */
	public static final int[] styleable117 = {
		2130903392,
		2130903393,
		2130903394,
		2130903395,
		2130903396,
		2130903397,
		2130903398,
		2130904200,
		2130904208,
		2130904281,
		2130904282,
	};
	/**
	 * Eight ids. The constants below name only indexes 2 to 6, so index 0 (16843039), index 1
	 * (16843040) and index 7 (2130904208) have none.
	 */
	public static final int[] styleable118 = {
		16843039,
		16843040,
		16843840,
		2130903147,
		2130903172,
		2130903403,
		2130904200,
		2130904208,
	};
	/**
	 * styleable118_6 reads 2130904200, the entry just before the last.
	 */
	public static final int styleable118_2 = 2;
	public static final int styleable118_3 = 3;
	public static final int styleable118_4 = 4;
	public static final int styleable118_5 = 5;
	public static final int styleable118_6 = 6;
	/**
	 * Thirty ids with no constants, ending with 2130904475, the id that styleable70_2 reads from
	 * styleable70.
	 */
	public static final int[] styleable119 = {
		16842766,
		16842788,
		16843078,
		16843486,
		16843487,
		2130903676,
		2130903677,
		2130903811,
		2130903812,
		2130903997,
		2130904410,
		2130904411,
		2130904412,
		2130904417,
		2130904418,
		2130904419,
		2130904423,
		2130904424,
		2130904425,
		2130904426,
		2130904427,
		2130904431,
		2130904432,
		2130904433,
		2130904466,
		2130904467,
		2130904468,
		2130904473,
		2130904474,
		2130904475,
	};
	public static final int[] styleable120 = {
		2130904241,
		2130904242,
		2130904243,
	};
	/**
	 * Ten ids, all named by constants 0 to 9.
	 */
	public static final int[] styleable121 = {
		16843039,
		2130903079,
		2130903109,
		2130903144,
		2130903147,
		2130903148,
		2130903540,
		2130903978,
		2130904200,
		2130904208,
	};
	/**
	 * styleable121_9 is the last valid index and reads 2130904208.
	 */
	public static final int styleable121_0 = 0;
	public static final int styleable121_1 = 1;
	public static final int styleable121_2 = 2;
	public static final int styleable121_3 = 3;
	public static final int styleable121_4 = 4;
	public static final int styleable121_5 = 5;
	public static final int styleable121_6 = 6;
	public static final int styleable121_7 = 7;
	public static final int styleable121_8 = 8;
	public static final int styleable121_9 = 9;
	/**
	 * Five ids. 2130904132, at the end, also sits at index 22 of styleable1.
	 */
	public static final int[] styleable122 = {
		16842930,
		16843126,
		16843131,
		16843362,
		2130904132,
	};
	public static final int[] styleable123 = {
		16842960,
		2130903383,
	};
	/**
	 * Six ids repeating styleable8 entry for entry; as a worked check, index 4 is 16843532 in
	 * both.
	 */
	public static final int[] styleable124 = {
		16843036,
		16843156,
		16843157,
		16843158,
		16843532,
		16843533,
	};
	public static final int[] styleable125 = {
		16843161,
	};
	public static final int[] styleable126 = {
		2130903449,
	};
	/**
	 * Fourteen ids; 2130904301 and 2130904302 are adjacent at indexes 5 and 6.
	 */
	public static final int[] styleable127 = {
		16843044,
		16843045,
		16843074,
		2130904226,
		2130904252,
		2130904301,
		2130904302,
		2130904306,
		2130904420,
		2130904421,
		2130904422,
		2130904465,
		2130904477,
		2130904478,
	};
	public static final int[] styleable128 = {
		2130904493,
	};
	/**
	 * Three ids, all named by constants 0 to 2.
	 */
	public static final int[] styleable129 = {
		16842754,
		16842994,
		16843087,
	};
	public static final int styleable129_0 = 0;
	public static final int styleable129_1 = 1;
	public static final int styleable129_2 = 2;
	/**
	 * Twenty-seven ids, all named below. Values run from 2130904309 to 2130904337 with 2130904331
	 * and 2130904334 absent, so from index 22 on a position is no longer the value minus
	 * 2130904309: styleable130_22 reads 2130904332 and styleable130_26 reads 2130904337.
	 */
	public static final int[] styleable130 = {
		2130904309,
		2130904310,
		2130904311,
		2130904312,
		2130904313,
		2130904314,
		2130904315,
		2130904316,
		2130904317,
		2130904318,
		2130904319,
		2130904320,
		2130904321,
		2130904322,
		2130904323,
		2130904324,
		2130904325,
		2130904326,
		2130904327,
		2130904328,
		2130904329,
		2130904330,
		2130904332,
		2130904333,
		2130904335,
		2130904336,
		2130904337,
	};
	public static final int styleable130_0 = 0;
	public static final int styleable130_1 = 1;
	public static final int styleable130_2 = 2;
	public static final int styleable130_3 = 3;
	public static final int styleable130_4 = 4;
	public static final int styleable130_5 = 5;
	public static final int styleable130_6 = 6;
	public static final int styleable130_7 = 7;
	public static final int styleable130_8 = 8;
	public static final int styleable130_9 = 9;
	public static final int styleable130_10 = 10;
	public static final int styleable130_11 = 11;
	public static final int styleable130_12 = 12;
	public static final int styleable130_13 = 13;
	public static final int styleable130_14 = 14;
	public static final int styleable130_15 = 15;
	public static final int styleable130_16 = 16;
	public static final int styleable130_17 = 17;
	public static final int styleable130_18 = 18;
	public static final int styleable130_19 = 19;
	public static final int styleable130_20 = 20;
	public static final int styleable130_21 = 21;
	public static final int styleable130_22 = 22;
	public static final int styleable130_23 = 23;
	public static final int styleable130_24 = 24;
	public static final int styleable130_25 = 25;
	public static final int styleable130_26 = 26;
	/**
	 * Sixteen ids. The constants below name indexes 0 to 10, 12 and 14, leaving indexes 11, 13 and
	 * 15, which hold 16844165, 2130903654 and 2130904398.
	 */
	public static final int[] styleable131 = {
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
		16843692,
		16844165,
		2130903644,
		2130903654,
		2130904342,
		2130904398,
	};
	public static final int styleable131_0 = 0;
	public static final int styleable131_1 = 1;
	public static final int styleable131_2 = 2;
	public static final int styleable131_3 = 3;
	public static final int styleable131_4 = 4;
	public static final int styleable131_5 = 5;
	public static final int styleable131_6 = 6;
	public static final int styleable131_7 = 7;
	public static final int styleable131_8 = 8;
	public static final int styleable131_9 = 9;
	public static final int styleable131_10 = 10;
	public static final int styleable131_12 = 12;
	public static final int styleable131_14 = 14;
	public static final int[] styleable132 = {
		2130904393,
	};
	public static final int styleable132_0 = 0;
	/**
	 * Seventy-four ids. The constants below run from 0 to 61 and then from 64 to 73, leaving
	 * indexes 62 and 63, which hold 2130904200 and 2130904208.
	 */
	public static final int[] styleable133 = {
		16842766,
		16842906,
		16843039,
		16843071,
		16843088,
		16843095,
		16843098,
		2130903193,
		2130903194,
		2130903195,
		2130903196,
		2130903197,
		2130903198,
		2130903199,
		2130903200,
		2130903201,
		2130903202,
		2130903203,
		2130903415,
		2130903416,
		2130903417,
		2130903418,
		2130903419,
		2130903420,
		2130903423,
		2130903424,
		2130903548,
		2130903549,
		2130903550,
		2130903551,
		2130903552,
		2130903553,
		2130903554,
		2130903555,
		2130903562,
		2130903563,
		2130903564,
		2130903565,
		2130903566,
		2130903567,
		2130903569,
		2130903570,
		2130903573,
		2130903680,
		2130903681,
		2130903682,
		2130903683,
		2130903689,
		2130903690,
		2130903691,
		2130903692,
		2130904110,
		2130904111,
		2130904112,
		2130904113,
		2130904114,
		2130904125,
		2130904126,
		2130904127,
		2130904145,
		2130904146,
		2130904147,
		2130904200,
		2130904208,
		2130904261,
		2130904262,
		2130904263,
		2130904264,
		2130904265,
		2130904266,
		2130904267,
		2130904294,
		2130904295,
		2130904296,
	};
	/**
	 * Worked reads: styleable133_7 gives 2130903193, the first of eleven consecutive values that
	 * end with 2130903203 at styleable133_17. styleable133_61 gives 2130904147 and styleable133_64
	 * gives 2130904261.
	 */
	public static final int styleable133_0 = 0;
	public static final int styleable133_1 = 1;
	public static final int styleable133_2 = 2;
	public static final int styleable133_3 = 3;
	public static final int styleable133_4 = 4;
	public static final int styleable133_5 = 5;
	public static final int styleable133_6 = 6;
	public static final int styleable133_7 = 7;
	public static final int styleable133_8 = 8;
	public static final int styleable133_9 = 9;
	public static final int styleable133_10 = 10;
	public static final int styleable133_11 = 11;
	public static final int styleable133_12 = 12;
	public static final int styleable133_13 = 13;
	public static final int styleable133_14 = 14;
	public static final int styleable133_15 = 15;
	public static final int styleable133_16 = 16;
	public static final int styleable133_17 = 17;
	public static final int styleable133_18 = 18;
	public static final int styleable133_19 = 19;
	public static final int styleable133_20 = 20;
	public static final int styleable133_21 = 21;
	public static final int styleable133_22 = 22;
	public static final int styleable133_23 = 23;
	public static final int styleable133_24 = 24;
	public static final int styleable133_25 = 25;
	public static final int styleable133_26 = 26;
	public static final int styleable133_27 = 27;
	public static final int styleable133_28 = 28;
	public static final int styleable133_29 = 29;
	public static final int styleable133_30 = 30;
	public static final int styleable133_31 = 31;
	public static final int styleable133_32 = 32;
	public static final int styleable133_33 = 33;
	public static final int styleable133_34 = 34;
	public static final int styleable133_35 = 35;
	public static final int styleable133_36 = 36;
	public static final int styleable133_37 = 37;
	public static final int styleable133_38 = 38;
	public static final int styleable133_39 = 39;
	public static final int styleable133_40 = 40;
	public static final int styleable133_41 = 41;
	public static final int styleable133_42 = 42;
	public static final int styleable133_43 = 43;
	public static final int styleable133_44 = 44;
	public static final int styleable133_45 = 45;
	public static final int styleable133_46 = 46;
	public static final int styleable133_47 = 47;
	public static final int styleable133_48 = 48;
	public static final int styleable133_49 = 49;
	public static final int styleable133_50 = 50;
	public static final int styleable133_51 = 51;
	public static final int styleable133_52 = 52;
	public static final int styleable133_53 = 53;
	public static final int styleable133_54 = 54;
	public static final int styleable133_55 = 55;
	public static final int styleable133_56 = 56;
	public static final int styleable133_57 = 57;
	public static final int styleable133_58 = 58;
	public static final int styleable133_59 = 59;
	public static final int styleable133_60 = 60;
	public static final int styleable133_61 = 61;
	/**
	 * The constants resume at 64 after styleable133_61, matching the two unnamed positions.
	 */
	public static final int styleable133_64 = 64;
	public static final int styleable133_65 = 65;
	public static final int styleable133_66 = 66;
	public static final int styleable133_67 = 67;
	public static final int styleable133_68 = 68;
	public static final int styleable133_69 = 69;
	public static final int styleable133_70 = 70;
	public static final int styleable133_71 = 71;
	public static final int styleable133_72 = 72;
	public static final int styleable133_73 = 73;
	/**
	 * Three ids, all named by constants 0 to 2.
	 */
	public static final int[] styleable134 = {
		16842804,
		2130903556,
		2130903557,
	};
	public static final int styleable134_0 = 0;
	public static final int styleable134_1 = 1;
	public static final int styleable134_2 = 2;
	/**
	 * Thirty ids. Indexes 5 to 10 are the consecutive values 2130903386 to 2130903391, which are
	 * indexes 3 to 8 of styleable1.
	 */
	public static final int[] styleable135 = {
		16842927,
		16843072,
		2130903211,
		2130903302,
		2130903303,
		2130903386,
		2130903387,
		2130903388,
		2130903389,
		2130903390,
		2130903391,
		2130903922,
		2130903924,
		2130903979,
		2130903989,
		2130904053,
		2130904054,
		2130904132,
		2130904289,
		2130904291,
		2130904292,
		2130904437,
		2130904441,
		2130904442,
		2130904443,
		2130904444,
		2130904445,
		2130904446,
		2130904448,
		2130904449,
	};
	public static final int[] styleable136 = {
		16842804,
		16842904,
		16842965,
		16842998,
		16843071,
		16843072,
		16843087,
		2130903147,
		2130904222,
	};
	/**
	 * Twelve ids; the first nine are the consecutive values 16843552 to 16843560.
	 */
	public static final int[] styleable137 = {
		16843552,
		16843553,
		16843554,
		16843555,
		16843556,
		16843557,
		16843558,
		16843559,
		16843560,
		16843770,
		16843840,
		2130904479,
	};
	public static final int[] styleable138 = {
		16842960,
		2130903136,
		2130903379,
		2130903380,
		2130903534,
		2130903819,
		2130904042,
		2130904115,
		2130904260,
		2130904480,
		2130904482,
	};
	/**
	 * Five ids. 2130903383, at index 0, is index 1 of styleable123.
	 */
	public static final int[] styleable139 = {
		2130903383,
		2130904169,
		2130904170,
		2130904171,
		2130904172,
	};
	public static final int[] styleable140 = {
		16842752,
		16842970,
		2130904100,
		2130904103,
		2130904408,
	};
	/**
	 * Three ids. 2130903147 and 2130903148, at indexes 1 and 2, also appear next to each other in
	 * styleable50, styleable75 and styleable121.
	 */
	public static final int[] styleable141 = {
		16842964,
		2130903147,
		2130903148,
	};
	/**
	 * One id, 16842948, which is also index 0 of styleable39, styleable40, styleable42,
	 * styleable67 and styleable111.
	 */
	public static final int[] styleable142 = {
		16842948,
	};
	/**
	 * Three ids; 16842994 and 16842995 are adjacent at indexes 1 and 2.
	 */
	public static final int[] styleable143 = {
		16842960,
		16842994,
		16842995,
	};
}
