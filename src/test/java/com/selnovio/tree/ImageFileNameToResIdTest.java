/*
 * Unit tests of ImageFileNameToResId, which maps an element name and a type number to a flat int
 * array of drawable id, x, y triples. It also gives a button type's display name, or one button
 * triple. Each test pins the expected arrays for sample names. Unknown names or types must give
 * null, while type 8 with an unknown name gives an empty string.
 */
package com.selnovio.tree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnovio.tree.tools.ImageFileNameToResId;

import org.junit.Test;

import java.util.Arrays;

public class ImageFileNameToResIdTest {

	private final ImageFileNameToResId images = new ImageFileNameToResId();

	@Test
	public void singleImagesAreFoundByTypeAndName() {
		assertArrayEquals(new int[] {R.drawable.b_3_100, 182, 62}, images.nameToId("normal", 2));
		assertArrayEquals(new int[] {R.drawable.b_7_140, 198, 180}, images.nameToId("bigger", 6));
		assertArrayEquals(new int[] {R.drawable.trunk20, 189, 265}, images.nameToId("t_20", 8));
		assertArrayEquals(new int[] {R.drawable.root_main10, 183, 543}, images.nameToId("m_10", 9));
		assertArrayEquals(new int[] {R.drawable.qing, 249, 207}, images.nameToId("qing", 11));
		// n_2 and b_6 each resolve to two images at the same height, so one name can give two
		// triples.
		assertArrayEquals(new int[] {R.drawable.root_normal2_1, 99, 531, R.drawable.root_normal2_2, 286, 531},
				images.nameToId("n_2", 9));
		assertArrayEquals(new int[] {R.drawable.root_big6_1, 133, 531, R.drawable.root_big6_2, 231, 531},
				images.nameToId("b_6", 9));
	}

	@Test
	public void countedElementsTakeTheFirstTriplesOfTheirTable() {
		// A count in the name, as in s_3 or k_2, takes that many leading triples; the same
		// drawable may repeat with only its position changing.
		assertArrayEquals(new int[] {R.drawable.root_small1, 218, 544, R.drawable.root_small2, 154, 548,
				R.drawable.root_small3, 246, 544}, images.nameToId("s_3", 9));
		assertArrayEquals(new int[] {R.drawable.datao, 214, 140, R.drawable.datao, 261, 78},
				images.nameToId("datao2", 10));
		assertArrayEquals(new int[] {R.drawable.k_1, 208, 360, R.drawable.k_1, 226, 303},
				images.nameToId("k_2", 13));
		// b_big4 gives 4 triples, so 12 ints; index 9 is the fourth triple's drawable.
		assertEquals(12, images.nameToId("b_big4", 12).length);
		assertEquals(R.drawable.bug_big1, images.nameToId("b_big4", 12)[9]);
		// 5 triples give 15 ints, and index 12 holds the fifth triple's drawable.
		int[] bugs = images.nameToId("b_small5", 12);
		assertEquals(15, bugs.length);
		assertEquals(R.drawable.bug_small2, bugs[12]);
	}

	@Test
	public void leavesTakeTheirCountOfPositionsInTheirColour() {
		// Leaf names are colour_count: 2_10 gives 10 triples (30 ints), and the drawable changes
		// from l_2_5 to l_2_10 within the first three.
		int[] leaves = images.nameToId("2_10", 7);
		assertEquals(30, leaves.length);
		assertArrayEquals(new int[] {R.drawable.l_2_5, 36, 112, R.drawable.l_2_5, 115, 81,
				R.drawable.l_2_10, 130, 43}, Arrays.copyOf(leaves, 9));
		// 40 triples give 120 ints; index 6 is the third triple's drawable.
		assertEquals(120, images.nameToId("12_40", 7).length);
		assertEquals(R.drawable.l_12_10, images.nameToId("12_40", 7)[6]);
	}

	@Test
	public void unknownNamesAndTypesGiveNull() {
		assertNull(images.nameToId("huge", 2));
		// 2_12 is null although 2_10 and 12_40 resolve, so only listed counts are accepted.
		assertNull(images.nameToId("2_12", 7));
		assertNull(images.nameToId("", 9));
		assertNull(images.nameToId(null, 9));
		// Type 14 gives null even for a k_ name of the kind type 13 resolves.
		assertNull(images.nameToId("k_1", 14));
	}

	@Test
	public void elementNamesFollowTheButtonType() {
		// The name is chosen by button type, and for leaves (type 3) also by the colour in the
		// element name.
		assertEquals("树根", images.getTreeElemStr(0, ""));
		assertEquals("红叶", images.getTreeElemStr(3, "3"));
		assertEquals("灰变黄叶", images.getTreeElemStr(3, "12"));
		assertEquals("苦果", images.getTreeElemStr(8, "ku"));
		assertEquals("", images.getTreeElemStr(8, "apple"));
		assertEquals("刀子", images.getTreeElemStr(11, ""));
		assertNull(images.getTreeElemStr(12, ""));
	}

	@Test
	public void elementButtonsSitOnTheirElementImage() {
		assertArrayEquals(new int[] {R.drawable.trunk_btn, 188, 374}, images.getTreeElemBtn(1, ""));
		// The 2_5 button uses the colour's first image, at 115, 81, the second leaf position of
		// 2_10.
		assertArrayEquals(new int[] {R.drawable.l_2_1, 115, 81}, images.getTreeElemBtn(3, "2_5"));
		assertArrayEquals(new int[] {R.drawable.mi, 249, 207}, images.getTreeElemBtn(8, "mi"));
		// b_big6 asks for bug_big2, while the fourth triple of b_big4 uses bug_big1.
		assertArrayEquals(new int[] {R.drawable.bug_big2, 199, 278}, images.getTreeElemBtn(9, "b_big6"));
		assertArrayEquals(new int[] {R.drawable.bug_small1, 196, 313}, images.getTreeElemBtn(10, "b_small1"));
		assertNull(images.getTreeElemBtn(12, ""));
	}
}
