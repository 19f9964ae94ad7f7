package com.brivirel.accountbook.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivirel.accountbook.bean.AccountRecord;

/**
 * Written by hand in the data binding compiler's generated form: the binding of
 * item_account_record, with its variable accountRecord.
 */
public abstract class ItemAccountRecordBinding extends ViewDataBinding {
    @Bindable
    protected AccountRecord mAccountRecord;

    protected ItemAccountRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented by ItemAccountRecordBindingImpl, which the mapper creates for
     * item_account_record roots.
     */
    public abstract void setAccountRecord(@Nullable AccountRecord accountRecord);
}
