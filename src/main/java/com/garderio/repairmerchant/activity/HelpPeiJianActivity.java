package com.garderio.repairmerchant.activity;

import com.garderio.repairmerchant.base.TitleActivity;

/**
 * Asking for spare parts.
 */
public class HelpPeiJianActivity extends TitleActivity {
}
