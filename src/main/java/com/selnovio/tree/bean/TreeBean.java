/*
 * Holds one tree reading as public string fields, filled by MerriageTreeSoapResolver and sent to
 * TreeMedolActivity as an intent extra under INTENT_USER_INFO. Each field pairs with a constant
 * naming the SOAP element the resolver reads it from, so a field and its constant must change
 * together. Counts and indexes are kept as the strings returned by toString and are not parsed
 * into numbers.
 */
package com.selnovio.tree.bean;

import com.selnovio.common.bean.BaseBean;

/**
 * 姻缘树
 */
public class TreeBean extends BaseBean{
	/**
	 * Extra key shared by whoever starts TreeMedolActivity and its onCreate; both sides must use
	 * this constant.
	 */
	public static final String INTENT_USER_INFO = "USER_INFO";
	/*<Branch>
	 <int>10</int>
	 <int>20</int>
	 ...
	 <int>50</int>
	</Branch>
	<BranchText>分支恢复中分支恢复中分8分支产生了变异。</BranchText>
	<BugBig>2</BugBig>
	<BugBigText>有虫子</BugBigText>
	<BugSmall>1</BugSmall>
	<BugSmallText>有虫子</BugSmallText>
	<Knife>1</Knife>
	<KnifeText>树上有一刀，如果不治愈这颗树会越长越歪。</KnifeText>
	<Trunk>1</Trunk>
	<TrunkText>树干严重损坏，如果不修复这颗树将在风中被摧折。</TrunkText>
	<RootMain>1</RootMain>
	<RootMainText>根径严重坏死，如果不修复这颗树将在风中被摧折。</RootMainText>
	<RootBig>0</RootBig>
	<RootBigText>有些弯曲，但已习惯。</RootBigText>
	<RootNormal>1</RootNormal>
	<RootNormalText>根子弯，影响叶分支，如果不修理这颗树将影响花草树木的生长。</RootNormalText>
	<RootSmall>0</RootSmall>
	<RootSmallText>有些弯曲，但已习惯。</RootSmallText>
	<FlowerCaiZhi>1</FlowerCaiZhi>
	<FlowerCaiZhiText>卷枝严重，如果不修理这棵树将有卷枝，影响花草树木的生长。</FlowerCaiZhiText>
	<FlowerDaTao>2</FlowerDaTao>
	<FlowerDaTaoText>有朵大桃花开得灿烂</FlowerDaTaoText>
	<FlowerShui>2</FlowerShui>
	<FlowerShuiText>有朵水花开得灿烂</FlowerShuiText>
	<FlowerXiaoTao>2</FlowerXiaoTao>
	<FlowerXiaoTaoText>有朵小桃花开得灿烂</FlowerXiaoTaoText>
	<Fruit>0</Fruit>
	<FruitText>没有结果</FruitText>
	<LeafType>2</LeafType>
	<LeafNum>6</LeafNum>
	<LeafText>有6片云叶：代表约定的事情早点办好</LeafText>
	<StableIndex>1</StableIndex>
	<HappyIndex>2</HappyIndex>
	<CharmIndex>2</CharmIndex>
	<ManToWomanIndex>5</ManToWomanIndex>
	<WomanToManIndex>1</WomanToManIndex>*/
	
	public String[] branch  ;
	/**
	 * Text fields hold the server text with the resolver's prefix added at the start and after
	 * each newline.
	 */
	public String branchText  ;	
	/**
	 * Count-like values such as bugBig stay strings, so a reader must parse them and deal with
	 * non-numeric text itself.
	 */
	public String bugBig  ;
	public String bugBigText  ;
	public String bugSmall  ;
	/**
	 * The resolver fills this with the same string as bugBigText, not from a BugSmallText element.
	 */
	public String bugSmallText  ;
	public String knife  ;
	public String knifeText  ;
	public String trunk  ;
	public String trunkText  ;
	public String rootMain  ;
	public String rootMainText  ;
	public String rootBig  ;
	/**
	 * rootBigText, rootNormalText and rootSmallText all receive the rootMainText string from the
	 * resolver.
	 */
	public String rootBigText  ;
	public String rootNormal  ;
	public String rootNormalText  ;
	public String rootSmall  ;
	public String rootSmallText  ;
	public String flowerCaiZhi  ;
	public String flowerCaiZhiText  ;
	public String flowerDaTao  ;
	public String flowerDaTaoText  ;
	public String flowerShui  ;
	public String flowerShuiText  ;
	public String flowerXiaoTao  ;
	public String flowerXiaoTaoText  ;
	public String fruit  ;
	public String fruitText  ;
	/**
	 * leafType and leafNum are stored without the text prefix.
	 */
	public String leafType  ;
	public String leafNum  ;
	public String leafText  ;
	/**
	 * The five index values are the raw element text, with no prefix.
	 */
	public String stableIndex  ;
	public String happyIndex  ;
	public String charmIndex  ;
	public String manToWomanIndex  ;
	public String womanToManIndex  ;
	public String goodWords  ;
	/**
	 * Element names passed to SoapObject.getProperty. A value must match the response element
	 * exactly, including case, or the read fails and the resolver returns null instead of a bean.
	 */
	public static final String BRANCH = "Branch"; 
	public static final String BRANCH_TEXT = "BranchText"; 
	public static final String BUG_BIG = "BugBig"; 
	public static final String BUG_BIG_TEXT = "BugBigText"; 
	public static final String BUG_SMALL = "BugSmall"; 
	public static final String BUG_SMALL_TEXT = "BugSmallText"; 
	public static final String KNIFE = "Knife"; 
	public static final String KNIFE_TEXT = "KnifeText"; 
	public static final String TRUNK = "Trunk"; 
	public static final String TRUNK_TEXT = "TrunkText"; 
	public static final String ROOT_MAIN = "RootMain"; 
	public static final String ROOT_MAIN_TEXT = "RootMainText"; 
	public static final String ROOT_BIG = "RootBig"; 
	public static final String ROOT_BIG_TEXT = "RootBigText"; 
	public static final String ROOT_NORMAL = "RootNormal"; 
	public static final String ROOT_NORMAL_TEXT = "RootNormalText"; 
	public static final String ROOT_SMALL = "RootSmall"; 
	public static final String ROOT_SMALL_TEXT = "RootSmallText"; 
	public static final String FLOWER_CAIZHI = "FlowerCaiZhi"; 
	public static final String FLOWER_CAIZHI_TEXT = "FlowerCaiZhiText"; 
	public static final String FLOWER_DATAO = "FlowerDaTao"; 
	public static final String FLOWER_DATAO_TEXT = "FlowerDaTaoText"; 
	public static final String FLOWER_SHUI = "FlowerShui"; 
	public static final String FLOWER_SHUI_TEXT = "FlowerShuiText"; 
	public static final String FLOWER_XIAOTAO = "FlowerXiaoTao"; 
	public static final String FLOWER_XIAOTAO_TEXT = "FlowerXiaoTaoText"; 
	public static final String FRUIT = "Fruit"; 
	public static final String FRUIT_TEXT = "FruitText"; 
	public static final String LEAF_TYPE = "LeafType"; 
	public static final String LEAF_NUM = "LeafNum"; 
	public static final String LEAF_TEXT = "LeafText"; 
	public static final String STABLE_INDEX = "StableIndex"; 
	public static final String HAPPY_INDEX = "HappyIndex"; 
	public static final String CHARM_INDEX = "CharmIndex"; 
	public static final String MAN_TO_WOMAN_INDEX = "ManToWomanIndex"; 
	public static final String WOMAN_TO_MAN_INDEX = "WomanToManIndex"; 
	public static final String GOODWORDS = "GoodWords"; 

}
