package com.zaltalio.expinquiry.data;

/**
 * The login request body: the account (phone or name), its password and this device's name.
 */
public class Credential {
    private String account;
    private String password;
    private String device;

    /**
     * There are no getters, so the fields are only read when this is serialized as the body.
     */
    public Credential(String account, String password, String device) {
        this.account = account;
        this.password = password;
        this.device = device;
    }
}
