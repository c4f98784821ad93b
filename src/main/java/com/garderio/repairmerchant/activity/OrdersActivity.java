package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.base.TitleActivity;

/**
 * The merchant's orders; OrderActivity opens it after an order is taken.
 */
public class OrdersActivity extends TitleActivity {
}
