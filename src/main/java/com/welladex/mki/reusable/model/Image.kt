/*
 * Plain holder pairing an id string with an image path.
 */
package com.welladex.mki.reusable.model

data class Image(
        var id: String = "",
        var image_path: String = ""
    )
