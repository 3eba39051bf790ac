package com.zx.yueai.util

/**
 * Text checks shared by Java (TextUtil.Companion) and Kotlin callers.
 */
class TextUtil {
    companion object {
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
    }
}
