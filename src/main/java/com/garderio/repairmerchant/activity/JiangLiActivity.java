package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.base.TitleActivity;

/**
 * The platform's reward notices.
 */
public class JiangLiActivity extends TitleActivity {
}
