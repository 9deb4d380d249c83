/*
 * A list of MemberTypeModelItem whose overrides only forward to ArrayList, so it behaves exactly
 * as an ArrayList.
 */
package com.garmetro.mall.bean.member

class MemberTypeModel : ArrayList<MemberTypeModelItem>(){

    override fun contains(element: MemberTypeModelItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    /**
     * Matching uses data-class equality over typeBit, typeName and isCheck, so toggling isCheck
     * changes which element is found.
     */
    override fun indexOf(element: MemberTypeModelItem): Int {
        return super.indexOf(element)
    }


    override fun lastIndexOf(element: MemberTypeModelItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: MemberTypeModelItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): MemberTypeModelItem {
        return super.removeAt(index)
    }
}
