/*
 * Feeds a list of AccountRecord into BaseQuickAdapter, which inflates item_account_record for each
 * row and wraps it in a data binding holder. convert only hands the row's record to that binding.
 */
package com.brivirel.accountbook.adapter;

import com.brivirel.accountbook.R;
import com.brivirel.accountbook.bean.AccountRecord;
import com.brivirel.accountbook.databinding.ItemAccountRecordBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

/**
 * Rows of account records, each bound through item_account_record.
 */
public class AccountRecordAdapter extends BaseQuickAdapter<AccountRecord, BaseDataBindingHolder<ItemAccountRecordBinding>> {

    public AccountRecordAdapter(List<AccountRecord> data) {
        super(R.layout.item_account_record, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemAccountRecordBinding> holder, AccountRecord item) {
        ItemAccountRecordBinding binding = holder.getDataBinding();
        binding.setAccountRecord(item);
        // Applies the new record at once rather than on the next frame, so a recycled row never
        // draws the previous record's values.
        binding.executePendingBindings();
    }
}
