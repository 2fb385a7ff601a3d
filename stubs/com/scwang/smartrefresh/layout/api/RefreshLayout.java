// Replaces com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x): what a refresh listener is handed.
package com.scwang.smartrefresh.layout.api;

/**
 * Has only finishRefresh, unlike the library's much larger interface.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
