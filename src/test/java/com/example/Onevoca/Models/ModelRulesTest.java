/*
 * Unit checks of two model rules, run without Android: NaturalOrderComparator's ordering of group
 * names, and TermLevelUtil's turning of level codes into levels and then into the request string.
 */
package com.example.Onevoca.Models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.example.Onevoca.Models.TermLevelUtil.TermLevel;

import org.junit.Test;

/** The ordering and level-filter rules that group lists and learning requests rest on. */
public class ModelRulesTest {
    @Test
    public void groupNamesSortByTheirNumbersNotTheirCharacters() {
        List<String> names = new ArrayList<>(Arrays.asList("Day 10", "Day 2", " Day 1", "Day", "Day 2 b"));
        names.sort(new NaturalOrderComparator());
        // Runs of digits compare as numbers, so "Day 2" precedes "Day 10". The bare "Day" sorts
        // first, and "Day 2 b" falls between "Day 2" and "Day 10". The leading space in " Day 1"
        // does not push it to the front.
        assertEquals(Arrays.asList("Day", " Day 1", "Day 2", "Day 2 b", "Day 10"), names);
    }

    @Test
    public void levelFilterKeepsKnownCodesInOrderAndNeverRequestsEmpty() {
        // Codes 2 and 0 map to PERFECT and DIFFICULT in input order. The space, "x" and the code 5
        // are dropped.
        assertEquals(Arrays.asList(TermLevel.PERFECT, TermLevel.DIFFICULT), TermLevelUtil.levelsFrom("2 x0"));
        assertEquals(Arrays.asList(TermLevel.PERFECT, TermLevel.DIFFICULT), TermLevelUtil.levelsFrom(new int[]{2, 5, 0}));
        // "02" yields DIFFICULT then PERFECT, and the request string joins their codes with a
        // comma as "0,2". An empty list throws rather than sending an empty filter.
        assertEquals("0,2", TermLevelUtil.getStringToRequestApiFrom(TermLevelUtil.levelsFrom("02")));
        assertThrows(IllegalArgumentException.class, () -> TermLevelUtil.getStringToRequestApiFrom(Collections.emptyList()));
    }
}
