// Stand-in for Android-PickerView's option listener (com.bigkoo.pickerview), which no registry
// here serves: gets the chosen index of each of the three columns.
package com.bigkoo.pickerview.listener

import android.view.View

interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
