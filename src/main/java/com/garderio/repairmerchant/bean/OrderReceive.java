/*
 * Gson-filled order summary: its number, its type name and an integer category, keyed exactly as
 * in the JSON.
 */
package com.garderio.repairmerchant.bean;

/**
 * An order the merchant can take.
 */
public class OrderReceive {
    private String order_no;
    private String type_name;
    private int category;

    public String getOrder_no() {
        return order_no;
    }

    public String getType_name() {
        return type_name;
    }

    public int getCategory() {
        return category;
    }
}
