// Stand-in for FragNav 2.x (com.ncapdevi:frag-nav, not served): animations and commit mode of a tab transaction.
package com.ncapdevi.fragnav

class FragNavTransactionOptions private constructor(builder: Builder) {
    val enterAnimation = builder.enterAnimation
    val exitAnimation = builder.exitAnimation
    val popEnterAnimation = builder.popEnterAnimation
    val popExitAnimation = builder.popExitAnimation
    val allowStateLoss = builder.allowStateLoss

    /**
     * Takes only animations and the state-loss flag, unlike FragNav's builder, which also takes
     * shared elements, a transition and breadcrumb titles.
     */
    class Builder {
        internal var enterAnimation = 0
        internal var exitAnimation = 0
        internal var popEnterAnimation = 0
        internal var popExitAnimation = 0
        internal var allowStateLoss = false

        fun customAnimations(enter: Int, exit: Int, popEnter: Int, popExit: Int) = apply {
            enterAnimation = enter
            exitAnimation = exit
            popEnterAnimation = popEnter
            popExitAnimation = popExit
        }

        fun allowStateLoss(allow: Boolean) = apply { allowStateLoss = allow }

        fun build() = FragNavTransactionOptions(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
