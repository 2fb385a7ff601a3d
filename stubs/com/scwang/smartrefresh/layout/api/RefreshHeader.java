// Replaces com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout 1.x): the view shown above the content while pulling.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Holds only two of the library interface's many methods.
 */
public interface RefreshHeader {
    View getView();

    /** percent: pulled distance over the header height (1 = far enough to refresh). */
    void onPulling(float percent);
}
