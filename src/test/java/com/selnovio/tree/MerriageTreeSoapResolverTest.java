/*
 * Checks that MerriageTreeSoapResolver turns the sample response into a TreeBean whose text fields
 * begin each paragraph with two full-width spaces, and that the result is null when one expected
 * property is dropped.
 */
package com.selnovio.tree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnovio.tree.bean.TreeBean;
import com.selnovio.tree.connection.MerriageTreeSoapResolver;

import org.junit.Test;

public class MerriageTreeSoapResolverTest {

	@Test
	public void responseBecomesATreeBeanWithIndentedTexts() throws Exception {
		TreeBean tb = (TreeBean) new MerriageTreeSoapResolver().resolveResult(Trees.response());
		assertArrayEquals(new String[] {"normal", "big", "bigger", "normal", "small", "big", "smaller"},
				tb.branch);
		// Two paragraphs are joined by a newline, each with its own indent.
		assertEquals("　　树枝繁茂，向四方伸展。\n　　有一根分支产生了变异。", tb.branchText);
		assertEquals("　　树上有两条大虫，正在啃食树干。", tb.bugSmallText);
		assertEquals("　　主根扎得很深，根基稳固。", tb.rootSmallText);
		assertEquals("　　结了蜜果，婚姻甜美。", tb.fruitText);
		assertEquals("30", tb.leafNum);
		assertEquals("72", tb.stableIndex);
		assertEquals("75", tb.womanToManIndex);
	}

	@Test
	public void aMissingPropertyGivesNull() throws Exception {
		// Passing null removes the WomanToManIndex element before the conversion.
		assertNull(new MerriageTreeSoapResolver().resolveResult(Trees.response("WomanToManIndex", null)));
	}
}
