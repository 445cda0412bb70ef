/*
 * A static initializer that runs once, when the class is initialized, fills two separate tables
 * that give START, TOP, END and BOTTOM the indices 1 to 4, looked up by Side ordinal. Both arrays
 * are sized to the number of Side constants, so any other ordinal reads 0.
 */
package app.decoration;

import com.fondesa.recyclerviewdivider.Side;

/* Two identical maps from each side's ordinal to its switch case index. */
public abstract class SideIndexMapLegacy {
    public static final int[] CASE_BY_SIDE = new int[Side.values().length];
    public static final int[] CASE_BY_SIDE_COPY;

    static {
        CASE_BY_SIDE[Side.START.ordinal()] = 1;
        CASE_BY_SIDE[Side.TOP.ordinal()] = 2;
        CASE_BY_SIDE[Side.END.ordinal()] = 3;
        CASE_BY_SIDE[Side.BOTTOM.ordinal()] = 4;
        CASE_BY_SIDE_COPY = new int[Side.values().length];
        CASE_BY_SIDE_COPY[Side.START.ordinal()] = 1;
        CASE_BY_SIDE_COPY[Side.TOP.ordinal()] = 2;
        CASE_BY_SIDE_COPY[Side.END.ordinal()] = 3;
        CASE_BY_SIDE_COPY[Side.BOTTOM.ordinal()] = 4;
    }
}
