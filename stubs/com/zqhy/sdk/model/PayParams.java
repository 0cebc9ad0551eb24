package com.zqhy.sdk.model;

/** Stand-in for the JiuYao game SDK (com.zqhy.sdk), which no registry serves: a payment's fields. */
public class PayParams {

    public String extendsinfo;
    public String username;
    public String token;
    public int serverid;
    public float amount;
    public int role_id;
    public String role_name;
    public String product_name;
    public String servername;
    public String out_trade_no;
}
