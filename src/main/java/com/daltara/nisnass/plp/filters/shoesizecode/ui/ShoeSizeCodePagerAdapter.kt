/*
 * Holds one size page per shoe size code group, using each group's code as its tab title. It
 * builds the pages on the first update and afterwards pushes new data into the same pages. Each
 * page's selection callback forwards to the listener given to this adapter.
 */
package com.daltara.nisnass.plp.filters.shoesizecode.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.daltara.nisnass.plp.filters.models.ShoeSizeCodeUiModel
import com.daltara.nisnass.plp.filters.models.SizeCodeInnerUiModel

class ShoeSizeCodePagerAdapter(fm: FragmentManager,
                               private val onSizeSelected: (SizeCodeInnerUiModel, Boolean) -> Unit)
    : FragmentPagerAdapter(fm) {
    private var selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>? = null
    private val fragments: ArrayList<ShoeSizeCodeFragment> = arrayListOf()
    private val pageTitles: ArrayList<String> = arrayListOf()

    /**
     * Empties the stored selection and asks each page to clear both its own selection and its
     * list's selection.
     */
    fun clearSelection() {
        selectedShoeSizes?.clear()
        fragments.forEach {
            it.logScreenViewOnResume()
        }
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = pageTitles[position]

    fun updateShoeSizes(shoeSizeCodeUiModels: ArrayList<ShoeSizeCodeUiModel>,
                        selectedShoeSizes: ArrayList<SizeCodeInnerUiModel>?) {
        this.selectedShoeSizes = selectedShoeSizes
        // Pages are created only once; later calls update them in place by position, so the new
        // list needs at least as many entries as there are pages.
        if (fragments.isEmpty()) {
            for (shoeSizeModel in shoeSizeCodeUiModels) {
                fragments.add(ShoeSizeCodeFragment.newInstance(shoeSizeModel, selectedShoeSizes).apply {
                    setOnSizeSelectedListener { sizeCodeModel, isChecked ->
                        this@ShoeSizeCodePagerAdapter.onSizeSelected(sizeCodeModel, isChecked)
                    }
                })
                pageTitles.add(shoeSizeModel.code)
            }
            notifyDataSetChanged()
        } else {
            for ((index, fragment) in fragments.withIndex())
                fragment.updateShoeSize(shoeSizeCodeUiModels[index], selectedShoeSizes)
        }
    }
}
