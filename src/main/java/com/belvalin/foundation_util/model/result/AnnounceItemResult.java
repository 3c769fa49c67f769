/*
 * Holds the list of announcements from one reply, read-only.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class AnnounceItemResult {
    private List<AnnounceItemInfo> result_item_array;

    public List<AnnounceItemInfo> getResult_item_array() { return result_item_array; }
}
