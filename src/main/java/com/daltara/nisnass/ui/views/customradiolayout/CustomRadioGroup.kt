/*
 * Keeps at most one CustomCheckable child of this LinearLayout checked and reports selections
 * through onCheckedChangeListener. A hierarchy listener installed by the constructors registers
 * each direct checkable child as it is added: it gives the child an id if it has none, attaches
 * RadioButtonChecker and caches the child in childViews. When a child becomes checked, whether by
 * a tap, by check() or by being added already checked, the group unchecks the previous id and
 * dispatchCheckedChange records and reports the new one. suppressListener keeps the group's own
 * unchecking from counting as a new selection.
 */
package com.daltara.nisnass.ui.views.customradiolayout

import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import com.daltara.nisnass.R

class CustomRadioGroup : LinearLayout {
    /**
     * Children may omit layout_width or layout_height; each missing one becomes WRAP_CONTENT.
     */
    class LayoutParams : android.widget.LinearLayout.LayoutParams {
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)

        override fun setBaseAttributes(
            a: TypedArray,
            widthAttr: Int,
            heightAttr: Int
        ) {
            width = if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * True while the group changes a child's state itself; RadioButtonChecker ignores callbacks
     * raised during that time.
     */
    private var suppressListener = false

    private var hierarchyForwarder: HierarchyChangeForwarder? = null

    private val checkedListener: RadioButtonChecker = RadioButtonChecker()

    /**
     * Id of the checked child, or NO_ID; it can be read from XML before the matching child exists.
     */
    protected var checkedId = View.NO_ID

    private val childViews: SparseArray<View> = SparseArray()

    var onCheckedChangeListener: OnCheckedChangeListener? = null

    constructor(context: Context) : super(context) {
        initListeners()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        readCheckedId(attributeSet)
        initListeners()
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        readCheckedId(attributeSet)
        initListeners()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyle: Int,
        defStyleRes: Int
    ) : super(
        context,
        attributeSet,
        defStyle,
        defStyleRes
    ) {
        readCheckedId(attributeSet)
        initListeners()
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        var dispatchAfterAdd = false
        // A child that arrives already checked takes over the selection, and the old child is
        // unchecked silently. The change is dispatched only after super.addView, because the
        // hierarchy listener runs there to give the child its id and cache it, and
        // dispatchCheckedChange needs that cache entry to notify.
        if (child is CustomCheckable) {
            val checkable: CustomCheckable = child as CustomCheckable

            if (checkable.isChecked) {
                suppressListener = true

                if (checkedId != View.NO_ID) {
                    setChildChecked(checkedId, false)
                }

                suppressListener = false
                dispatchAfterAdd = true
            }
        }
        super.addView(child, index, params)
        if (dispatchAfterAdd) {
            dispatchCheckedChange(
                child.getId(),
                true
            )
        }
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is CustomRadioGroup.LayoutParams
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The children exist only now, so the id read from XML can be applied here; it is checked
        // silently and then reported once.
        when {
            checkedId != View.NO_ID -> {
                suppressListener = true
                setChildChecked(checkedId, true)
                suppressListener = false

                dispatchCheckedChange(checkedId, true)
            }
        }
    }

    /**
     * The forwarder from initListeners stays installed; an outside listener is kept only as its
     * delegate and is called after the group's own bookkeeping.
     */
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        hierarchyForwarder?.setDelegate(listener)
    }

    override fun generateLayoutParams(attrs: AttributeSet): CustomRadioGroup.LayoutParams {
        return LayoutParams(context, attrs)
    }

    private fun readCheckedId(attrs: AttributeSet) {
        val array: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.CustomRadioGroup, 0, 0
        )

        try {
            // Reads the first attribute of the CustomRadioGroup styleable as a view id, or NO_ID
            // when it is unset; the array is recycled even if reading throws.
            checkedId = array.getResourceId(
                0,
                NO_ID
            )
        } finally {
            array.recycle()
        }
    }

    private fun initListeners() {
        hierarchyForwarder = HierarchyChangeForwarder()
        super.setOnHierarchyChangeListener(hierarchyForwarder)
    }

    private fun setChildChecked(id: Int, checked: Boolean) {
        // On a cache miss it falls back to findViewById and caches the result. A view that is not
        // CustomCheckable, or no view at all, is left unchanged.
        var view: View? = childViews.get(id)

        if (view == null) {
            view = findViewById(id)

            when {
                view != null -> {
                    childViews.put(id, view)
                }
            }
        }

        val checkable: CustomCheckable? = view as? CustomCheckable

        checkable?.setChecked(checked)
    }

    private fun dispatchCheckedChange(@IdRes id: Int, checked: Boolean) {
        checkedId = id

        // Only cached ids reach the listener. clearCheck arrives with NO_ID, which is never a key
        // in childViews, so clearing updates checkedId without a callback.
        val index = childViews.indexOfKey(id)

        when {
            index >= 0 -> {
                onCheckedChangeListener?.run {
                    onCheckedChanged(
                        this@CustomRadioGroup,
                        childViews.get(id),
                        checked,
                        checkedId
                    )
                }
            }
        }
    }

    private inner class HierarchyChangeForwarder internal constructor() : ViewGroup.OnHierarchyChangeListener {
        private var delegate: ViewGroup.OnHierarchyChangeListener? = null

        fun setDelegate(delegate: ViewGroup.OnHierarchyChangeListener) {
            this.delegate = delegate
        }

        override fun onChildViewAdded(parent: View, child: View) {
            // Only direct checkable children are tracked, and an id is generated when one is
            // missing so the child can be cached and checked by id. The delegate hears about every
            // child.
            if (parent == this@CustomRadioGroup && child is CustomCheckable) {
                var id = child.getId()

                when (id) {
                    View.NO_ID -> {
                        id = View.generateViewId()

                        child.setId(id)
                    }
                }

                child.addOnCheckedChangeListener(checkedListener)
                childViews.put(id, child)
            }
            delegate?.run { onChildViewAdded(parent, child) }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent == this@CustomRadioGroup && child is CustomCheckable) {
                child.removeOnCheckedChangeListener(checkedListener)
            }

            childViews.remove(child.getId())
            delegate?.run { onChildViewRemoved(parent, child) }
        }
    }

    private inner class RadioButtonChecker internal constructor() : CustomCheckable.OnCheckedChangeListener {
        override fun onCheckedChanged(checkable: View, checked: Boolean) {
            when {
                // A change the group caused itself is ignored. Otherwise the previous child is
                // unchecked silently and the sender becomes the checked id.
                suppressListener -> return
                else -> {
                    suppressListener = true
                    when {
                        checkedId != View.NO_ID -> setChildChecked(
                            checkedId,
                            false
                        )
                    }
                    suppressListener = false
                }
            }

            val id: Int = checkable.getId()

            dispatchCheckedChange(id, true)
        }
    }

    fun clearCheck() {
        check(View.NO_ID)
    }

    /**
     * Checking the id that is already checked does nothing. For any other id, the old child is
     * unchecked before the new one is checked and the change is dispatched.
     */
    fun check(@IdRes id: Int) {
        when {
            (id != View.NO_ID) && (id == checkedId) -> return
        }

        when {
            checkedId != View.NO_ID -> setChildChecked(checkedId, false)
        }

        when {
            id != View.NO_ID -> setChildChecked(id, true)
        }

        dispatchCheckedChange(id, true)
    }

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(
            group: View,
            childView: View,
            isChecked: Boolean,
            @IdRes checkedId: Int
        )
    }

}
