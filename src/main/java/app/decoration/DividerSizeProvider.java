package app.decoration;

import com.fondesa.recyclerviewdivider.e_2;
import com.fondesa.recyclerviewdivider.j_2;
import com.fondesa.recyclerviewdivider.s_2;

/**
 * Returns the size to use for the given side of a divider, given an incoming size.
 */
public interface DividerSizeProvider {
    int getSize(j_2 layout, e_2 divider, s_2 side, int size);
}
