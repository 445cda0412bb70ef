package app.decoration;

import com.fondesa.recyclerviewdivider.s_2;

/* Maps each side's ordinal to its switch case index. */
public abstract class SideIndexMap {
    /**
     * Indexed by ordinal, so it is sized from values(); any side not set below keeps 0, outside
     * the case numbers 1 to 4.
     */
    public static final int[] $SwitchMap$com$fondesa$recyclerviewdivider$s_2 = new int[s_2.values().length];

    static {
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2[s_2.START.ordinal()] = 1;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2[s_2.TOP.ordinal()] = 2;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2[s_2.END.ordinal()] = 3;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2[s_2.BOTTOM.ordinal()] = 4;
    }
}
