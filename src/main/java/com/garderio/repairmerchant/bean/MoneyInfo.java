/*
 * Gson-filled reply listing money tickets; each MoneyDetail gives the ticket id, the money it pays
 * and the score it costs.
 */
package com.garderio.repairmerchant.bean;

import java.util.List;

/**
 * The money tickets that score can be exchanged for.
 */
public class MoneyInfo {
    /**
     * Null when the reply has no moneyTics key.
     */
    private List<MoneyDetail> moneyTics;

    public List<MoneyDetail> getMoneyTics() {
        return moneyTics;
    }

    public static class MoneyDetail {
        private int id;
        private double money;
        private double score;

        public int getId() {
            return id;
        }

        public double getMoney() {
            return money;
        }

        public double getScore() {
            return score;
        }
    }
}
