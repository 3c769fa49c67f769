/*
 * Holds the classArr list of SimpleClassesItem.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class SimpleKnowlAddClassesResult {
    private List<SimpleClassesItem> classArr;

    public List<SimpleClassesItem> getClassArr() { return classArr; }
}
