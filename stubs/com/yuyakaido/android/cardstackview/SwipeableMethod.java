// Replaces com.yuyakaido.android.cardstackview.SwipeableMethod (CardStackView 2.x): whether cards may be swiped by hand.
package com.yuyakaido.android.cardstackview;

public enum SwipeableMethod {
    AutomaticAndManual, Automatic, Manual, None
}
