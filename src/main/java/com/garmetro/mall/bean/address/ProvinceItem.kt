/*
 * A list of ProvinceData in which every override below forwards straight to ArrayList, so it
 * behaves like a plain ArrayList.
 */
package com.garmetro.mall.bean.address

class ProvinceItem : ArrayList<ProvinceData>() {
    override fun contains(element: ProvinceData): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: ProvinceData): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ProvinceData): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: ProvinceData): Boolean {
        return super.remove(element)
    }

    /**
     * As in ArrayList, an index outside 0 until size throws IndexOutOfBoundsException.
     */
    override fun removeAt(index: Int): ProvinceData {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
