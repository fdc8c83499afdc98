/*
 * Converts a SOAP response object into a TreeBean, reading each child property by the element
 * names in TreeBean's constants. The Branch child is read as a list of entries into an array. Most
 * text fields get a fixed prefix at their start and after every newline, so each line starts the
 * same way. The bean is returned only when every read succeeds; any exception or error leaves the
 * result null.
 */
package com.selnovio.tree.connection;

import com.selnovio.common.connection.SOAPConntecter;
import com.selnovio.tree.bean.TreeBean;

import org.ksoap2.serialization.SoapObject;

/**
 * Plugged into SOAPConntecter as its result resolver; the returned Object is a TreeBean or null.
 */
public class MerriageTreeSoapResolver implements SOAPConntecter.ResultResolver{

	@Override
	public Object resolveResult(SoapObject rest) {
		TreeBean tbRlt = null;
		try {
			TreeBean tb = new TreeBean();
			// Prefix placed before each text block and after each line break inside it.
			String startStr = "　　";
			/*<Branch>
			 <int>10</int>
			 <int>20</int>
			 ...
			 <int>50</int>
			</Branch>*/
			SoapObject bra = (SoapObject)rest.getProperty(TreeBean.BRANCH);//<Branch>
			// Each child of Branch is one entry, copied in order as its string form; an empty
			// Branch gives a zero-length array.
			int lenBra = bra.getPropertyCount() ;
			tb.branch = new String[lenBra];
			for (int i = 0 ; i < lenBra; ++i) {
				tb.branch[i] = bra.getProperty(i).toString();
			}
			tb.branchText = rest.getProperty(TreeBean.BRANCH_TEXT).toString();
			tb.branchText = startStr + tb.branchText;
			// replaceAll treats its first argument as a regex, which here matches a newline
			// character. Example: text A, newline, B becomes prefix+A, newline, prefix+B.
			tb.branchText = tb.branchText.replaceAll("\n", "\n　　");
			
			tb.bugBig= rest.getProperty(TreeBean.BUG_BIG).toString();
			tb.bugBigText= rest.getProperty(TreeBean.BUG_BIG_TEXT).toString();
			tb.bugBigText = startStr + tb.bugBigText;
			tb.bugBigText = tb.bugBigText.replaceAll("\n", "\n　　");
			
			tb.bugSmall= rest.getProperty(TreeBean.BUG_SMALL).toString();
			// Reuses the already prefixed bugBigText, so the prefix is not added twice and no
			// BugSmallText element is read.
			tb.bugSmallText= tb.bugBigText;
			
			tb.knife= rest.getProperty(TreeBean.KNIFE).toString();
			tb.knifeText= rest.getProperty(TreeBean.KNIFE_TEXT).toString();
			tb.knifeText = startStr + tb.knifeText;
			tb.knifeText = tb.knifeText.replaceAll("\n", "\n　　");
			
			tb.trunk= rest.getProperty(TreeBean.TRUNK).toString();
			tb.trunkText= rest.getProperty(TreeBean.TRUNK_TEXT).toString();
			tb.trunkText = startStr + tb.trunkText;
			tb.trunkText = tb.trunkText.replaceAll("\n", "\n　　");
			
			tb.rootMain= rest.getProperty(TreeBean.ROOT_MAIN).toString();
			tb.rootMainText= rest.getProperty(TreeBean.ROOT_MAIN_TEXT).toString();
			tb.rootMainText = startStr + tb.rootMainText;
			tb.rootMainText = tb.rootMainText.replaceAll("\n", "\n　　");
			
			tb.rootBig= rest.getProperty(TreeBean.ROOT_BIG).toString();
			// The three smaller root texts share rootMainText in the same way.
			tb.rootBigText= tb.rootMainText;
			tb.rootNormal= rest.getProperty(TreeBean.ROOT_NORMAL).toString();
			tb.rootNormalText= tb.rootMainText;
			tb.rootSmall= rest.getProperty(TreeBean.ROOT_SMALL).toString();
			tb.rootSmallText= tb.rootMainText;
			
			tb.flowerCaiZhi= rest.getProperty(TreeBean.FLOWER_CAIZHI).toString();
			tb.flowerCaiZhiText= rest.getProperty(TreeBean.FLOWER_CAIZHI_TEXT).toString();
			tb.flowerCaiZhiText = startStr + tb.flowerCaiZhiText;
			tb.flowerCaiZhiText = tb.flowerCaiZhiText.replaceAll("\n", "\n　　");
			
			tb.flowerDaTao= rest.getProperty(TreeBean.FLOWER_DATAO).toString();
			tb.flowerDaTaoText= rest.getProperty(TreeBean.FLOWER_DATAO_TEXT).toString();
			tb.flowerDaTaoText = startStr + tb.flowerDaTaoText;
			tb.flowerDaTaoText = tb.flowerDaTaoText.replaceAll("\n", "\n　　");
			
			tb.flowerShui= rest.getProperty(TreeBean.FLOWER_SHUI).toString();
			tb.flowerShuiText= rest.getProperty(TreeBean.FLOWER_SHUI_TEXT).toString();
			tb.flowerShuiText = startStr + tb.flowerShuiText;
			tb.flowerShuiText = tb.flowerShuiText.replaceAll("\n", "\n　　");
			
			tb.flowerXiaoTao= rest.getProperty(TreeBean.FLOWER_XIAOTAO).toString();
			tb.flowerXiaoTaoText= rest.getProperty(TreeBean.FLOWER_XIAOTAO_TEXT).toString();
			tb.flowerXiaoTaoText = startStr + tb.flowerXiaoTaoText;
			tb.flowerXiaoTaoText = tb.flowerXiaoTaoText.replaceAll("\n", "\n　　");
			
			tb.fruit= rest.getProperty(TreeBean.FRUIT).toString();
			tb.fruitText= rest.getProperty(TreeBean.FRUIT_TEXT).toString();
			tb.fruitText = startStr + tb.fruitText;
			tb.fruitText = tb.fruitText.replaceAll("\n", "\n　　");
			
			// leafType, leafNum and the index values below are copied without the prefix.
			tb.leafType= rest.getProperty(TreeBean.LEAF_TYPE).toString();
			tb.leafNum= rest.getProperty(TreeBean.LEAF_NUM).toString();
			tb.leafText= rest.getProperty(TreeBean.LEAF_TEXT).toString();
			tb.leafText = startStr + tb.leafText;
			tb.leafText = tb.leafText.replaceAll("\n", "\n　　");
			
			tb.stableIndex= rest.getProperty(TreeBean.STABLE_INDEX).toString();
			tb.happyIndex= rest.getProperty(TreeBean.HAPPY_INDEX).toString();
			tb.charmIndex= rest.getProperty(TreeBean.CHARM_INDEX).toString();
			tb.manToWomanIndex= rest.getProperty(TreeBean.MAN_TO_WOMAN_INDEX).toString();
			tb.womanToManIndex= rest.getProperty(TreeBean.WOMAN_TO_MAN_INDEX).toString();
			// Assigned only after every field has been read, so a partly filled bean is never
			// returned.
			tbRlt = tb;
		} catch (Exception e) {
		} catch(Throwable e){
		}
		// Null here means some read threw, for example on a missing element or a Branch that is
		// not a SoapObject; Throwable is caught as well, so errors also end as null.
		return tbRlt;
	}
	
	@SuppressWarnings("unused")
	private void test(TreeBean tb){
		tb.leafNum = "30" ;
		tb.leafType = "5" ;
		tb.leafText = "Hello World！！" ;
		tb.knife = "4" ;
		tb.knifeText = "Hello World！！" ;
		tb.bugBig = "3" ;
		tb.bugSmallText = "Hello World！！" ;
		
	}

	

}
