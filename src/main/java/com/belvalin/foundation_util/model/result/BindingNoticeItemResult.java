/*
 * Holds a parent_array of BindingItem, read-only.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class BindingNoticeItemResult {
    private List<BindingItem> parent_array;

    public List<BindingItem> getParent_array() { return parent_array; }
}
