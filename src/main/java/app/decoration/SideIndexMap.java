package app.decoration;

import com.fondesa.recyclerviewdivider.Side;

/* Maps each side's ordinal to its switch case index. */
public abstract class SideIndexMap {
    /**
     * Indexed by ordinal, so it is sized from values(); any side not set below keeps 0, outside
     * the case numbers 1 to 4.
     */
    public static final int[] $SwitchMap$com$fondesa$recyclerviewdivider$Side = new int[Side.values().length];

    static {
        $SwitchMap$com$fondesa$recyclerviewdivider$Side[Side.START.ordinal()] = 1;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side[Side.TOP.ordinal()] = 2;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side[Side.END.ordinal()] = 3;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side[Side.BOTTOM.ordinal()] = 4;
    }
}
