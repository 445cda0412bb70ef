package app.decoration;

import com.fondesa.recyclerviewdivider.Side;

/* Two identical maps from each side's ordinal to its switch case index. */
public abstract class SideIndexMapLegacy {
    public static final int[] $SwitchMap$com$fondesa$recyclerviewdivider$Side = new int[Side.values().length];
    /**
     * Second map with the same content as the first, built after it in the same static block; both
     * give START 1, TOP 2, END 3, BOTTOM 4, so either can be read.
     */
    public static final int[] $SwitchMap$com$fondesa$recyclerviewdivider$Side$;

    static {
        Side start = Side.START;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side[start.ordinal()] = 1;
        Side top = Side.TOP;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side[top.ordinal()] = 2;
        Side end = Side.END;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side[end.ordinal()] = 3;
        Side bottom = Side.BOTTOM;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side[bottom.ordinal()] = 4;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side$ = new int[Side.values().length];
        $SwitchMap$com$fondesa$recyclerviewdivider$Side$[start.ordinal()] = 1;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side$[top.ordinal()] = 2;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side$[end.ordinal()] = 3;
        $SwitchMap$com$fondesa$recyclerviewdivider$Side$[bottom.ordinal()] = 4;
    }
}
