/*
 * A LitePal-stored row for one income or expense entry. Besides the full time string, it holds
 * parts of the date in separate string fields, each set on its own by the caller. Nothing in this
 * class keeps those fields consistent with recordTime.
 */
package com.brivirel.accountbook.bean;

import org.litepal.crud.LitePalSupport;

import java.util.Date;

/**
 * One income or expense entry of an account book.
 */
public class AccountRecord extends LitePalSupport {
    private int id;
    private int accountId;
    private int accountType;//账单类型 1：支出，2：收入
    private String recordTime;//yyyy-MM-dd HH:mm:ss
    private String recordDate;//yyyy-M-dd
    /**
     * recordDateYM, recordDateM and recordDateY are not derived from recordTime here, so a caller
     * that changes the time must set them as well.
     */
    private String recordDateYM;
    private String recordDateM;
    private String recordDateY;
    /**
     * The amount is kept as text, so anything that sums or compares amounts has to parse it first.
     */
    private String amount;
    private String recordType;//分类
    private String remark;
    /**
     * createTime is a Date set by the caller, separate from the recordTime string.
     */
    private Date createTime;

    public int getId() {
        return id;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public void setRecordDateYM(String recordDateYM) {
        this.recordDateYM = recordDateYM;
    }

    public void setRecordDateM(String recordDateM) {
        this.recordDateM = recordDateM;
    }

    public void setRecordDateY(String recordDateY) {
        this.recordDateY = recordDateY;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
