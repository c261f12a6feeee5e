package com.syvolin.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The task-name editor's length rule (TaskNameEditActivity, 32 at most): a Chinese character
 * (U+4E00 to U+9FA5) counts two, anything else one; over the limit, the cut falls where the last
 * input's characters, counted from its end, make up the overflow.
 */
public class TextLengthUtilsTest {

    @Test
    public void chineseCountsTwoWithinItsRange() {
        assertEquals(0, TextLengthUtils.countLength(null));
        assertEquals(0, TextLengthUtils.countLength(""));
        assertEquals(4, TextLengthUtils.countLength("ab中"));
        // the range's two ends count two, the characters just outside it one
        assertEquals(4, TextLengthUtils.countLength("\u4e00\u9fa5"));
        assertEquals(2, TextLengthUtils.countLength("\u4dff\u9fa6"));
    }

    @Test
    public void theCutTakesTheOverflowFromTheEndOfTheInput() {
        // "中" alone covers an overflow of 2
        assertEquals(2, TextLengthUtils.findCutIndex("ab中", 0, 3, 2));
        // "bc" covers 2 in plain letters
        assertEquals(1, TextLengthUtils.findCutIndex("abc", 0, 3, 2));
        // an overflow of 1 met by a Chinese character cuts that character whole
        assertEquals(3, TextLengthUtils.findCutIndex("abc中", 0, 4, 1));
        // the input pasted at 2..4 of "xyabz": its last character covers 1
        assertEquals(3, TextLengthUtils.findCutIndex("xyabz", 2, 4, 1));
    }
}
