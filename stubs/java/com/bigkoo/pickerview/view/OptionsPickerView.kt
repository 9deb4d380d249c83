// Stand-in for Android-PickerView's linked options picker (com.bigkoo.pickerview), which no
// registry here serves: a dialog with three linked list columns (the second shows the children of
// the first's choice, the third those of the second's), each item shown by getPickerViewText()
// (toString() for other types); "确定" hands the three chosen indices to the listener.
package com.bigkoo.pickerview.view

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.contrarywind.interfaces.IPickerViewData

class OptionsPickerView<T> internal constructor(private val builder: OptionsPickerBuilder) {
    private var items1: List<T> = emptyList()
    private var items2: List<List<T>> = emptyList()
    private var items3: List<List<List<T>>> = emptyList()

    fun setPicker(options1Items: List<T>, options2Items: List<List<T>>, options3Items: List<List<List<T>>>) {
        items1 = options1Items
        items2 = options2Items
        items3 = options3Items
    }

    fun show() {
        val context = builder.context
        val column1 = Column(context)
        val column2 = Column(context)
        val column3 = Column(context)
        column1.onPick = { o1 ->
            column2.show(items2.getOrNull(o1))
            column3.show(items3.getOrNull(o1)?.getOrNull(0))
        }
        column2.onPick = { o2 -> column3.show(items3.getOrNull(column1.selected)?.getOrNull(o2)) }
        column1.show(items1)
        column1.onPick(0)

        val height = (240 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        for (column in listOf(column1, column2, column3)) {
            row.addView(column.listView, LinearLayout.LayoutParams(0, height, 1f))
        }
        AlertDialog.Builder(context)
            .setTitle(builder.title)
            .setView(row)
            .setPositiveButton("确定") { dialog, _ ->
                builder.listener.onOptionsSelect(
                    column1.selected, column2.selected, column3.selected,
                    (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                )
            }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun text(item: T): String = (item as? IPickerViewData)?.getPickerViewText() ?: item.toString()

    /** One column: its items' texts, the chosen index (0 until one is tapped) and its ListView. */
    private inner class Column(context: Context) : BaseAdapter() {
        var onPick: (Int) -> Unit = {}
        private var texts: List<String> = emptyList()
        var selected = 0
        val listView = ListView(context)

        init {
            listView.adapter = this
            listView.divider = ColorDrawable(builder.dividerColor)
            listView.dividerHeight = 1
            listView.setOnItemClickListener { _, _, position, _ ->
                selected = position
                notifyDataSetChanged()
                onPick(position)
            }
        }

        fun show(items: List<T>?) {
            texts = items.orEmpty().map { text(it) }
            selected = 0
            notifyDataSetChanged()
            listView.setSelection(0)
        }

        override fun getCount() = texts.size

        override fun getItem(position: Int) = texts[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = convertView as? TextView ?: TextView(parent.context).apply {
                gravity = Gravity.CENTER
                val padding = (10 * resources.displayMetrics.density).toInt()
                setPadding(0, padding, 0, padding)
            }
            view.text = texts[position]
            view.textSize = builder.contentTextSize.toFloat()
            view.setTextColor(if (position == selected) builder.textColorCenter else Color.GRAY)
            return view
        }
    }
}
