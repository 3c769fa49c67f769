package com.belvalin.foundation_ui;

import android.support.v4.app.Fragment;

/** The common type of the fragments that a pager holds. */
public class ParentFragment extends Fragment {
}
