package com.brivirel.accountbook;

/**
 * Written by hand in the data binding compiler's generated form: ids of the bindable variables.
 */
public class BR {
    /**
     * 0 means every property at once. Each id here must also be a key in DataBinderMapperImpl's
     * InnerBrLookup.
     */
    public static final int _all = 0;

    public static final int accountRecord = 2;

    public static final int hasAccountRecord = 3;
}
