// Stand-in for FragNav 2.x (com.ncapdevi:frag-nav, not served): the host that switches the visible tab.
package com.ncapdevi.fragnav

interface FragNavSwitchController {
    fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions)
}
