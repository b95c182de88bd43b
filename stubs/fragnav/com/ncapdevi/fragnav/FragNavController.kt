// Stand-in for FragNav 2.x (com.ncapdevi:frag-nav, not served): one back stack of fragments per bottom tab in
// one container; switching tabs detaches the shown fragment and attaches the top of the other tab's stack.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.Stack

class FragNavController private constructor(builder: Builder) {

    interface RootFragmentListener {
        fun getRootFragment(index: Int): Fragment
    }

    private val fragmentManager = builder.fragmentManager
    private val containerId = builder.containerId
    private val rootFragments = builder.roots
    private val rootFragmentListener = builder.listener
    private val stacks = List(rootFragments?.size ?: builder.tabCount) { Stack<Fragment>() }
    private var currentStackIndex = builder.initialTab
    private var tagCount = 0

    init {
        val state = builder.savedInstanceState
        if (state != null) {
            currentStackIndex = state.getInt(KEY_CURRENT_TAB, currentStackIndex)
            stacks.forEachIndexed { index, stack ->
                state.getStringArrayList(KEY_STACK + index)?.forEach { tag ->
                    fragmentManager.findFragmentByTag(tag)?.let { stack.push(it) }
                }
            }
            tagCount = state.getInt(KEY_TAG_COUNT)
        } else {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(containerId, root(currentStackIndex), nextTag())
            transaction.commitAllowingStateLoss()
        }
    }

    fun getStack(index: Int): Stack<Fragment>? = stacks.getOrNull(index)

    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
        // An index outside the tabs is ignored here, whereas FragNav throws an
        // IndexOutOfBoundsException when asked to switch to a tab that was not set up.
        if (index == currentStackIndex || index !in stacks.indices) return
        val transaction = begin(transactionOptions)
        stacks[currentStackIndex].lastOrNull()?.let { transaction.detach(it) }
        currentStackIndex = index
        val stack = stacks[index]
        if (stack.isEmpty()) {
            transaction.add(containerId, root(index), nextTag())
        } else {
            transaction.attach(stack.peek())
        }
        commit(transaction, transactionOptions)
    }

    fun pushFragment(fragment: Fragment?, transactionOptions: FragNavTransactionOptions?) {
        if (fragment == null) return
        val transaction = begin(transactionOptions)
        stacks[currentStackIndex].lastOrNull()?.let { transaction.detach(it) }
        transaction.add(containerId, fragment, nextTag())
        stacks[currentStackIndex].push(fragment)
        commit(transaction, transactionOptions)
    }

    /** Pops the current tab's top fragment; false when only its root is left. */
    fun popFragment(transactionOptions: FragNavTransactionOptions?): Boolean {
        val stack = stacks[currentStackIndex]
        if (stack.size <= 1) return false
        val transaction = begin(transactionOptions, true)
        transaction.remove(stack.pop())
        transaction.attach(stack.peek())
        commit(transaction, transactionOptions)
        return true
    }

    fun clearStack(transactionOptions: FragNavTransactionOptions?) {
        val stack = stacks[currentStackIndex]
        if (stack.size <= 1) return
        val transaction = begin(transactionOptions, true)
        while (stack.size > 1) transaction.remove(stack.pop())
        transaction.attach(stack.peek())
        commit(transaction, transactionOptions)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_CURRENT_TAB, currentStackIndex)
        outState.putInt(KEY_TAG_COUNT, tagCount)
        stacks.forEachIndexed { index, stack ->
            outState.putStringArrayList(KEY_STACK + index, ArrayList(stack.mapNotNull { it.tag }))
        }
    }

    private fun root(index: Int): Fragment {
        val fragment = rootFragments?.getOrNull(index) ?: rootFragmentListener!!.getRootFragment(index)
        stacks[index].push(fragment)
        return fragment
    }

    private fun nextTag() = "fragnav_" + tagCount++

    private fun begin(options: FragNavTransactionOptions?, pop: Boolean = false) = fragmentManager.beginTransaction().apply {
        // Only the options' four animations are used here; FragNav also applies their transition,
        // transition style, shared elements and breadcrumb titles to the transaction.
        if (options != null) {
            if (pop) setCustomAnimations(options.popEnterAnimation, options.popExitAnimation)
            else setCustomAnimations(options.enterAnimation, options.exitAnimation, options.popEnterAnimation, options.popExitAnimation)
        }
    }

    private fun commit(transaction: androidx.fragment.app.FragmentTransaction, options: FragNavTransactionOptions?) {
        if (options?.allowStateLoss == true) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    class Builder(
        internal val savedInstanceState: Bundle?,
        internal val fragmentManager: FragmentManager,
        internal val containerId: Int
    ) {
        internal var roots: List<Fragment>? = null
        internal var listener: RootFragmentListener? = null
        internal var tabCount = 0
        internal var initialTab = 0
        internal var switcher: FragNavSwitchController? = null

        fun rootFragments(rootFragments: List<Fragment>) = apply { roots = rootFragments }

        fun rootFragmentListener(rootFragmentListener: RootFragmentListener, numberOfTabs: Int) = apply {
            listener = rootFragmentListener
            tabCount = numberOfTabs
        }

        fun selectedTabIndex(index: Int) = apply { initialTab = index }

        /** Told to switch tabs when a tab history pop strategy asks for it; the default strategy never does. */
        fun switchController(controller: FragNavSwitchController) = apply { switcher = controller }

        fun build() = FragNavController(this)
    }

    companion object {
        private const val KEY_CURRENT_TAB = "fragnav_current_tab"
        private const val KEY_TAG_COUNT = "fragnav_tag_count"
        private const val KEY_STACK = "fragnav_stack_"

        @JvmStatic
        fun newBuilder(savedInstanceState: Bundle?, fragmentManager: FragmentManager, containerId: Int) =
            Builder(savedInstanceState, fragmentManager, containerId)
    }
}
