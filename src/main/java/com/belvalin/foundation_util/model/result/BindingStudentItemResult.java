/*
 * Holds a student_array of BindingItem, read-only.
 */
package com.belvalin.foundation_util.model.result;

import java.util.List;

public class BindingStudentItemResult {
    private List<BindingItem> student_array;

    public List<BindingItem> getStudent_array() { return student_array; }
}
