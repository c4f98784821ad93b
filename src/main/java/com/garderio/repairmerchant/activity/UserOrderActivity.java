package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.base.TitleActivity;

/**
 * The merchant's unfinished orders ("is_today" is "unfinish").
 */
public class UserOrderActivity extends TitleActivity {
}
