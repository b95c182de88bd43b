package com.daltara.android.common.ui.typography;

public final class TextStyleSwitchMap {

    // Maps TextStyle ordinals to the case indices used by switch statements.
    public static final int[] $SwitchMap$com$daltara$android$common$ui$typography$TextStyle = new int[TextStyle.values().length];

    static {
        $SwitchMap$com$daltara$android$common$ui$typography$TextStyle[TextStyle.Strong.ordinal()] = 1;
        $SwitchMap$com$daltara$android$common$ui$typography$TextStyle[TextStyle.Bold.ordinal()] = 2;
    }
}
