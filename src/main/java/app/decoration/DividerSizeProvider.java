/*
 * Callback that returns the size of one divider on one side within a grid.
 */
package app.decoration;

import com.fondesa.recyclerviewdivider.Divider;
import com.fondesa.recyclerviewdivider.Grid;
import com.fondesa.recyclerviewdivider.Side;

public interface DividerSizeProvider {
    int getSize(Grid layout, Divider divider, Side side, int size);
}
