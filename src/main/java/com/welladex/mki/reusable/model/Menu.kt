package com.welladex.mki.reusable.model

/**
 * Every field has a default, so Menu() builds an item with badge 0.
 */
data class Menu(
    var title: String = "",
    var icon_drawable: Int = 0,
    var icon_url: String = "",
    var badge: Int = 0
)
