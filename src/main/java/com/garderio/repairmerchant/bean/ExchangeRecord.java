/*
 * Gson-filled record of one exchange; add_time matches the JSON key and is used as text, without
 * parsing.
 */
package com.garderio.repairmerchant.bean;

/**
 * One exchange of score for money.
 */
public class ExchangeRecord {
    private double money;
    private double score;
    private String add_time;

    public double getMoney() {
        return money;
    }

    public double getScore() {
        return score;
    }

    public String getAdd_time() {
        return add_time;
    }
}
