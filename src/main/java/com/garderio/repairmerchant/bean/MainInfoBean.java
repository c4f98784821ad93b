/*
 * Gson-filled dashboard reply, whose field names must match the JSON keys. The four Notice fields
 * share one nested type, which the message list call also returns.
 */
package com.garderio.repairmerchant.bean;

/**
 * The dashboard: score, balance, unfinished orders, grade and the newest notice of each kind.
 */
public class MainInfoBean {
    /**
     * The score comes as text, while the balance is a number.
     */
    private String score;
    private double cusBalance;
    private int daichuli;
    private String goldFlag;
    private Notice nSystem;
    private Notice nOrder;
    private Notice nOrderHelp;
    private Notice noticeReward;

    public String getScore() {
        return score;
    }

    public double getCusBalance() {
        return cusBalance;
    }

    public int getDaichuli() {
        return daichuli;
    }

    public String getGoldFlag() {
        return goldFlag;
    }

    public Notice getNSystem() {
        return nSystem;
    }

    public Notice getNOrder() {
        return nOrder;
    }

    public Notice getNOrderHelp() {
        return nOrderHelp;
    }

    public Notice getNoticeReward() {
        return noticeReward;
    }

    /**
     * One notice whose four fields are all text, filled by Gson from the matching keys.
     */
    public static class Notice {
        private String notice;
        private String title;
        private String content;
        private String add_time;

        public String getNotice() {
            return notice;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
