package com.afollestad.materialdialogs

import android.content.Context
import androidx.annotation.StyleRes
import com.afollestad.materialdialogs.utils.MDUtil
import com.afollestad.materialdialogs.utils.MDUtil.isColorDark

enum class Theme(@StyleRes val styleRes: Int) {
  LIGHT(R.style.MD_Light),
  DARK(R.style.MD_Dark);

  companion object {

    /**
     * Infers the dialog theme from the primary text color of the given context's theme.
     */
    fun inferTheme(
      context: Context
    ): Theme {
      val textColorPrimary = MDUtil.resolveColor(context, attr = android.R.attr.textColorPrimary)
      // A dark primary text color implies a light background, so the dialog uses the LIGHT theme;
      // light text gets DARK.
      return if (textColorPrimary.isColorDark()) {
        LIGHT
      } else {
        DARK
      }
    }
  }
}
