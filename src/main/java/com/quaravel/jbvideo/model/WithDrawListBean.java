package com.quaravel.jbvideo.model;

/**
 * One amount on offer: the money paid out and the currency it costs. isChose is the selection,
 * kept on the client.
 */
public class WithDrawListBean {
    public int id;
    public String money;
    public String currency;
    public boolean isChose;
}
