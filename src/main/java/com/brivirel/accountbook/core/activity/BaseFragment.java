/*
 * A template for fragments: onCreateView asks the subclass for its view, binds ButterKnife's
 * annotated fields to that view, then calls initView, so initView can already use those fields.
 */
package com.brivirel.accountbook.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A fragment whose subclass inflates its view; ButterKnife binds it before initView runs.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setBaseContentView(inflater, container);
        // Binding has to come before initView; otherwise the annotated fields would still be null
        // inside it.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected abstract View setBaseContentView(LayoutInflater inflater, ViewGroup viewGroup);

    protected abstract void initView();
}
