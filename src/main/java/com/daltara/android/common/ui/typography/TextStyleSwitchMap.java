package com.daltara.android.common.ui.typography;

public final class TextStyleSwitchMap {

    // Maps TextStyle ordinals to the case indices used by switch statements.
    public static final int[] $SwitchMap$com$daltara$android$common$ui$typography$TextStyle = new int[SpanType.values().length];

    static {
        // Case values start at 1 so that 0, the array's default, marks any ordinal with no case,
        // and a switch on that value falls through to default.
        $SwitchMap$com$daltara$android$common$ui$typography$TextStyle[SpanType.Strong.ordinal()] = 1;
        $SwitchMap$com$daltara$android$common$ui$typography$TextStyle[SpanType.Bold.ordinal()] = 2;
    }
}
