package com.brivirel.accountbook.bean;

import org.litepal.crud.LitePalSupport;

/**
 * An account book; records point to it by accountId.
 */
public class Account extends LitePalSupport {
    /**
     * LitePal fills id on save. AccountRecord.accountId refers to it.
     */
    private int id;
    private String accountName;
    private String remark;

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
