package com.brivirel.accountbook.bean;

/**
 * Posted on EventBus after a record is saved, carrying the account it was saved to.
 */
public class MessageEvent {
    /**
     * There is no getter, so subscribers can use the event only as a signal.
     */
    private int accountId;

    public MessageEvent(int accountId) {
        this.accountId = accountId;
    }
}
