/*
 * Binds one AccountRecord to a row made of a LinearLayout and five TextViews: formatted date,
 * weekday, type text, record type, and a label plus currency sign plus amount. setAccountRecord
 * stores the record, sets dirty bit 0x1 and requests a rebind. The data binding framework later
 * runs executeBindings, which takes and clears mDirtyFlags under a lock, reads the record's fields
 * and writes all five views whenever bit 0x1 or 0x2 is set. An accountType of 1 selects the zhichu
 * strings and color; any other value selects the shouru ones. invalidateAll sets 0x2, so a full
 * pass runs even before a record is set.
 */
package com.brivirel.accountbook.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivirel.accountbook.BR;
import com.brivirel.accountbook.R;
import com.brivirel.accountbook.bean.AccountRecord;
import com.brivirel.accountbook.utils.DateUtils;

public class ItemAccountRecordBindingImpl extends ItemAccountRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no id-to-index map; the six
        // views are found by their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    public ItemAccountRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots, and indexes 0 to 5 must match the casts in the
        // private constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemAccountRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared after it is mapped, so the binding placeholder does not stay
        // on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first pass right away, so the row is filled even if setAccountRecord is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces any pending bits with 0x2, which
                // still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.accountRecord, so a caller can tell the variable does not
        // belong to this layout; for that id, a value that is not an AccountRecord fails the cast.
        boolean variableSet = true;
        if (BR.accountRecord == variableId) {
            setAccountRecord((AccountRecord) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccountRecord(@Nullable AccountRecord AccountRecord) {
        // Only the dirty-bit update is locked; the field itself is written outside the lock.
        this.mAccountRecord = AccountRecord;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable changed, then schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.accountRecord);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a record set during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String accountRecordRecordType = null;
        String accountRecordAmount = null;
        // mAccountRecord is read once, so the whole pass works from one record even if it is
        // replaced meanwhile.
        AccountRecord accountRecord = mAccountRecord;
        int accountRecordAccountType = 0;
        String accountRecordRecordTime = null;
        String dateUtilsWeek = null;
        String dateUtilsDateFormat = null;
        boolean accountRecordAccountType1 = false;
        String mboundView3TypeText = null;
        int mboundView3TypeColor = 0;
        String mboundView5TypeLabel = null;
        int mboundView5TypeColor = 0;
        String mboundView5AmountText = null;

        // 0x3 means bit 0 (a record was set) or bit 1 (invalidateAll); either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null record the strings stay null and accountType stays 0, so the shouru
                // branch is chosen below.
                if (accountRecord != null) {
                    // read accountRecord.recordType
                    accountRecordRecordType = accountRecord.getRecordType();
                    // read accountRecord.recordTime
                    accountRecordRecordTime = accountRecord.getRecordTime();
                    // read accountRecord.accountType
                    accountRecordAccountType = accountRecord.getAccountType();
                    // read accountRecord.amount
                    accountRecordAmount = accountRecord.getAmount();
                }

                // read DateUtils.getWeek(accountRecordRecordTime)
                dateUtilsWeek = DateUtils.getWeek(accountRecordRecordTime);
                // read DateUtils.dateFormat(accountRecordRecordTime)
                dateUtilsDateFormat = DateUtils.dateFormat(accountRecordRecordTime);

                // read accountRecord.accountType == 1
                accountRecordAccountType1 = (accountRecordAccountType) == (1);
            if((dirtyFlags & 0x3L) != 0) {
                if(accountRecordAccountType1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }

                // read accountRecord.accountType == 1 ? @string/zhichu : @string/shouru
                mboundView3TypeText = ((accountRecordAccountType1) ? (mboundView3.getResources().getString(R.string.zhichu)) : (mboundView3.getResources().getString(R.string.shouru)));
                // read accountRecord.accountType == 1 ? @color/zhichu_color : @color/shouru_color
                mboundView5TypeColor = ((accountRecordAccountType1) ? (getColorFromResource(mboundView5, R.color.zhichu_color)) : (getColorFromResource(mboundView5, R.color.shouru_color)));
                // read accountRecord.accountType == 1 ? @string/zhichu_k : @string/shouru_k
                mboundView5TypeLabel = ((accountRecordAccountType1) ? (mboundView5.getResources().getString(R.string.zhichu_k)) : (mboundView5.getResources().getString(R.string.shouru_k)));
                // read accountRecord.accountType == 1 ? @color/zhichu_color : @color/shouru_color
                mboundView3TypeColor = ((accountRecordAccountType1) ? (getColorFromResource(mboundView3, R.color.zhichu_color)) : (getColorFromResource(mboundView3, R.color.shouru_color)));

                // read ((accountRecord.accountType == 1 ? @string/zhichu_k : @string/shouru_k) + ("\uffe5")) + (accountRecord.amount)
                mboundView5AmountText = (mboundView5TypeLabel + ("\uffe5")) + (accountRecordAmount);
        }
        // All five views are written together; there is no per-field dirty tracking.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dateUtilsDateFormat);
            TextViewBindingAdapter.setText(this.mboundView2, dateUtilsWeek);
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3TypeText);
            // Text and color come from the same accountType test, so the type text and the amount
            // always share either zhichu_color or shouru_color.
            this.mboundView3.setTextColor(mboundView3TypeColor);
            TextViewBindingAdapter.setText(this.mboundView4, accountRecordRecordType);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5AmountText);
            this.mboundView5.setTextColor(mboundView5TypeColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountRecord
        flag 1 (0x2L): null
        flags 2-9 (0x4L-0x200L): branches of accountRecord.accountType == 1
    flag mapping end*/
}
