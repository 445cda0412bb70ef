package app.decoration;

import com.fondesa.recyclerviewdivider.s_2;

/* Two identical maps from each side's ordinal to its switch case index. */
public abstract class SideIndexMapLegacy {
    public static final int[] $SwitchMap$com$fondesa$recyclerviewdivider$s_2 = new int[s_2.values().length];
    /**
     * Second map with the same content as the first, built after it in the same static block; both
     * give START 1, TOP 2, END 3, BOTTOM 4, so either can be read.
     */
    public static final int[] $SwitchMap$com$fondesa$recyclerviewdivider$s_2$;

    static {
        s_2 start = s_2.START;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2[start.ordinal()] = 1;
        s_2 top = s_2.TOP;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2[top.ordinal()] = 2;
        s_2 end = s_2.END;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2[end.ordinal()] = 3;
        s_2 bottom = s_2.BOTTOM;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2[bottom.ordinal()] = 4;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2$ = new int[s_2.values().length];
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2$[start.ordinal()] = 1;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2$[top.ordinal()] = 2;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2$[end.ordinal()] = 3;
        $SwitchMap$com$fondesa$recyclerviewdivider$s_2$[bottom.ordinal()] = 4;
    }
}
