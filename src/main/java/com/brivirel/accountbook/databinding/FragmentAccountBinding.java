/*
 * The base type for the fragment_account binding. It holds final references to the layout's views
 * that have ids, passed in by the subclass constructor, and declares the one variable
 * hasAccountRecord. inflate delegates to ViewDataBinding.inflateInternal with the fragment_account
 * id and the default binding component; the mapper picks the concrete subclass by the root tag.
 * Callers change the variable only through setHasAccountRecord, which the implementation turns
 * into a view update.
 */
package com.brivirel.accountbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.accountbook.R;

/**
 * Written by hand in the data binding compiler's generated form: the binding of fragment_account,
 * with its views by id and its variable hasAccountRecord.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
    /**
     * The subclass fills every view field from a fixed slot of its bindings array, and none of
     * them is reassigned afterwards.
     */
    @NonNull
    public final Button accountQuery;

    @NonNull
    public final Button accountReset;

    @NonNull
    public final ImageView allShouru;

    @NonNull
    public final ImageView allZhichu;

    @NonNull
    public final LinearLayout gengduoLl;

    @NonNull
    public final LinearLayout llCurr;

    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final LinearLayout llRight;

    @NonNull
    public final LinearLayout llWucan;

    @NonNull
    public final LinearLayout llYoucan;

    @NonNull
    public final RecyclerView lvAccount;

    @NonNull
    public final RecyclerView lvAccountAll;

    @NonNull
    public final RecyclerView rcyWay;

    @NonNull
    public final TextView tvCategoryLeft;

    @NonNull
    public final TextView tvCategoryRight;

    @NonNull
    public final TextView tvDateLeft;

    @NonNull
    public final TextView tvDateRight;

    /**
     * This is the value the subclass reads in executeBindings; as a boolean field it starts false.
     */
    @Bindable
    protected boolean mHasAccountRecord;

    /**
     * _localFieldCount is the number of observable objects the binding watches; the subclass
     * passes 0.
     */
    protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button accountQuery,
            Button accountReset,
            ImageView allShouru,
            ImageView allZhichu,
            LinearLayout gengduoLl,
            LinearLayout llCurr,
            LinearLayout llLeft,
            LinearLayout llRight,
            LinearLayout llWucan,
            LinearLayout llYoucan,
            RecyclerView lvAccount,
            RecyclerView lvAccountAll,
            RecyclerView rcyWay,
            TextView tvCategoryLeft,
            TextView tvCategoryRight,
            TextView tvDateLeft,
            TextView tvDateRight) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountQuery = accountQuery;
        this.accountReset = accountReset;
        this.allShouru = allShouru;
        this.allZhichu = allZhichu;
        this.gengduoLl = gengduoLl;
        this.llCurr = llCurr;
        this.llLeft = llLeft;
        this.llRight = llRight;
        this.llWucan = llWucan;
        this.llYoucan = llYoucan;
        this.lvAccount = lvAccount;
        this.lvAccountAll = lvAccountAll;
        this.rcyWay = rcyWay;
        this.tvCategoryLeft = tvCategoryLeft;
        this.tvCategoryRight = tvCategoryRight;
        this.tvDateLeft = tvDateLeft;
        this.tvDateRight = tvDateRight;
    }

    public abstract void setHasAccountRecord(boolean hasAccountRecord);

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates fragment_account and returns its binding; with attachToRoot false, root only
        // supplies layout parameters and the view isn't added to it.
        return ViewDataBinding.<FragmentAccountBinding>inflateInternal(inflater, R.layout.fragment_account, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
