// Replaces com.yuyakaido.android.cardstackview.Direction (CardStackView 2.x): the way a card is swiped.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Has only HORIZONTAL, not the library's VERTICAL and FREEDOM lists.
 */
public enum Direction {
    Left, Right, Top, Bottom;

    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
}
