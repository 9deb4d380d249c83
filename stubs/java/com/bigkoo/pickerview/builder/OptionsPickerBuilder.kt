// Stand-in for Android-PickerView's options picker builder (com.bigkoo.pickerview), which no
// registry here serves: the settings AddressAddActivity makes, and build().
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Color
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(internal val context: Context, internal val listener: OnOptionsSelectListener) {
    internal var title = ""
    internal var dividerColor = Color.LTGRAY
    internal var textColorCenter = Color.DKGRAY
    internal var contentTextSize = 18

    fun setTitleText(text: String) = apply { title = text }

    fun setDividerColor(color: Int) = apply { dividerColor = color }

    fun setTextColorCenter(color: Int) = apply { textColorCenter = color }

    fun setContentTextSize(size: Int) = apply { contentTextSize = size }

    fun <T> build() = OptionsPickerView<T>(this)
}
