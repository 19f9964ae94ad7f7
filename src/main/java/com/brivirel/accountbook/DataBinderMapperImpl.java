/*
 * Turns a layout id plus its inflated root view into the matching binding object. getDataBinder
 * first maps the resource id to a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root's tag against the one exact tag string for that layout before constructing the binding.
 * getLayoutId goes the other way, from a root tag to a resource id, and convertBrIdToString turns
 * BR ids into variable names. All three tables are static, filled once in static initializers and
 * only read afterwards.
 */
package com.brivirel.accountbook;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivirel.accountbook.databinding.FragmentAccountBindingImpl;
import com.brivirel.accountbook.databinding.ItemAccountRecordBindingImpl;

import java.util.HashMap;

/**
 * Written by hand in the data binding compiler's generated form: maps the app's binding layouts,
 * by id and by root tag, to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
     * "not one of this app's layouts".
     */
    private static final int LAYOUT_FRAGMENTACCOUNT = 1;

    private static final int LAYOUT_ITEMACCOUNTRECORD = 2;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_record, LAYOUT_ITEMACCOUNTRECORD);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id this mapper doesn't know gets 0 here and falls through to return null, so
        // the merged mapper can ask its other mappers.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails hard instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTACCOUNT: {
                    // Only the exact tag string is accepted; any other tag on a known layout is an
                    // error, not a null result.
                    if ("layout/fragment_account_0".equals(tag)) {
                        return new FragmentAccountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMACCOUNTRECORD: {
                    if ("layout/item_account_record_0".equals(tag)) {
                        return new ItemAccountRecordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_account_record is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root, so none binds to several views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same "no layout" value a null tag gets.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id not in the table, e.g. 1, which BR doesn't
        // define.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.accountRecord, "accountRecord");
            sKeys.put(BR.hasAccountRecord, "hasAccountRecord");
        }
    }

    /**
     * Both lookup tables sit in nested classes, so by Java's lazy class initialization they are
     * built only on the first call to getLayoutId or convertBrIdToString.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
            sKeys.put("layout/item_account_record_0", R.layout.item_account_record);
        }
    }
}
