/*
 * Maps the names of tree-element pictures to Android drawable ids and screen coordinates, using
 * static parallel tables. Each name array lines up by index with an int array laid out as flat
 * (id, x, y) triples. nameToId uses the element type to choose the tables and returns one or more
 * triples, or null when nothing matches. getTreeElemBtn returns the single triple for an element's
 * button, and getTreeElemStr returns its display label. The two button methods number types 0 to
 * 11, while nameToId uses 0 to 6 for branches and 7 to 13 for the other elements.
 */
package com.selnovio.tree.tools;

import com.selnovio.tree.R;

/*
 * 根据图片资源名称返回其图片资源Id
 */
public class ImageFileNameToResId {
	
	/**
	 * The type codes 7 to 13 are read only by nameToId, where they follow the branch codes 0 to 6;
	 * they are not the 0 to 11 button numbering, where 8 means fruit rather than trunk.
	 */
	public static final int LEAF = 7;                       //树元素叶子类型为7
	public static final int TRUNK = 8;                      //树元素树干类型为8
	public static final int ROOT = 9;                       //树元素树根类型为9
	public static final int FLOWER = 10;                    //树元素花朵类型为10
	public static final int FRUIT = 11;                     //树元素果类型为11
	public static final int BUG = 12;                       //树元素虫子类型为12
	public static final int KNIFE = 13;                     //树元素刀类型为13
	
	/**
	 * Holds one x, y pair, in the same coordinate space as the x and y values in the triples
	 * below.
	 */
	public static final int[] STUMP_XY = {30, 493};         		//树桩的左上角坐标
	/**
	 * nameToId reads BRANCH[0] and BRANCH[6] as the inclusive bounds of the branch type range.
	 */
	public static final int[] BRANCH = new int[7];                  //树枝类型为0-6
	static { 
		// The loop starts at 1 because index 0 already defaults to 0, so the array ends up as 0 to
		// 6.
		for (int i = 1; i < BRANCH.length; i++) {
		    BRANCH[i] = i;
		} 
	}
	/**
	 * The index equals the button type, which also picks the matching entry in elementStrs and the
	 * triple at type * 3 in btnId_XY.
	 */
	public static final int [] TREE_BTN_TYPE = new int[12];         //树元素类型为0-11
	static {
		// Index 0 keeps its default of 0, so the array holds 0 to 11 in order.
		for (int i = 1; i < TREE_BTN_TYPE.length; i++) {
			TREE_BTN_TYPE[i] = i;
		}
	}
	
	//树元素按钮Id_xy
	private static final int[] btnId_XY = {
		R.drawable.root_btn, 192, 559, 
		R.drawable.trunk_btn, 188, 374,
		R.drawable.branch_btn, 284, 136,  
		5, 115, 81, 
		R.drawable.caizhi, 53, 127, 
		R.drawable.datao, 214, 140, 
		R.drawable.shui, 163, 39, 
		R.drawable.xiaotao1, 85, 216, 
		R.drawable.kong, 249, 207, 
		R.drawable.bug_big1,  199, 274,  
		R.drawable.bug_small1,  199, 274,
		R.drawable.k_1, 208, 360 };
	
	//树元素类型
	private static final String[] elementStrs = { "树根", "树干", "树枝", "树叶", 
		"才智花", "大桃花", "水仙花", "小桃花",  "水果", "大虫", "小虫", "刀子"};
	
	//叶子元素类型
	private static final String[] leafElementStr = { "绿叶", "灰变绿叶", "红叶", "灰变红叶",
		"黑叶", "绿变黑叶", "灰叶", "绿变灰叶", "黄叶", "绿变黄叶", "红变黄叶", "灰变黄叶"};
	
	//果元素类型
	private static final String[] fruitElementStr = { "空果", "苦果", "蜜果", "青果"};
	
	//树枝按钮图片Id_xy
	private static final int[] braBtnId_XY = {
		R.drawable.branch_btn, 284, 136 
	};
	
	/**
	 * A name's index picks the column inside each branch's block of five triples, in the order
	 * _60, _90, _100, _110, _140 of braImgId_XY.
	 */
	private static final String[] braImgName = { "smaller", "small", "normal", "big", "bigger" };
	
	//树枝图片Id_xy
	private static final int[] braImgId_XY = {
		R.drawable.b_1_60, 106, 213, R.drawable.b_1_90, 72, 158, R.drawable.b_1_100, 63, 128,
				R.drawable.b_1_110, 53, 105, R.drawable.b_1_140, 31, 50, R.drawable.b_2_60, 151, 148,
				R.drawable.b_2_90, 151, 128, R.drawable.b_2_100, 132, 90, R.drawable.b_2_110, 125, 62,
				R.drawable.b_2_140, 125, 39, R.drawable.b_3_60, 182, 138, R.drawable.b_3_90, 182, 85,
				R.drawable.b_3_100, 182, 62, R.drawable.b_3_110, 182, 51, R.drawable.b_3_140, 165, 34,
				R.drawable.b_4_60, 198, 158, R.drawable.b_4_90, 198, 118, R.drawable.b_4_100, 198, 90,
				R.drawable.b_4_110, 198, 74, R.drawable.b_4_140, 198, 33, R.drawable.b_5_60, 198, 119,
				R.drawable.b_5_90, 198, 93, R.drawable.b_5_100, 198, 61, R.drawable.b_5_110, 198, 37,
				R.drawable.b_5_140, 198, 14, R.drawable.b_6_60, 198, 177, R.drawable.b_6_90, 198, 165,
				R.drawable.b_6_100, 198, 135, R.drawable.b_6_110, 198, 106, R.drawable.b_6_140, 198, 91,
				R.drawable.b_7_60, 198, 212, R.drawable.b_7_90, 198, 212, R.drawable.b_7_100, 198, 212,
				R.drawable.b_7_110, 198, 202, R.drawable.b_7_140, 198, 180 };
	
	//树根按钮图片Id_xy
	private static final int[] rootBtnId_XY = {
		R.drawable.root_btn, 192, 559
	};
	
	//树根主要图片名称
	private static final String[] rootMainImgName = { "m_1", "m_2", "m_3", "m_4", "m_5",
		"m_6", "m_7", "m_8", "m_9", "m_10"};
	
	//树根主要图片Id_xy
	private static final int[] rootMainImgId_XY = {
		R.drawable.root_main1, 183, 543, 
		R.drawable.root_main2, 183, 543, 
		R.drawable.root_main3, 183, 543,
		R.drawable.root_main4, 183, 543, 
		R.drawable.root_main5, 183, 543, 
		R.drawable.root_main6, 183, 543,
		R.drawable.root_main7, 183, 543, 
		R.drawable.root_main8, 183, 543, 
		R.drawable.root_main9, 183, 543, 
		R.drawable.root_main10, 183, 543
	};
	
	//树根轻度图片名称
	private static final String[] rootSmallImgName = {"s_1", "s_2", "s_3", "s_4", "s_5",
		"s_6", "emp", "s_7", "s_8", "s_9", "s_10", "s_11", "s_12", "s_13", "s_14"};
	
	//树根轻度图片Id_xy
	private static final int[] rootSmallImgId_XY = {
		R.drawable.root_small1, 218, 544, 
		R.drawable.root_small2, 154, 548, 
		R.drawable.root_small3, 246, 544, 
		R.drawable.root_small4, 147, 549, 
		R.drawable.root_small5, 233, 544, 
		R.drawable.root_small6, 105, 566, 
		R.drawable.root_small7_1, 276, 563,  
		R.drawable.root_small7_2, 179, 569, 
		R.drawable.root_small8, 114, 590, 
		R.drawable.root_small9, 261, 593, 
		R.drawable.root_small10, 275, 605, 
		R.drawable.root_small11, 288, 570, 
		R.drawable.root_small12, 284, 640, 
		R.drawable.root_small13, 139, 602, 
		R.drawable.root_small14, 149, 632
	};
	
	//树根标准图片名称
	private static final String[] rootNormalImgName = { "n_1", "n_2", "n_3", "n_4", "n_5", "n_6" };
	
	//树根标准图片Id_xy
		private static final int[] rootNormalImgId_XY = { R.drawable.root_normal1_1, 99, 531, 
		R.drawable.root_normal1_2, 296, 531,
		R.drawable.root_normal2_1, 99, 531, 
		R.drawable.root_normal2_2, 286, 531,
		R.drawable.root_normal3_1, 99, 531, 
		R.drawable.root_normal3_2, 280, 531, 
		R.drawable.root_normal4_1, 99, 531, 
		R.drawable.root_normal4_2, 260, 531, 
		R.drawable.root_normal5_1, 99, 531, 
		R.drawable.root_normal5_2, 240, 531, 
		R.drawable.root_normal6_1, 99, 529, 
		R.drawable.root_normal6_2, 222, 529
	};
	
	//树根粗度图片名称
	private static final String[] rootBigImgName = { "b_1", "b_2", "b_3", "b_4", "b_5",
		"b_6"};
	
	//树根粗度图片Id_xy
	private static final int[] rootBigImgId_XY = {
		R.drawable.root_big1_1, 133, 513,  
		R.drawable.root_big1_2, 284, 531,
		R.drawable.root_big2_1, 133, 531, 
		R.drawable.root_big2_2, 275, 531,
		R.drawable.root_big3_1, 133, 531, 
		R.drawable.root_big3_2, 265, 531,
		R.drawable.root_big4_1, 133, 531, 
		R.drawable.root_big4_2, 242, 531, 
		R.drawable.root_big5_1, 133, 531,
		R.drawable.root_big5_2, 216, 531, 
		R.drawable.root_big6_1, 133, 531, 
		R.drawable.root_big6_2, 231, 531 
	};
	
	//树干按钮图片Id_xy
	private static final int[] trunkBtnId_XY = {
		R.drawable.trunk_btn, 188, 374
	};
	
	//树干中心图片名称
	private static final String[] trunkImgName = {"t_1", "t_2", "t_3", "t_4", "t_5", "t_6",
		"t_7", "t_8", "t_9", "t_10", "t_11", "t_12", "t_13", "t_14", "t_15", "t_16", 
		"t_17", "t_18", "t_19", "t_20"};
	
	//树干中心图片Id_xy
	private static final int[] trunkImgId_XY = {
		R.drawable.trunk1, 189, 265,
		R.drawable.trunk2, 189, 265,
		R.drawable.trunk3, 189, 265,
		R.drawable.trunk4, 189, 265, 
		R.drawable.trunk5, 189, 265, 
		R.drawable.trunk6, 189, 265, 
		R.drawable.trunk7, 189, 265, 
		R.drawable.trunk8, 189, 265, 
		R.drawable.trunk9, 189, 265,  
		R.drawable.trunk10, 189, 265,
		R.drawable.trunk11, 189, 265, 
		R.drawable.trunk12, 189, 265, 
		R.drawable.trunk13, 189, 265, 
		R.drawable.trunk14, 189, 265, 
		R.drawable.trunk15, 189, 265, 
		R.drawable.trunk16, 189, 265,
		R.drawable.trunk17, 189, 265, 
		R.drawable.trunk18, 189, 265, 
		R.drawable.trunk19, 189, 265, 
		R.drawable.trunk20, 189, 265
	};
	
	//叶子弹出框按钮Id_xy
	private static final int[] leafBtnId_XY = {5, 36, 112};
	
	//叶子图片名称
	private static final String[] leafImgName = {"1_5", "1_10", "1_15", "1_20", "1_25", "1_30", 
		"1_35", "1_40", "2_5", "2_10", "2_15", "2_20", "2_25", "2_30", "2_35", "2_40",
		"3_5", "3_10", "3_15", "3_20", "3_25", "3_30", "3_35", "3_40",
		"4_5", "4_10", "4_15", "4_20", "4_25", "4_30", "4_35", "4_40",
		"5_5", "5_10", "5_15", "5_20", "5_25", "5_30", "5_35", "5_40",
		"6_5", "6_10", "6_15", "6_20", "6_25", "6_30", "6_35", "6_40",
		"7_5", "7_10", "7_15", "7_20", "7_25", "7_30", "7_35", "7_40",
		"8_5", "8_10", "8_15", "8_20", "8_25", "8_30", "8_35", "8_40",
		"9_5", "9_10", "9_15", "9_20", "9_25", "9_30", "9_35", "9_40",
		"10_5", "10_10", "10_15", "10_20", "10_25", "10_30", "10_35", "10_40",
		"11_5", "11_10", "11_15", "11_20", "11_25", "11_30", "11_35", "11_40",
		"12_5", "12_10", "12_15", "12_20", "12_25", "12_30", "12_35", "12_40"};
	
	//叶子图片Id
	private static final int[] leafImgId = {-1, 
		R.drawable.l_1_1, R.drawable.l_1_2, R.drawable.l_1_3, R.drawable.l_1_4, R.drawable.l_1_5, 
		R.drawable.l_1_6, R.drawable.l_1_7, R.drawable.l_1_8, R.drawable.l_1_9, R.drawable.l_1_10,
		
		-1,
		R.drawable.l_2_1, R.drawable.l_2_2, R.drawable.l_2_3, R.drawable.l_2_4, R.drawable.l_2_5, 
		R.drawable.l_2_6, R.drawable.l_2_7, R.drawable.l_2_8, R.drawable.l_2_9, R.drawable.l_2_10,		
		
		-1,
		R.drawable.l_3_1, R.drawable.l_3_2, R.drawable.l_3_3, R.drawable.l_3_4, R.drawable.l_3_5, 
		R.drawable.l_3_6, R.drawable.l_3_7, R.drawable.l_3_8, R.drawable.l_3_9, R.drawable.l_3_10,
		
		-1,
		R.drawable.l_4_1, R.drawable.l_4_2, R.drawable.l_4_3, R.drawable.l_4_4, R.drawable.l_4_5, 
		R.drawable.l_4_6, R.drawable.l_4_7, R.drawable.l_4_8, R.drawable.l_4_9, R.drawable.l_4_10,
		
		-1,
		R.drawable.l_5_1, R.drawable.l_5_2, R.drawable.l_5_3, R.drawable.l_5_4, R.drawable.l_5_5, 
		R.drawable.l_5_6, R.drawable.l_5_7, R.drawable.l_5_8, R.drawable.l_5_9, R.drawable.l_5_10,
		
		-1,
		R.drawable.l_6_1, R.drawable.l_6_2, R.drawable.l_6_3, R.drawable.l_6_4, R.drawable.l_6_5, 
		R.drawable.l_6_6, R.drawable.l_6_7, R.drawable.l_6_8, R.drawable.l_6_9, R.drawable.l_6_10,
		
		-1,
		R.drawable.l_7_1, R.drawable.l_7_2, R.drawable.l_7_3, R.drawable.l_7_4, R.drawable.l_7_5, 
		R.drawable.l_7_6, R.drawable.l_7_7, R.drawable.l_7_8, R.drawable.l_7_9, R.drawable.l_7_10,
		
		-1,
		R.drawable.l_8_1, R.drawable.l_8_2, R.drawable.l_8_3, R.drawable.l_8_4, R.drawable.l_8_5, 
		R.drawable.l_8_6, R.drawable.l_8_7, R.drawable.l_8_8, R.drawable.l_8_9, R.drawable.l_8_10,
		
		-1,
		R.drawable.l_9_1, R.drawable.l_9_2, R.drawable.l_9_3, R.drawable.l_9_4, R.drawable.l_9_5, 
		R.drawable.l_9_6, R.drawable.l_9_7, R.drawable.l_9_8, R.drawable.l_9_9, R.drawable.l_9_10,
		
		-1,
		R.drawable.l_10_1, R.drawable.l_10_2, R.drawable.l_10_3, R.drawable.l_10_4, R.drawable.l_10_5, 
		R.drawable.l_10_6, R.drawable.l_10_7, R.drawable.l_10_8, R.drawable.l_10_9, R.drawable.l_10_10,
		
		-1, 
		R.drawable.l_11_1, R.drawable.l_11_2, R.drawable.l_11_3, R.drawable.l_11_4, R.drawable.l_11_5, 
		R.drawable.l_11_6, R.drawable.l_11_7, R.drawable.l_11_8, R.drawable.l_11_9, R.drawable.l_11_10,
		
		-1, 
		R.drawable.l_12_1, R.drawable.l_12_2, R.drawable.l_12_3, R.drawable.l_12_4, R.drawable.l_12_5, 
		R.drawable.l_12_6, R.drawable.l_12_7, R.drawable.l_12_8, R.drawable.l_12_9, R.drawable.l_12_10};
	
	//叶子图片坐标
	private static final int[] leafImgXY = {
		5, 36, 112, 5, 115, 81, 10, 130, 43, 5, 128, 116, 10, 176, 103, 7, 21, 67, 10, 60, 118, 
		2, 134, 32, 6, 176, 133, 9, 271, 202, 1, 15, 44, 5, 115, 47, 7, 304, 103, 6, 329, 99, 10, 
		307, 138, 4, 156, 63, 2, 225, 18, 7, 220, 96, 6, 272, 114, 10, 285, 224, 3, 225, 47, 2, 45,
		88, 10, 236, 112, 7, 261, 94, 6, 277, 78, 10, 135, 103, 2, 176, 88, 1, 209, 127, 6, 279, 51,
		7, 288, 135, 1, 275, 14, 6, 288, 35, 7, 257, 45, 10, 240, 71, 8, 244, 135, 10, 39, 65, 7, 36,
		134, 1, 134, 9, 7, 132, 136, 2, 297, 193};
	
	//才智花召唤按钮图片Id_xy
	private static final int[] caiZhiBtnId_XY = {R.drawable.caizhi, 77, 178};
	
	//才智花弹出框采集物图片文件名称
	private static final String[] caiZhiImgName = {"caizhi1", "caizhi2", "caizhi3", "caizhi4",
		"caizhi5", "caizhi6", "caizhi7"};
	
	//采集物坐标Id_xy
	private static final int[] caiZhiImgId_XY = {
		R.drawable.caizhi, 53, 127, 
		R.drawable.caizhi, 140, 118,
		R.drawable.caizhi, 176, 151, 
		R.drawable.caizhi, 264, 125,
		R.drawable.caizhi, 261, 184, 
		R.drawable.caizhi, 228, 77, 
		R.drawable.caizhi, 274, 223};
	
	//大桃花召唤按钮图片Id_xy
	private static final int[] daTaoBtnId_XY = {R.drawable.datao, 214, 140};
	
	//大桃花弹出框采集物文件名称
	private static final String[] daTaoImgName = {"datao1", "datao2", "datao3", "datao4", 
		"datao5", "datao6", "datao7"};
	
	//采集物坐标Id_xy
	private static final int[] daTaoImgId_XY = {
		R.drawable.datao, 214, 140, 
		R.drawable.datao, 261, 78, 
		R.drawable.datao, 292, 130,
		R.drawable.datao, 250, 234, 
		R.drawable.datao, 166, 92, 
		R.drawable.datao, 139, 156, 
		R.drawable.datao, 50, 136};
	
	//水仙花弹出框按钮Id_xy
	private static final int[] shuiBtnId_XY = {R.drawable.shui, 163, 39};
	
	//水仙花弹出框采集物文件名称
	private static final String[] shuiImgName = {"shui1", "shui2", "shui3", "shui4", "shui5",
		"shui6", "shui7"};
	
	//水仙花弹出框采集物图片坐标Id_xy
    private static final int[] shuiImgId_XY = {
    	R.drawable.shui, 163, 39, 
    	R.drawable.shui, 122, 80,
    	R.drawable.shui, 36, 100, 
    	R.drawable.shui, 219, 113,
    	R.drawable.shui, 270, 39, 
    	R.drawable.shui, 311, 102,
    	R.drawable.shui, 302, 176};
    
	//小桃花弹出框召唤按钮Id_xy
    private static final int[] xiaoBtnId_XY = {R.drawable.xiaotao1, 85, 216};
    
	//小桃花弹出框采集物文件名称
    private static final String[] xiaoImgName = {"xiaotao1", "xiaotao2", "xiaotao3", "xiaotao4",
    	"xiaotao5", "xiaotao6", "xiaotao7"};
    
	//小桃花弹出框采集物图片坐标Id_xy
    private static final int[] xiaoImgId_XY = {
    	R.drawable.xiaotao1, 85, 214,
    	R.drawable.xiaotao1, 114, 108, 
    	R.drawable.xiaotao2, 176, 117,
    	R.drawable.xiaotao2, 212, 173,
    	R.drawable.xiaotao2, 253, 160, 
    	R.drawable.xiaotao3, 244, 210,
    	R.drawable.xiaotao3, 295, 206};
    
    //果按钮Id_xy
    private static final int[] fruitBtnId_XY = {R.drawable.kong, 249, 207};  
    
    //果图片名称
    private static final String[] fruitImgName = {"kong", "ku", "mi", "qing"};
    
    //果图片坐标Id_xy
    private static final int[] fruitImgId_XY = {
    	R.drawable.kong, 249, 207,
    	R.drawable.ku, 249, 207,
    	R.drawable.mi, 249, 207,
    	R.drawable.qing, 249, 207};
    
    //大虫按钮Id_xy
    private static final int[] bugBigBtnId1_4XY = {R.drawable.bug_big1,  199, 274};    
    /**
     * Holds the same id and point as the first triple of bugBigImgId5_7XY, which getTreeElemBtn
     * reads for the fifth to seventh big bug names.
     */
    private static final int[] bugBigBtnId5_7XY = {R.drawable.bug_big2, 199, 278};
    
    //大虫图片名称
    private static final String[] bugBigImgName = {"b_big1", "b_big2", "b_big3", "b_big4",
    	"b_big5", "b_big6", "b_big7"};
    
    //大虫图片坐标Id_xy
    private static final int[] bugBigImgId1_4XY = {
    	R.drawable.bug_big1, 199, 274,
    	R.drawable.bug_big1, 207, 307,
    	R.drawable.bug_big1, 200, 379,
    	R.drawable.bug_big1, 195, 343};
    /**
     * Holds seven triples. nameToId copies the first i + 1 of them, so "b_big5" gives five and
     * "b_big7" gives all seven.
     */
    private static final int[] bugBigImgId5_7XY = {
    	R.drawable.bug_big2, 199, 278,
    	R.drawable.bug_big2, 211, 300,
    	R.drawable.bug_big2, 196, 316,
    	R.drawable.bug_big2, 211, 344,
    	R.drawable.bug_big2, 199, 370,
    	R.drawable.bug_big2, 214, 264,
    	R.drawable.bug_big2, 214, 383};
    
    //小虫按钮Id_xy
    private static final int[] bugSmallBtnId1_4XY = {R.drawable.bug_small1,  199, 274};
    /**
     * Holds the same id and point as the first triple of bugSmallImgId5_7XY, which getTreeElemBtn
     * uses for "b_small5" to "b_small7".
     */
    private static final int[] bugSmallBtnId5_7XY = {R.drawable.bug_small2, 199, 278};
    
    //小虫图片名称
    private static final String[] bugSmallImgName = {"b_small1", "b_small2", "b_small3",
    	"b_small4", "b_small5", "b_small6", "b_small7"};
    
    //小虫图片坐标Id_xy
    private static final int[] bugSmallImgId1_4XY = {
    	R.drawable.bug_small1, 196, 313,
    	R.drawable.bug_small1, 214, 394,
    	R.drawable.bug_small1, 213, 287,
    	R.drawable.bug_small1, 206, 360};
    /**
     * nameToId copies a growing prefix of these seven triples; for example, "b_small6" (index 5)
     * gives the first 18 ints.
     */
    private static final int[] bugSmallImgId5_7XY = {
    	R.drawable.bug_small2, 199, 278,
    	R.drawable.bug_small2, 213, 291,
    	R.drawable.bug_small2, 195, 314,
    	R.drawable.bug_small2, 194, 348,
    	R.drawable.bug_small2, 199, 370,
    	R.drawable.bug_small2, 207, 359,
    	R.drawable.bug_small2, 187, 384};
    
    //刀按钮Id_xy
    private static final int[] knifeBtnId_XY = {R.drawable.k_1, 208, 360};  
    
    //刀图片名称
    private static final String[] knifeImgName = {"k_1", "k_2", "k_3", "k_4"};
    
    //刀图片坐标Id_xy
    private static final int[] knifeImgId_XY = {
    	R.drawable.k_1, 208, 360,
    	R.drawable.k_1, 226, 303,
    	R.drawable.k_2, 151, 326,
    	R.drawable.k_2, 158, 405};
    
    /**
     * 根据树元素类型和名称返回对应元素的名称字符串
     * @param type  树元素按钮类型(0-11)
     * @param name 树元素对应图片名称
     * @return  树元素的名称字符串
     * */
    public String getTreeElemStr(int type, String name) {	
    	// Stays null when type is outside 0 to 11, so callers get null rather than an empty string
    	// for an unknown type.
    	String elemStr = null;
    	if (type >= 0 && type <= 11) {
    		// Starts as an empty string, so a fruit name not found in fruitImgName returns ""
    		// instead of null.
    		elemStr = "";
    		if (type == 8) {  //水果
    			// fruitImgName and fruitElementStr line up by index; for example, "mi" at index 2
    			// gives 蜜果.
    			int len = fruitImgName.length;
    			for (int i = 0; i < len; i++) {
    				if (fruitImgName[i].equals(name)) {
    					elemStr = fruitElementStr[i];
    					break;
    				}
    			}
    		} else if (type == 3) {  //树叶
    			// The name must be a decimal number from 1 to 12. For example, "3" reads
    			// leafElementStr[2] (红叶). Text that is not a number throws NumberFormatException,
    			// and a number outside 1 to 12 throws ArrayIndexOutOfBoundsException.
    			elemStr = leafElementStr[Integer.parseInt(name) - 1];
    		} else {  //其它树元素
    			// For the other types, the type is the index into elementStrs; for example, type 9
    			// gives 大虫.
    			elemStr = elementStrs[type];
    		}
    	}
    	// Returns null only for a type out of range.
    	return elemStr;
    }
    
    /**
     * 获取树元素对应按钮的图片Id和坐标或横坐标(如虫子)
     * @param type  树元素按钮类型(0-11)
     * @param name 树元素图片对应的名称
     * @return  树元素对应按钮的图片Id和坐标或横坐标
     * */
    public int[] getTreeElemBtn(int type, String name) {
    	// Stays null for a type outside 0 to 11.
    	int[] btnId_pos = null;
    	if (type >= 0 && type <= 11) {
    		btnId_pos = new int[3];
    		// Each button takes three ints in btnId_XY. For example, type 4 gives start 12, which
    		// copies R.drawable.caizhi, 53, 127.
    		int start = type * 3;
    		for (int i = 0; i < 3; i++) {
				btnId_pos[i] = btnId_XY[start + i];
			}  		
    		// For fruit, only the id changes to the picture of the named fruit; x and y keep the
    		// table's 249, 207. An unknown name leaves all three table values in place.
    		if (type == 8) {  //水果
    			int len = fruitImgName.length;
    			for (int i = 0; i < len; i++) {
    				if (fruitImgName[i].equals(name)) {
    					// The loop has no break, but the fruit names are distinct, so at most one
    					// assignment happens.
    					btnId_pos[0] = fruitImgId_XY[i * 3];
    				}
    			}
    		} else if (type == 3) {  //树叶
    			// The same name format as nameToId's leaf branch is used here.
    			int len = leafImgName.length;
    			for (int i = 0; i < len; i++) {
    				if (leafImgName[i].equals(name)) {
    					// i / 8 is the colour group, which selects an 11-entry block of leafImgId.
    					// The + 1 steps past that block's -1 slot to its first picture. For
    					// example, "3_20" is at i = 19, which gives group 2 and index 23, so
    					// R.drawable.l_3_1.
    					btnId_pos[0] = leafImgId[i/8 * 11 + 1];
    				}
    			}
    		} else if (type == 9 || type == 10) {  //大虫、小虫
    			int len = bugBigImgName.length;
    			for (int i = 0; i < len; i++) {
    				if (bugBigImgName[i].equals(name)) {
    					// i > 3 covers the fifth to seventh names, which use the second table's
    					// first triple; the first four names use the other table.
    					if (i > 3) {
    						btnId_pos[0] = bugBigImgId5_7XY[0];
    						btnId_pos[1] = bugBigImgId5_7XY[1];
    						btnId_pos[2] = bugBigImgId5_7XY[2];
    					} else {
    						btnId_pos[0] = bugBigImgId1_4XY[0];
    						btnId_pos[1] = bugBigImgId1_4XY[1];
    						btnId_pos[2] = bugBigImgId1_4XY[2];
    					}
    				}
    			}
    			// Small bug names differ from big ones, so this loop changes the result only when
    			// the first loop did not match.
    			len = bugSmallImgName.length;
    			for (int i = 0; i < len; i++) {
    				if (bugSmallImgName[i].equals(name)) {
    					if (i > 3) {
    						btnId_pos[0] = bugSmallImgId5_7XY[0];
    						btnId_pos[1] = bugSmallImgId5_7XY[1];
    						btnId_pos[2] = bugSmallImgId5_7XY[2];
    					} else {
    						btnId_pos[0] = bugSmallImgId1_4XY[0];
    						btnId_pos[1] = bugSmallImgId1_4XY[1];
    						btnId_pos[2] = bugSmallImgId1_4XY[2];
    					}
    				}
    			}
    		} 
    }
    	// For a type in range, the array always holds three ints, even when the name matched
    	// nothing.
    	return btnId_pos;
    }   
	
    /**
     * 根据图片名称和类型返回对应的图片资源Id和坐标
     * @param name 图片名称
     * @param type 树元素类型
     * @return 图片Id和坐标，每三项为一组(Id, x, y)，未找到时为null
     * */
    public int[] nameToId(String name, int type) {	   	
    	 // Stays null for a null or empty name, an unmatched name, or a type outside 0 to 13.
    	 int[] id_pos = null;
    	 if (name == null || "".equals(name)) return id_pos;
    	 // Types 0 to 6 name the branch itself. Each branch owns 15 ints, which are five size
    	 // triples.
    	 if (BRANCH[0] <= type && type <= BRANCH[6]) {  //树枝
    		 int len = braImgName.length;
     		 for (int i = 0; i < len; i++) {
    			 if (braImgName[i].equals(name)) {   //找到
    				// For example, type 2 with "normal" (i = 2) gives 30 + 6 = 36, which reads
    				// R.drawable.b_3_100, 182, 62.
    				int indexImgId_Pos = type * 15 + i * 3; 	
    	  		    id_pos = new int[3];
    			    id_pos[0] = braImgId_XY[indexImgId_Pos];
    			    id_pos[1] = braImgId_XY[indexImgId_Pos + 1];
    			    id_pos[2] = braImgId_XY[indexImgId_Pos + 2];
					break;
    	        }
    	     }
    	} else if (type == LEAF) {  //叶子
        	 // Leaf names have the form group_count: 12 colour groups of 8 names each, with counts
        	 // from 5 to 40 in steps of 5.
        	 int len = leafImgName.length;
        	 for (int i = 0; i < len; i++) {
    			if (leafImgName[i].equals(name)) {  //找到
    				// leafImgId holds 12 blocks of 11 entries, each a -1 slot followed by ten ids,
    				// so the group number times 11 is the start of the block.
    				int startOfId = i / 8 * 11;  //叶子Id起始索引
    				// The position within the group, 0 to 7, stands for 5, 10, up to 40 leaves.
    				int leafNumType = i % 8;    //叶子颗数对应类型
    				int startXY = 0;    //拷贝leafImgXY数组坐标的开始
    				// This is the number of leaves, (position + 1) * 5. Each leaf takes a triple,
    				// so the 40 triples in leafImgXY cover the largest count.
    				int endXY = (leafNumType + 1) * 5;
    				int lenId_Pos = (endXY - startXY) * 3;
    				id_pos = new int[lenId_Pos];
    				// Always copies from the start of leafImgXY, so a larger count keeps the same
    				// first leaves and adds more.
    				for (int j = startXY; j < lenId_Pos; j++) {
						id_pos[j] = leafImgXY[j];
					}
    				//修正id_pos
    				for (int j = 0; j < lenId_Pos;) {
					    // The first int of each triple is a value from 1 to 10. Adding the block
					    // start turns it into an id, and the block's -1 slot is never reached. For
					    // example, for "2_10" the block start is 11, and the first triple (5, 36,
					    // 112) becomes R.drawable.l_2_5 at 36, 112.
					    id_pos[j] = leafImgId[id_pos[j] + startOfId];
					    j += 3;
				     }
					break;
    	        }
    	     }
        } else if (type == TRUNK) { //树干
    		 // Each trunk name gives exactly one triple, and all of them use the point 189, 265.
    		 int len = trunkImgName.length;
     		 for (int i = 0; i < len; i++) {
    			if (trunkImgName[i].equals(name)) {   //找到
    				int indexImgId_Pos = i * 3;
    			    id_pos = new int[3];
    			    id_pos[0] = trunkImgId_XY[indexImgId_Pos];
    			    id_pos[1] = trunkImgId_XY[indexImgId_Pos + 1];
    			    id_pos[2] = trunkImgId_XY[indexImgId_Pos + 2];
					break;
    	       }
    	     }
    	} else if (type == ROOT) {  //树根
    		 // The four root lists are searched one after another with no early return, so a later
    		 // match would replace an earlier one. Their names have different prefixes, so at most
    		 // one list matches.
    		 int len = rootMainImgName.length;
     		 for (int i = 0; i < len; i++) {
    			if (rootMainImgName[i].equals(name)) {   //找到
    				int indexId_Pos = i * 3;
    			    id_pos = new int[3];
    			    id_pos[0] = rootMainImgId_XY[indexId_Pos];
    			    id_pos[1] = rootMainImgId_XY[indexId_Pos + 1];
    			    id_pos[2] = rootMainImgId_XY[indexId_Pos + 2];
					break;
    	       }
    	     }
       	     len = rootSmallImgName.length;
    		 for (int i = 0; i < len; i++) {
    			if (rootSmallImgName[i].equals(name)) {   //找到
    				// Light roots add up: "s_3" returns the first three triples, and the last name
    				// returns all fifteen.
    				int lenId_pos = (i + 1) * 3;
    				id_pos = new int[lenId_pos];
    				for (int j = 0; j < lenId_pos; j++) {
						id_pos[j] = rootSmallImgId_XY[j];
					}
					break;
    	       }
    	     }
       	     len = rootNormalImgName.length;
    		 for (int i = 0; i < len; i++) {
    			if (rootNormalImgName[i].equals(name)) {   //找到
    				// Each standard root name owns two triples. For example, "n_3" copies indexes
    				// 12 to 17: R.drawable.root_normal3_1 at 99, 531 and R.drawable.root_normal3_2
    				// at 280, 531.
    				int indexStart = i * 6;
    				int indexEnd = (i + 1) * 6;
    				int lenId_Pos = indexEnd - indexStart;
    				id_pos = new int[lenId_Pos];
    				for (int j = 0; j < lenId_Pos; j++) {
						id_pos[j] = rootNormalImgId_XY[indexStart + j];
					}
					break;
    	       }
    	     }
       	     len = rootBigImgName.length;
    		 for (int i = 0; i < len; i++) {
    			if (rootBigImgName[i].equals(name)) {   //找到
    				// Thick roots also use two triples per name. "b_1" copies
    				// R.drawable.root_big1_1 at 133, 513 and R.drawable.root_big1_2 at 284, 531.
    				int indexStart = i * 6;
    				int indexEnd = (i + 1) * 6;
    				int lenId_Pos = indexEnd - indexStart;
    				id_pos = new int[lenId_Pos];
    				for (int j = 0; j < lenId_Pos; j++) {
						id_pos[j] = rootBigImgId_XY[indexStart + j];
					}
					break;
    	       }
    	     }
    	} else if (type == FLOWER) {  //花朵
    		//找才智
    		int len = caiZhiImgName.length;
    		// All four flower lists are searched, and each copies a growing prefix of its table.
    		// Names differ between lists, so only one of them fills the result.
    		for (int i = 0; i < len; i++) {
    			if (caiZhiImgName[i].equals(name)) {  //找到
    				// For example, "caizhi4" (i = 3) copies 12 ints, which are the first four
    				// items.
    				int lenId_Pos = (i + 1) * 3;
    				id_pos = new int[lenId_Pos];
    				for (int j = 0; j < lenId_Pos; j++) {
    					id_pos[j] = caiZhiImgId_XY[j];
					}
    				break;
    			}
    		}
    		//找大桃花
    		len = daTaoImgName.length;
    		for (int i = 0; i < len; i++) {
    			if (daTaoImgName[i].equals(name)) {  //找到
    				// For example, "datao3" gives three triples, all R.drawable.datao, at 214,
    				// 140, then 261, 78, then 292, 130.
    				int lenId_Pos = (i + 1) * 3;
    				id_pos = new int[lenId_Pos];
    				for (int j = 0; j < lenId_Pos; j++) {
    					id_pos[j] = daTaoImgId_XY[j];
					}
    				break;
    			}
    		}
    		//找水仙
    		len = shuiImgName.length;
    		for (int i = 0; i < len; i++) {
    			if (shuiImgName[i].equals(name)) {  //找到
    				// The same cumulative rule applies: "shui7" returns all 21 ints.
    				int lenId_Pos = (i + 1) * 3;
    				id_pos = new int[lenId_Pos];
    				for (int j = 0; j < lenId_Pos; j++) {
    					id_pos[j] = shuiImgId_XY[j];
					}
    				break;
    			}
    		}
    		//找小桃花
    		len = xiaoImgName.length;
    		for (int i = 0; i < len; i++) {
    			if (xiaoImgName[i].equals(name)) {  //找到
    				// Unlike the other flowers, this table mixes three drawables, so a longer
    				// prefix can include several pictures.
    				int lenId_Pos = (i + 1) * 3;
    				id_pos = new int[lenId_Pos];
    				for (int j = 0; j < lenId_Pos; j++) {
    					id_pos[j] = xiaoImgId_XY[j];
					}
    				break;
    			}
    		}
    	} else if (type == FRUIT) { //果
    		// Each fruit name gives one triple at the fixed point 249, 206.
    		int len = fruitImgName.length;
     		for (int i = 0; i < len; i++) {
    			if (fruitImgName[i].equals(name)) {   //找到
    				int indexImgId_Pos = i * 3;
    			    id_pos = new int[3];
    			    id_pos[0] = fruitImgId_XY[indexImgId_Pos];
    			    id_pos[1] = fruitImgId_XY[indexImgId_Pos + 1];
    			    id_pos[2] = fruitImgId_XY[indexImgId_Pos + 2];
					break;
    	       }
    	 }
    	}  else if (type == BUG) { //虫子
    		// This branch searches big bug names and then small bug names; the "b_big" and
    		// "b_small" prefixes keep them from both matching.
    		int len = bugBigImgName.length;
    		for (int i = 0; i < len; i++) {
    			if (bugBigImgName[i].equals(name)) {  //找到
    				// Copying always starts at index 0. For i > 3 the second table is used from
    				// its start, so "b_big5" takes five of its seven triples.
    				int indexStart = 0;
    				int indexEnd = (i + 1) * 3;
    				int lenId_Pos = indexEnd - indexStart;
    				id_pos = new int[lenId_Pos];
    				int[] xy;
    				// The first four names fit the four triples of the 1_4 table, and the fifth to
    				// seventh names need the 5_7 table.
    				if (i > 3) {
    					xy = bugBigImgId5_7XY;
    				} else {
    					xy = bugBigImgId1_4XY;
    				}
    				for (int j = 0; j < lenId_Pos; j++) {
						id_pos[j] = xy[indexStart + j];
					}
    				break;
    			}
    		}
    		// Uses the same rule as the big bugs, with the two small bug tables.
    		len = bugSmallImgName.length;
    		for (int i = 0; i < len; i++) {
    			if (bugSmallImgName[i].equals(name)) {  //找到
    				int indexStart = 0;
    				int indexEnd = (i + 1) * 3;
    				int lenId_Pos = indexEnd - indexStart;
    				id_pos = new int[lenId_Pos];
    				int[] xy;
    				if (i > 3) {
    					xy = bugSmallImgId5_7XY;
    				} else {
    					xy = bugSmallImgId1_4XY;
    				}
    				for (int j = 0; j < lenId_Pos; j++) {
						id_pos[j] = xy[indexStart + j];
					}
    				break;
    			}
    		}
     	} else if (type == KNIFE) { //刀
     		// Knife names also return a growing prefix: "k_3" gives three triples from the k_1 and
     		// k_2 pictures.
     		int len = knifeImgName.length;
     		for (int i = 0; i < len; i++) {
    			if (knifeImgName[i].equals(name)) {   //找到
    				int lenId_Pos = (i + 1) * 3;
    				id_pos = new int[lenId_Pos];
    				for (int j = 0; j < lenId_Pos; j++) {
						id_pos[j] = knifeImgId_XY[j];
					}
					break;
    	       }
    	 }
     	}
    	// A non-null result always has a length that is a multiple of three, with each triple read
    	// as (id, x, y).
    	return id_pos;
    }
	
}
