/*
 * A read-only view of one position in a node list, returning the node, its neighbours and a
 * position label, and reading the two timers from the cache on each call.
 */
package com.belvalin.foundation_util.data.study;

import com.belvalin.foundation_util.manager.cache.StudyCache;
import com.belvalin.foundation_util.model.result.StudyNodeArray;

import java.util.List;

/** A cursor on one node of the cached study path: the node, its neighbours and its place ("2/5"). */
public class StudyNodeInfo {
    private final StudyCache cache;
    private final List<StudyNodeArray> nodes;
    private final int index;

    public StudyNodeInfo(StudyCache cache, List<StudyNodeArray> nodes, int index) {
        this.cache = cache;
        // When StudyCache builds the cursor this list is a copy, so later changes to the cache's
        // nodes do not move it.
        this.nodes = nodes;
        this.index = index;
    }

    public StudyNodeArray getStudyNode() {
        return nodes.get(index);
    }

    /** The node before this one, or null at the first. */
    public StudyNodeArray getPrevious() {
        return index > 0 ? nodes.get(index - 1) : null;
    }

    /** The node after this one, or null at the last. */
    public StudyNodeArray getNext() {
        return index + 1 < nodes.size() ? nodes.get(index + 1) : null;
    }

    public String getIndexText() {
        // The number shown is one more than the index, so index 0 of five nodes reads "1/5".
        return (index + 1) + "/" + nodes.size();
    }

    /** Seconds on the study path. */
    public int getLearnTime() {
        return cache.getPathSeconds();
    }

    /** Seconds on this node. */
    public int getStayTime() {
        return cache.getNodeSeconds();
    }
}
