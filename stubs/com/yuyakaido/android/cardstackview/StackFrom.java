// Replaces com.yuyakaido.android.cardstackview.StackFrom (CardStackView 2.x): the side the cards under the top one peek out from.
package com.yuyakaido.android.cardstackview;

/**
 * Lacks the library's corner values, such as TopAndLeft.
 */
public enum StackFrom {
    None, Top, Bottom, Left, Right
}
