/*
 * Carries the login reply. The class has getters only and no constructor or setters, so its fields
 * are filled from outside or stay at their defaults: null for strings, 0 for ints.
 */
package com.garderio.repairmerchant.account;

/**
 * The login reply: the session token, the merchant's profile and how far it takes orders.
 */
public class UserInfo {
    private String token;
    private LoginCus loginCus;
    private String maxDistance;

    public String getToken() {
        return token;
    }

    public LoginCus getLoginCus() {
        return loginCus;
    }

    public String getMaxDistance() {
        return maxDistance;
    }

    /**
     * After a login that returns a non-empty token, LoginActivity copies each of these four values
     * into AccountHelper.
     */
    public static class LoginCus {
        private int id;
        private String nick_name;
        private String head;
        private int def_addr_id;

        public int getId() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead() {
            return head;
        }

        public int getDef_addr_id() {
            return def_addr_id;
        }
    }
}
