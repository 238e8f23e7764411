/*
 * Builds four static int tables once, at class initialization. Each table is indexed by an enum
 * ordinal or a computed index and holds the case numbers 1, 2, 3 and so on in the order listed.
 * The enum tables are sized from the enum's own values(), so every ordinal is in range. Constants
 * that are not listed keep Java's default of 0, which matches no case.
 */
package app.support;

import com.brirador.app.repo.water_source.WaterSourceType;

import app.campaign.WaterSourceIssue;
import app.campaign.WaterSourceSize;

import app.dispatch.IntUtils;

// Lookup tables that map enum ordinals to switch case labels.
public final class WaterSourceSwitchMappings {
    public static final int[] skipReasonMap;
    public static final int[] codeIndexMap;
    public static final int[] waterSourceTypeMap;
    public static final int[] waterSourceSizeMap;

    static {
        // For example, the slot at NO_ACCESS.ordinal() holds 3, so a switch over this table takes
        // its third case for NO_ACCESS.
        int[] reasons = new int[WaterSourceIssue.values().length];
        reasons[WaterSourceIssue.NOT_FOUND.ordinal()] = 1;
        reasons[WaterSourceIssue.NO_WATER.ordinal()] = 2;
        reasons[WaterSourceIssue.NO_ACCESS.ordinal()] = 3;
        reasons[WaterSourceIssue.OTHER.ordinal()] = 4;
        reasons[WaterSourceIssue.NOT_PERMITTED.ordinal()] = 5;
        skipReasonMap = reasons;
        // Sized by the length of the array IntUtils.copyPrefix(6) returns; each slot written is
        // the index IntUtils.decrement gives for 1 through 6.
        int[] codes = new int[IntUtils.copyPrefix(6).length];
        codes[IntUtils.decrement(1)] = 1;
        codes[IntUtils.decrement(2)] = 2;
        codes[IntUtils.decrement(3)] = 3;
        codes[IntUtils.decrement(4)] = 4;
        codes[IntUtils.decrement(5)] = 5;
        codes[IntUtils.decrement(6)] = 6;
        codeIndexMap = codes;
        // Thirteen types map to cases 1 through 13 in the order listed, from SWAMP at 1 to REMOVED
        // at 13.
        int[] types = new int[WaterSourceType.values().length];
        types[WaterSourceType.SWAMP.ordinal()] = 1;
        types[WaterSourceType.CONSTRUCTION.ordinal()] = 2;
        types[WaterSourceType.CHANNEL.ordinal()] = 3;
        types[WaterSourceType.FRINGE.ordinal()] = 4;
        types[WaterSourceType.TRACKS.ordinal()] = 5;
        types[WaterSourceType.AGRICULTURE.ordinal()] = 6;
        types[WaterSourceType.POND.ordinal()] = 7;
        types[WaterSourceType.PUDDLE.ordinal()] = 8;
        types[WaterSourceType.FOOTPRINT.ordinal()] = 9;
        types[WaterSourceType.RICE.ordinal()] = 10;
        types[WaterSourceType.POOL.ordinal()] = 11;
        types[WaterSourceType.OTHER.ordinal()] = 12;
        types[WaterSourceType.REMOVED.ordinal()] = 13;
        waterSourceTypeMap = types;
        // The four sizes map to cases 1 to 4 from smallest to largest name.
        int[] sizes = new int[WaterSourceSize.values().length];
        sizes[WaterSourceSize.TINY.ordinal()] = 1;
        sizes[WaterSourceSize.SMALL.ordinal()] = 2;
        sizes[WaterSourceSize.MEDIUM.ordinal()] = 3;
        sizes[WaterSourceSize.LARGE.ordinal()] = 4;
        waterSourceSizeMap = sizes;
    }
}
