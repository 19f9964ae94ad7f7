/*
 * The concrete fragment_account binding. mapBindings walks the root view once and fills a 19-slot
 * array: slot 0 is the root, slot 1 the text view bound to the variable, and slots 2 to 18 the
 * views with ids listed in sViewsWithIds. A dirty-flag long records pending work, bit 0 for the
 * variable and bit 1 for invalidateAll. The setter and invalidateAll raise bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, then sets the text view's
 * visibility from hasAccountRecord.
 */
package com.brivirel.accountbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.accountbook.BR;
import com.brivirel.accountbook.R;

/**
 * Written by hand in the data binding compiler's generated form: binds hasAccountRecord to the
 * empty-state text, shown only when there is no record.
 */
public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array; starting at 2 leaves 0 and 1 for the root
        // and the bound text view, so 17 ids plus 2 make 19 slots.
        sViewsWithIds.put(R.id.account_query, 2);
        sViewsWithIds.put(R.id.account_reset, 3);
        sViewsWithIds.put(R.id.all_shouru, 4);
        sViewsWithIds.put(R.id.all_zhichu, 5);
        sViewsWithIds.put(R.id.gengduo_ll, 6);
        sViewsWithIds.put(R.id.ll_curr, 7);
        sViewsWithIds.put(R.id.ll_left, 8);
        sViewsWithIds.put(R.id.ll_right, 9);
        sViewsWithIds.put(R.id.ll_wucan, 10);
        sViewsWithIds.put(R.id.ll_youcan, 11);
        sViewsWithIds.put(R.id.lv_account, 12);
        sViewsWithIds.put(R.id.lv_account_all, 13);
        sViewsWithIds.put(R.id.rcy_way, 14);
        sViewsWithIds.put(R.id.tv_category_left, 15);
        sViewsWithIds.put(R.id.tv_category_right, 16);
        sViewsWithIds.put(R.id.tv_date_left, 17);
        sViewsWithIds.put(R.id.tv_date_right, 18);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public FragmentAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 must equal the highest slot plus one, or a slot added above would fall outside the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (RecyclerView) bindings[12]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag was only needed for mapping; clearing it leaves the root free for
        // setRootTag to record this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first executeBindings applies the initial false value and makes the
        // text view VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; dropping earlier bits is harmless because 0x2
                // already makes every binding run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.hasAccountRecord == variableId) {
            // The value must be a non-null Boolean, since the cast unboxes it.
            setHasAccountRecord((boolean) variable);
        }
        else {
            variableSet = false;
        }
        // false tells the caller that the id isn't a variable of this layout.
        return variableSet;
    }

    @Override
    public void setHasAccountRecord(boolean HasAccountRecord) {
        this.mHasAccountRecord = HasAccountRecord;
        synchronized(this) {
            // OR keeps any bit still pending from an earlier change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hasAccountRecord);
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls are applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields (local count 0), no outside change can make these bindings
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and reset under the lock, so a setter running at the same time
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean hasAccountRecord = mHasAccountRecord;
        int hasAccountRecordViewGONEViewVISIBLE = 0;

        // 0x3 covers both bits, so either a new variable value or a full invalidation re-applies
        // visibility; true gives GONE, false gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read hasAccountRecord ? View.GONE : View.VISIBLE
                hasAccountRecordViewGONEViewVISIBLE = ((hasAccountRecord) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(hasAccountRecordViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasAccountRecord
        flag 1 (0x2L): null
    flag mapping end*/
}
