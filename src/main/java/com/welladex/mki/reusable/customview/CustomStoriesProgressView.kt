package com.welladex.mki.reusable.customview

import android.content.Context
import android.util.AttributeSet
import jp.shts.android.storiesprogressview.StoriesProgressView

/**
 * StoriesProgressView used from layouts.
 */
class CustomStoriesProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StoriesProgressView(context, attrs)
