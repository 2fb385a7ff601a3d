package com.welladex.mki.reusable.model

/**
 * Every field has a default, so Menu() builds an item with badge 0.
 */
data class Menu(
    var title: String = "",
    var icon_drawable: Int = 0,
    var icon_url: String = "",
    var badge: Int = 0
) {
    /**
     * For screens that name the icon image.
     */
    constructor(title: String = "", image: Int) : this(title, image, "", 0)

    /**
     * For screens that pass the count shown on the badge as millis; menu_description is not shown.
     */
    constructor(title: String, image: Int, millis: Int, menu_description: String) : this(title, image, "", millis)
}
