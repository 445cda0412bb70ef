package app.decoration;

import com.fondesa.recyclerviewdivider.Side;

/* Maps each side's ordinal to its switch case index. */
public abstract class SideIndexMap {
    /**
     * Indexed by ordinal, so it is sized from values(); any side not set below keeps 0, outside
     * the case numbers 1 to 4.
     */
    public static final int[] CASE_BY_SIDE = new int[Side.values().length];

    static {
        CASE_BY_SIDE[Side.START.ordinal()] = 1;
        CASE_BY_SIDE[Side.TOP.ordinal()] = 2;
        CASE_BY_SIDE[Side.END.ordinal()] = 3;
        CASE_BY_SIDE[Side.BOTTOM.ordinal()] = 4;
    }
}
