// Stand-in for Android-PickerView's item text type (com.contrarywind.interfaces), which no
// registry here serves: what a picker column shows for an item.
package com.contrarywind.interfaces

interface IPickerViewData {
    fun getPickerViewText(): String
}
