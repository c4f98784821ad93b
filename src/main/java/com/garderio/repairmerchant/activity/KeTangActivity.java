package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.base.TitleActivity;

/**
 * The merchants' training course.
 */
public class KeTangActivity extends TitleActivity {
}
